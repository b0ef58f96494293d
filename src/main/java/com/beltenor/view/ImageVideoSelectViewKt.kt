/*
 * Shared constants: the video length cap and the picker request code.
 */
@file:JvmName("ImageVideoSelectViewKt")

package com.beltenor.view

const val TIMEOUT = 60 * 1000 * 5L

const val REQUEST_SELECT_IMAGES_CODE = 100

/*
 * Integer type codes that the adapter matches against ImageBean.type.
 */
@file:JvmName("ImageRecyclerViewAdapterKt")

package com.beltenor.adapter

const val TYPE_FLAG = 0

const val TYPE_IMAGE = 1

const val TYPE_VIDEO = 2

/*
 * Defines six distinct integer card type codes, numbered 1 through 6.
 */
@file:JvmName("HomeMainItemKt")

package com.beltenor.bean

const val CARD_TYPE_NAV_ITEM = 1
const val CARD_TYPE_COLUMN = 2
const val CARD_TYPE_NEW_VIDEO_FOLLOW_VIDEO = 3
const val CARD_TYPE_PRACTISE_VIDEO = 4
const val CARD_TYPE_COLLECTION = 5
const val CARD_TYPE_TOPIC = 6

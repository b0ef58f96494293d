package com.beltenor.activity.userCenter

/**
 * Tab positions; each pairs with the TYPE_ string of the same suffix.
 */
const val TIME = 0
const val ALBUM = 1
const val RECORDING = 2

const val TYPE_TIME = "time"
const val TYPE_ALBUM = "album"
const val TYPE_RECORDING = "recording"

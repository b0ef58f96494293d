package com.beltenor.activity

/**
 * Each type code must stay distinct.
 */
const val TYPE_TIME = 0
const val TYPE_VIDEO_PLAY_FINISH = 1
const val TYPE_PRACTISE_DETAIL = 2
const val TYPE_PRACTISE_SHARE = 3
const val TYPE_PICTURE_SHARE = 4

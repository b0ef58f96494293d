package com.beltenor.fragment.time

/**
 * String keys and index constants for the hot, new and follow tabs.
 */
const val TYPE_HOT = "hot"
const val TYPE_NEW = "new"
const val TYPE_FOLLOW = "follow"
const val HOT = 0
const val NEW = 1
const val FOLLOW = 2

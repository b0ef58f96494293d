package com.beltenor.activity.messagecenter

/**
 * Two distinct string tags; keep the values different so they can be told apart.
 */
const val TYPE_LIKE_TO_OTHER = "toOther"
const val TYPE_LIKE_FROM_OTHER = "fromOther"

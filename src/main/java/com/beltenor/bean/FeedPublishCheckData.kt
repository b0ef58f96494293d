/*
 * Holds a publish check's enable flag, message text and integer uid, all immutable.
 */
package com.beltenor.bean

data class FeedPublishCheckData(
    val enable: Boolean,
    val message: String,
    val uid: Int
)

/*
 * Pairs a FeedSnapFeed with a qrcode string, neither reassignable after construction.
 */
package com.beltenor.bean

data class FeedSnapData(
    val feed: FeedSnapFeed,
    val qrcode: String
)

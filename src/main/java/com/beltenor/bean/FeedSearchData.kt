/*
 * Pairs matched users with matched Item feeds; only users can be reassigned after construction.
 */
package com.beltenor.bean

data class FeedSearchData(
    var users: List<FeedSearchUser>,
    val feeds: List<Item>
)

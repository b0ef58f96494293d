/*
 * Holds a feed owner's display name and small avatar string.
 */
package com.beltenor.bean

data class FeedSnapOwner(
    val owner_name: String,
    val owner_avatar_small: String
)

/*
 * Holds one hot word entry as three non-null strings: words, strong and direct_link_url.
 */
package com.beltenor.bean

data class SiteSearchIndexHotWord(
    val words: String,
    val strong: String,
    val direct_link_url: String
)

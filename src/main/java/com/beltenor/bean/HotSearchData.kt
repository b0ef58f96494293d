/*
 * Holds one hot-search entry as a single non-null text string.
 */
package com.beltenor.bean

data class HotSearchData(
    val text: String
)

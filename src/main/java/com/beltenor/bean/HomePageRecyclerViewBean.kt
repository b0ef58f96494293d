/*
 * Pairs label text and a mutable count string with a type tag.
 */
package com.beltenor.bean

data class HomePageRecyclerViewBean(
    val text: String, var count: String, val type: String
)

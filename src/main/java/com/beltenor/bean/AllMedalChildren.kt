/*
 * One medal category with an id, a name, achieve_count and its medals.
 */
package com.beltenor.bean

data class AllMedalChildren(
    val id: String,
    val name: String,
    val achieve_count: Int,
    val medals: MutableList<Medal>
)

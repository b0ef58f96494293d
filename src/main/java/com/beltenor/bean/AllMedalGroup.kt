/*
 * Middle level of the medal tree, between AllMedalData and its AllMedalChildren categories.
 */
package com.beltenor.bean

data class AllMedalGroup(
    val id: String,
    val name: String,
    val children: MutableList<AllMedalChildren>
)

/*
 * Pairs one AllMedalChildren value with the isShare and isEnd flags in an immutable record.
 */
package com.beltenor.bean

data class MedalGroupChildrenItem(
    val children: AllMedalChildren,
    val isShare: Boolean,
    val isEnd: Boolean,
)

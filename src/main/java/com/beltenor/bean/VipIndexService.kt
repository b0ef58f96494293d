/*
 * Immutable record joining an enable flag, a nested VipIndexContent and detail_link.
 */
package com.beltenor.bean

data class VipIndexService(
    val enable: Boolean,
    val content: VipIndexContent,
    val detail_link: String
)

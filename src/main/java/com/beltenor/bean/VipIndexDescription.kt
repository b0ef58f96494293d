/*
 * Immutable holder pairing a list of text items with vip_buy_faq, compared by value.
 */
package com.beltenor.bean

data class VipIndexDescription(
    val items: List<String>,
    val vip_buy_faq: String
)

/*
 * Immutable value record of four strings; price and price_desc stay text, not numbers.
 */
package com.beltenor.bean

data class VipIndexPrice(
    val id: String,
    val title: String,
    val price: String,
    val price_desc : String
)

/*
 * Entry with fixed type, title and text fields and a reassignable value.
 */
package com.beltenor.bean.bean

data class ParamItemBean (
    val type: Int,
    val largeTitle: String,
    val text: String,
    var value: String
)

/*
 * Mutable name and value strings paired with a checked flag.
 */
package com.beltenor.bean

data class NameValueBean(
    var name: String,
    var value: String,
    var isChecked: Boolean
)

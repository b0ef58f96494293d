/*
 * Groups a line's id, domain and text as one immutable value.
 */
package com.beltenor.bean

data class UserLine(
    val line_id: String,
    val line_domain: String,
    val line_text: String,
)

/*
 * Holds two strings, core and other, as TeacherIndexData's verify_image field.
 */
package com.beltenor.bean

data class TeacherIndexVerify(
    val core: String,
    val other: String,
)

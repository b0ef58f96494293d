/*
 * Wraps a single non-null TeacherIndexData payload in a BaseBean subclass.
 */
package com.beltenor.bean

data class TeacherIndexBean(
    val data: TeacherIndexData,
) : BaseBean()

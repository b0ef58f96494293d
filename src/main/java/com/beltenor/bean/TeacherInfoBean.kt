/*
 * Wraps a single non-null TeacherInfoData payload in a BaseBean subclass.
 */
package com.beltenor.bean

data class TeacherInfoBean(
    val data: TeacherInfoData
) : BaseBean()

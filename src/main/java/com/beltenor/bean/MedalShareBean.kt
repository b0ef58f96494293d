/*
 * Response bean wrapping a single MedalShareData object in its data field.
 */
package com.beltenor.bean

data class MedalShareBean(
    val data: MedalShareData
): BaseBean()

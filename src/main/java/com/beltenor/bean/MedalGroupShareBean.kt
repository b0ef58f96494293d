/*
 * Subclasses BaseBean and carries one MedalGroupShareData as its data payload.
 */
package com.beltenor.bean

data class MedalGroupShareBean(
    val data: MedalGroupShareData,
) : BaseBean()

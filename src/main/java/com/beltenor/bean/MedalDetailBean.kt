/*
 * Wraps a mutable list of medal detail entries in a BaseBean.
 */
package com.beltenor.bean

data class MedalDetailBean(val data: MutableList<MedalDetailData>) : BaseBean()

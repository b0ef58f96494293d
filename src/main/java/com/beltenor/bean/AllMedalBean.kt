package com.beltenor.bean

//我的勋章
data class AllMedalBean(
    val `data`: AllMedalData
) : BaseBean()

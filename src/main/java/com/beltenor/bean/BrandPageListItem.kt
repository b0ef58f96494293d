package com.beltenor.bean

/**
 * Distance appears twice: combined text, and number plus unit split, all strings.
 */
data class BrandPageListItem(
    val id: String,
    val city: String,
    val brand_name: String,   //  			品牌主名称
    val brand_logo: String,   //			品牌Logo
    val sub_brand_count: String,  //			子品牌数量
    val brand_bg: String,    //	品牌图片背景
    val sub_name: String,     //		子品牌名称
    val distance: String,     //			距离
    val distance_num: String, // 		距离数字
    val distance_unit: String// 		距离单位
)

/*
 * Groups one brand's details, sub-brand list, video filters and share data, each typed by a
 * sibling class.
 */
package com.beltenor.bean

data class YogaBranQueryData (
    val id: String,
    val city: String,
    val brand_name: String,
    val brand_logo: String,
    val desc: String,
    val video_count: Int,
    val sub_brand_count: Int,
    val brand_bg: String,
    val all_sub_brands: List<YogaBranQueryBrand>,
    val video_filters: YogaBranQueryFilter,
    val share_info: YogaBranQueryShareInfo)

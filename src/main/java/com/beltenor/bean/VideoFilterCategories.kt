package com.beltenor.bean

/**
 * 字段	类型	说明
id	String	id
title	String	标题名称
sub_categories	Array	子一级类目
show_sub	boolean	是否显示子类目
image	String	图片
total	string	视频总数
 */

data class VideoFilterCategories(
    val id: String,
    val title: String,
    val sub_categories: List<VideoFilterSubCategories>,
    val show_sub: Boolean,
    val more: List<String>,
    val image: String,
    val active_image: String,
    val total: String
)

/*
 * Holds one brand location's contact details, distance and navigation address, all as plain
 * strings.
 */
package com.beltenor.bean

data class BrandListBean(
    val id: String,
    val name: String,
    val city: String,
    val distance: String,
    val tel: String,
    val address: String,
    val addressUrl: String // 详细地址 （导航地址）
)

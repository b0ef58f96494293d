/*
 * Holds one sub-brand location with every field, coordinates and distance included, kept as a
 * String.
 */
package com.beltenor.bean

data class YogaBranQueryBrand(
    val brand_id: String,
    val name: String,
    val city: String,
    val lontitude: String,
    val latitude: String,
    val tel: String,
    val address: String,
    val address_pic: String,
    val distance_num: String,
    val distance_unit: String,
    val address_url: String,
)

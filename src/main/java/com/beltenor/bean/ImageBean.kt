/*
 * Describes an image entry whose percent and successSrc can change after construction.
 */
package com.beltenor.bean

data class ImageBean(
    val type: Int,
    val image: String,
    val duration: Long,
    var percent: Double,
    var successSrc: String
)

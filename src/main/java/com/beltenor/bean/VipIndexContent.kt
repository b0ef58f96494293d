/*
 * Holds an image string with its width and height as integers.
 */
package com.beltenor.bean

data class VipIndexContent (
    val width: Int,
    val height: Int,
    val image: String
        )

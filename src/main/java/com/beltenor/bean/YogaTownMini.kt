/*
 * Immutable value holder pairing an origin id and path with an integer type.
 */
package com.beltenor.bean

data class YogaTownMini(
    val origin_id:String,
    val path:String,
    val mini_type:Int
)

/*
 * Pairs a payload of any type with an integer type tag.
 */
package com.beltenor.bean

data class ItemTypeData<T>(val type: Int, val data: T)

/*
 * Immutable category record whose four properties are all non-null Strings, including image and
 * active_image.
 */
package com.beltenor.bean

data class SiteSearchIndexCategories(val id:String,
                                     val title: String,
                                     val image:String,
                                     val active_image:String)

/*
 * Holds one column entry as six non-null strings, compared field by field as a data class.
 */
package com.beltenor.bean

data class SiteIndexColumns(val icon: String,
                            val title: String,
                            val type: String,
                            val target: String,
                            val url: String,
                            val id:String)

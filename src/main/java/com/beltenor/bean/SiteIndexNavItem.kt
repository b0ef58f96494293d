/*
 * Holds one nav entry with the same fields as SiteIndexColumns, minus id.
 */
package com.beltenor.bean

data class SiteIndexNavItem(val icon: String,
                            val title: String,
                            val type: String,
                            val target: String,
                            val url: String)

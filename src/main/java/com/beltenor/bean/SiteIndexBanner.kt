/*
 * Site index banner data; every field is nullable, including both SiteIndexShare values, so
 * readers must handle null.
 */
package com.beltenor.bean

data class SiteIndexBanner(
        val id:String?,
        val title:String?,
        val desc:String?,
        val link:String?,
        val image_new:String?,
        val image:String?,
        val theme_color:String?,
        val link_share:String?,
        val message_share:SiteIndexShare?,
        val timeline_share:SiteIndexShare?
)

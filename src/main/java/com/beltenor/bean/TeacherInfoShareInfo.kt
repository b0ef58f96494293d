/*
 * Carries share image, title, description and link, with a separate group of mini_-prefixed
 * settings.
 */
package com.beltenor.bean

data class TeacherInfoShareInfo(val share_img:String,val share_title:String,val share_desc:String,val share_link:String,
                                val mini:Boolean,val mini_origin_id:String,val mini_path:String,val mini_share_ticket:Boolean,val mini_type:Int)

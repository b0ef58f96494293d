/*
 * Groups one teacher's profile fields with nested filter options and share details.
 */
package com.beltenor.bean

/**
 * Only follow_status can change after construction.
 */
data class TeacherInfoData(val uid:String,val realname:String,val  avatar: String,val  teacher_desc:String,val  cover_photo:String,val  position_text:String,val  position:String,val  course_total:Int,
                           var  follow_status:Boolean,val  is_new:Boolean,val  verify_image:String,val  video_filters: TeacherInfoFilter, val  share_info:TeacherInfoShareInfo)

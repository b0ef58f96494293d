/*
 * Holds a tag's id, name, image and course_total, all as strings, plus its video_filters.
 */
package com.beltenor.bean

data class TagQueryData(

    val id:String,
    val name:String,
    val image:String,
    val course_total:String,
    val video_filters:TagQueryFilter


)

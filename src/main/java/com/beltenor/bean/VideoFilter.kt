/*
 * Immutable filter record of six strings plus integers gs and s; equality compares all eight
 * fields.
 */
package com.beltenor.bean

data class VideoFilter( val mid: String,
                        val sid: String,
                        val id: String,
                        val f: String,
                        val t: String,
                        val gn:String,
                        val gs:Int,
                        val s:Int)

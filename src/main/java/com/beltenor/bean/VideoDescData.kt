/*
 * Text with font and background colors; icon defaults to -1 if omitted.
 */
package com.beltenor.bean

data class VideoDescData(val icon: Int = -1,
                         val text: String,
                         val fontColor: String,
                         val backGroundColor: String) {
}

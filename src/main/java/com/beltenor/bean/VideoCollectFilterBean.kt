/*
 * A BaseBean subclass carrying a single VideoCollectFilterData payload in data.
 */
package com.beltenor.bean

data class VideoCollectFilterBean(
    val data: VideoCollectFilterData
): BaseBean()

/*
 * A BaseBean subclass carrying a single VideoCollectCreateData payload in data.
 */
package com.beltenor.bean

data class VideoCollectCreateBean(
    val data: VideoCollectCreateData
): BaseBean()

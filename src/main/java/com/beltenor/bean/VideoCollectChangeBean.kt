/*
 * A BaseBean subclass carrying a single VideoCollectChangeBeanData payload in data.
 */
package com.beltenor.bean

data class VideoCollectChangeBean(
    val data: VideoCollectChangeBeanData
): BaseBean()

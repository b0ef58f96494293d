/*
 * A BaseBean subclass whose single VideoCollectGroupItem data can be reassigned after
 * construction.
 */
package com.beltenor.bean

data class VideoCollectCreateGroupBean(
    var data: VideoCollectGroupItem
): BaseBean()

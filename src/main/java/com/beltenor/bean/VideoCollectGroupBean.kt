/*
 * A BaseBean subclass holding a reassignable, mutable list of VideoCollectGroupItem entries.
 */
package com.beltenor.bean

data class VideoCollectGroupBean(
    var data: MutableList<VideoCollectGroupItem>
): BaseBean()

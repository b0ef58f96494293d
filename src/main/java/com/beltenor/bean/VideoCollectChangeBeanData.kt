/*
 * Holds a mutable list of VideoCollectGroupItem groups that callers can edit in place.
 */
package com.beltenor.bean

data class VideoCollectChangeBeanData(
    val groups: MutableList<VideoCollectGroupItem>
)

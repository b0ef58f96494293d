/*
 * Pairs one VideoCollectGroupItem group with its collect_state flag.
 */
package com.beltenor.bean

data class VideoCollectCreateData(
    val group: VideoCollectGroupItem,
    val collect_state: Boolean
)

/*
 * Carries a mutable list of VideoCollectGroupItem groups for the batch-cancel result.
 */
package com.beltenor.bean

data class BatchCancelVideoCollectData(val groups: MutableList<VideoCollectGroupItem>)

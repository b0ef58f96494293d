/*
 * Wraps a list of VideoCollectGroupItem entries as data, on top of BaseBean.
 */
package com.beltenor.bean

data class SortVideoCollectGroupBean(val data: List<VideoCollectGroupItem>) : BaseBean()

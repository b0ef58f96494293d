/*
 * Carries one page of video items with the total and paging position.
 */
package com.beltenor.bean

data class VideoItemData (

    val total: Int,
    val pageIndex: Int,
    val pageSize: Int,
    val items: List<VideoItem>)

/*
 * Keeps the filter categories and the filters together in one immutable value.
 */
package com.beltenor.bean

data class VideoFilterData(

    val categories: List<VideoFilterCategories>,
    val filters: List<VideoFilter>
)

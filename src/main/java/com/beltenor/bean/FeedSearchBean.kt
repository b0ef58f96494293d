/*
 * Wraps search results under data as a BaseBean subclass.
 */
package com.beltenor.bean

data class FeedSearchBean(
    val data: FeedSearchData
): BaseBean()

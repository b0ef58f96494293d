/*
 * Wraps publish info under data as a BaseBean subclass.
 */
package com.beltenor.bean

data class FeedPublishInfoBean(
    val data: FeedPublishInfoData
): BaseBean()

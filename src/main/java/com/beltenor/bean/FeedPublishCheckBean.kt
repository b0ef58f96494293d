/*
 * Wraps a publish-check result under data as a BaseBean subclass.
 */
package com.beltenor.bean

data class FeedPublishCheckBean(
    val data: FeedPublishCheckData
): BaseBean()

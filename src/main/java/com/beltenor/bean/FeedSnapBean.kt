/*
 * Wraps a snap payload under data as a BaseBean subclass.
 */
package com.beltenor.bean

data class FeedSnapBean(
    val data: FeedSnapData
): BaseBean()

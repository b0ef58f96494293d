/*
 * Wraps a single Item under data as a BaseBean subclass.
 */
package com.beltenor.bean

data class FeedQueryBean(val data: Item): BaseBean()

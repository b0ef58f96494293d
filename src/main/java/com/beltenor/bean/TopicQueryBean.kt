/*
 * Wraps a single TopicData result in a BaseBean response, where the data is never null.
 */
package com.beltenor.bean

data class TopicQueryBean(val data: TopicData) : BaseBean()

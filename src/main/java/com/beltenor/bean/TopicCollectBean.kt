/*
 * Response wrapper holding one TopicCollectData under data, extending BaseBean.
 */
package com.beltenor.bean

data class TopicCollectBean(val data: TopicCollectData):BaseBean()

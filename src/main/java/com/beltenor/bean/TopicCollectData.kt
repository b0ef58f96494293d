/*
 * Pairs the collects value, kept as a string, with a boolean collect state.
 */
package com.beltenor.bean

data class TopicCollectData(val collects:String, val collect_state:Boolean)

/*
 * Top-level string codes for sort orders; both course filter data classes use SORT_TYPE_NEW as
 * their rank default.
 */
package com.beltenor.filter.data

//------------------------------------------我的收藏 排序-------------------------------------------

/**
 * 收藏最新
 */
const val SORT_TYPE_COLLECT_NEW = "11"
/**
 * 练习频率
 */
const val SORT_TYPE_PRACTISE_FREQUENTLY = "12"
//------------------------------------------我的收藏 排序-------------------------------------------


const val SORT_TYPE_RECENT="1"
const val SORT_TYPE_EARLIEST="2"
const val SORT_TYPE_TIME="7"
const val SORT_TYPE_PRICE="6"
/**
 * Shares "2" with SORT_TYPE_EARLIEST, so a rank of "2" equals both constants.
 */
const val SORT_TYPE_HOT="2"
const val SORT_TYPE_VOTES_COUNT="9"
const val SORT_TYPE_COLLECT_COUNT="8"
const val SORT_TYPE_PRACTISE_COUNT="10"
const val SORT_TYPE_PRACTICE_MOST="3"
const val SORT_TYPE_PRACTICE_MINIMAL="4"

const val SORT_TYPE_DEFAULT="3"//3.默认,1.最新,2.最早
/**
 * Same code as SORT_TYPE_RECENT.
 */
const val SORT_TYPE_NEW="1"

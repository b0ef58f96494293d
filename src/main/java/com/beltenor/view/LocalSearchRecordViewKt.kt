/*
 * Long location constants matching the parameter type of LocalSearchRecordView.initSearchHistory.
 * The JvmName annotation fixes the Java facade class name.
 */
@file:JvmName("LocalSearchRecordViewKt")

package com.beltenor.view

const val SEARCH_LOCATION_COURSE: Long = 1
const val SEARCH_LOCATION_TIME: Long = 2

/*
 * These are the sort codes that CollectSortView passes to onSort, and JvmName sets the Java class
 * name.
 */
@file:JvmName("CollectSortViewKt")

package com.beltenor.collect.view

const val SORT_TYPE_RECENT = "1"
const val SORT_TYPE_EARLIEST = "2"
const val SORT_TYPE_PRACTICE_MOST = "3"
const val SORT_TYPE_PRACTICE_MINIMAL = "4"

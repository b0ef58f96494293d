/*
 * Follow-status codes that UserTopView compares against the server's values.
 */
package com.beltenor.view

const val TYPE_FOLLOW_STATUS_0 = "0"
const val TYPE_FOLLOW_STATUS_1 = "1"
const val TYPE_FOLLOW_STATUS_2 = "2"

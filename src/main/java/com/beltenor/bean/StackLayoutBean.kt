/*
 * Holds one profile card entry; follow_status is its only mutable field.
 */
package com.beltenor.bean

/**
 * Because follow_status is a constructor property, changing it also changes equals and hashCode.
 */
data class StackLayoutBean(
    val uid: String,
    val avatar: String,
    val nickName: String,
    val position_text: String,
    val course_total: String,
    val introduce: String,
    var follow_status: Boolean,
    val core: String,
    val other: String,
    val position: String,
)

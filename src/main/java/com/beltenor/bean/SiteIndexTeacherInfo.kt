/*
 * Immutable record nested inside SiteIndexNewVideo; all five properties are non-null, and
 * follow_status is a Boolean.
 */
package com.beltenor.bean

data class SiteIndexTeacherInfo(val uid: String,
                                val avatar: String,
                                val realname: String,
                                val position: String,
                                val follow_status: Boolean)

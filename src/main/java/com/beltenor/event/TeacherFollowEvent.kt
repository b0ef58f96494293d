/*
 * Event carrying a follow status string and the id it applies to.
 */
package com.beltenor.event

class TeacherFollowEvent(val followStatus: String, val id: String)

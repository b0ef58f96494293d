/*
 * Event carrying a read-only follow status, type string and id.
 */
package com.beltenor.event

class UserFollowEvent(val followStatus:String,val type:String,val id:String)

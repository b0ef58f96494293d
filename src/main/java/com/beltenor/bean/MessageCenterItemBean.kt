/*
 * Message center entry holding an integer icon, a name, a count and an integer type; unlike its
 * neighbours, it is a plain class rather than a data class.
 */
package com.beltenor.bean

class MessageCenterItemBean(val icon : Int,val name:String,val count : Int,val type : Int)

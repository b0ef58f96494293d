/*
 * Holds a teacher's uid and realname with a mutable isChecked flag that can change after
 * construction.
 */
package com.beltenor.bean

data class SubscriptionIndexTeacher(val uid:String,val realname:String, var isChecked:Boolean)

/*
 * Describes one system message, keeping create_time and params as raw strings and from_user as a
 * nested SystemMessageUser.
 */
package com.beltenor.bean

data class SystemMessageItem(

    val id:String,
    val title:String,
    val description:String,
    val create_time:String,
    val type:String,
    val params:String,
    val read:Boolean,
    val from_user:SystemMessageUser
)

/*
 * Carries one page of system messages: the total count, page index, page size and that page's
 * items.
 */
package com.beltenor.bean

data class SystemMessageData(

    val total: Int,val pageIndex: Int,val pageSize: Int,val items: MutableList<SystemMessageItem>

)

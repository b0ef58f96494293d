/*
 * One page of medal records with the total count, page number, page size and that page's items.
 */
package com.beltenor.bean

data class MedalRecordData (
    val total: Int,           //	总条数
    val pageIndex: Int,       //	当前的页码
    val pageSize: Int,         //	每页的条数
    val items : List<MedalRecordItem>
)

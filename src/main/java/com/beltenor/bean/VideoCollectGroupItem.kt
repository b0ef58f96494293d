/*
 * Holds one collection group's fields; name and total can change after creation.
 */
package com.beltenor.bean

data class VideoCollectGroupItem(val id: String,val uid: String,var name: String,var total: Int,val sort_order: String,val is_default:String) {
}

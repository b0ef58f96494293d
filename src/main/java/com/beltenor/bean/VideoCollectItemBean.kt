/*
 * Pairs a collection group with a mutable checked flag for selection.
 */
package com.beltenor.bean

data class VideoCollectItemBean (val groupItem:VideoCollectGroupItem,var isChecked: Boolean){
}

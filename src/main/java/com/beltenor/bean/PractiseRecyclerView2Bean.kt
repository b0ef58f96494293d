package com.beltenor.bean

/**
 * One entry of the practise menu: an icon resource, its text and the entry's type code.
 */
class PractiseRecyclerView2Bean(val icon: Int, val text: String, val type: Int)

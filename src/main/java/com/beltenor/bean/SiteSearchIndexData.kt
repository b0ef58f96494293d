/*
 * Holds a search index made of a main category list and a hot word list.
 */
package com.beltenor.bean

data class SiteSearchIndexData(
    val main_categories: List<SiteSearchIndexCategories>,
    val hot_words: List<SiteSearchIndexHotWord>
)

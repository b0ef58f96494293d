/*
 * Extends BaseBean and holds one non-null SiteSearchIndexData payload.
 */
package com.beltenor.bean

data class SiteSearchIndexBean(val data: SiteSearchIndexData) : BaseBean()

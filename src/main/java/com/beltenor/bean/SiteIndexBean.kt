/*
 * Wraps the site index payload as the data property of a BaseBean.
 */
package com.beltenor.bean

data class SiteIndexBean(val data: SiteIndexData):BaseBean()

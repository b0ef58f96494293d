/*
 * Four share fields, each nullable, so readers must null-check them.
 */
package com.beltenor.bean

data class SiteIndexShare(val share_img: String?,
                          val share_desc: String?,
                          val share_title: String?,
                          val share_link: String?)

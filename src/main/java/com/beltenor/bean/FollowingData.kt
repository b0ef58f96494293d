/*
 * Carries a nullable list of SiteIndexNewVideo entries inside a BaseBean.
 */
package com.beltenor.bean

data class FollowingData(
    val data: List<SiteIndexNewVideo>?
) : BaseBean()

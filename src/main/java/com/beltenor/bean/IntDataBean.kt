/*
 * Carries a data payload typed as String inside a BaseBean.
 */
package com.beltenor.bean

data class IntDataBean(
    val data: String,
) : BaseBean()

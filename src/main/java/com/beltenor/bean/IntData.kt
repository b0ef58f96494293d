/*
 * Carries an integer data payload inside a BaseBean.
 */
package com.beltenor.bean

data class IntData(
    val data: Int,
    ) : BaseBean()

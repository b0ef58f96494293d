/*
 * Puts VipIndexData in the data field of a BaseBean response.
 */
package com.beltenor.bean

data class VipIndexBean (
    val data: VipIndexData
) : BaseBean()

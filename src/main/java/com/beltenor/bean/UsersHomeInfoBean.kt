/*
 * Wraps one UsersHomeData under data, extending BaseBean.
 */
package com.beltenor.bean

data class UsersHomeInfoBean(
    val data: UsersHomeData
) : BaseBean()

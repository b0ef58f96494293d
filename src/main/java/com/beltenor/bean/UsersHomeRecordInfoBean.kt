/*
 * Wraps one UsersHomeRecordInfoData under data, extending BaseBean.
 */
package com.beltenor.bean

data class UsersHomeRecordInfoBean(
    val data: UsersHomeRecordInfoData
) : BaseBean()

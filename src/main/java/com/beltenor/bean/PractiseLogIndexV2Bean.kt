/*
 * BaseBean subclass whose data field carries one PractiseLogIndex.
 */
package com.beltenor.bean

data class PractiseLogIndexV2Bean(val data: PractiseLogIndex) : BaseBean()

/*
 * Wraps a single SubscriptionIndexBeanData as data, on top of BaseBean.
 */
package com.beltenor.bean

data class SubscriptionIndexBean(val data: SubscriptionIndexBeanData) : BaseBean()

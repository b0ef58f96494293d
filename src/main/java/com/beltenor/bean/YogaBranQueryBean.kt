/*
 * Wraps one YogaBranQueryData as data, extending the BaseBean class through its no-argument
 * constructor.
 */
package com.beltenor.bean

data class YogaBranQueryBean(val data: YogaBranQueryData):BaseBean()

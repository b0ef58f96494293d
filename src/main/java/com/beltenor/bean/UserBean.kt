/*
 * Wraps user data in a BaseBean response; data may be null, so callers must check it.
 */
package com.beltenor.bean

data class UserBean(val data: UserData?): BaseBean()

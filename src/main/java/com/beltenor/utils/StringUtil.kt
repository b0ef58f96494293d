package com.beltenor.utils

/**
 * 字符串工具类
 */
object StringUtil {

    /**
     * True for null and for text of length 0. Whitespace counts as content.
     */
    @JvmStatic
    fun isEmpty(str: CharSequence?): Boolean {
        return str == null || str.length == 0
    }
}

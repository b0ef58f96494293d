/*
 * Response bean wrapping one MessageIndexData object under data.
 */
package com.beltenor.bean

data class MessageIndexBean (
    val data: MessageIndexData
):BaseBean()

/*
 * One single-choice dialog item with separate selected styling; type and targetType default to
 * empty strings and reply to null.
 */
package com.beltenor.bean

data class SingleChoiceDialogData(
        val text: String,
        val value: String,
        val textSize: Int,
        val textColor: Int,
        val textSelectSize: Int,
        val textSelectColor: Int,
        val isSelect: Boolean,
        val isShowSelect: Boolean,
        val type: String = "",
        val targetType: String = "",
        val reply: ReplyDataBean? = null
)

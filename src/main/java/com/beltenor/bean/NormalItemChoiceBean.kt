/*
 * One menu option: the constructor copies its arguments into private fields that are read only
 * through getters, so an instance never changes after creation.
 */
package com.beltenor.bean

import com.beltenor.R

/**
 *  菜单的选项
 */
class NormalItemChoiceBean(icon: Int = 0,
                           name: String, // 必传
                           type: String, // 必传
                           color: Int = R.color.color609,
                           textSize: Int = 14) {
    /**
     * Icon defaults to 0, color to color609 and text size to 14.
     */
    private val mIcon: Int = icon
    private val mName: String = name
    private val mType: String = type
    private val mColor: Int = color
    private val mTextSize: Int = textSize

    val color: Int get() = mColor

    val icon: Int get() = mIcon

    val name: String get() = mName

    val textSize: Int get() = mTextSize

    val type: String get() = mType
}

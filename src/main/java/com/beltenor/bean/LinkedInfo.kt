/*
 * Carries a single flag telling whether something was bought.
 */
package com.beltenor.bean

data class LinkedInfo(
    val bought: Boolean
)

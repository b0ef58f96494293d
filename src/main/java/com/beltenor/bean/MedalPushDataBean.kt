/*
 * Wraps a list of MedalPushData entries under a single data field.
 */
package com.beltenor.bean

data class MedalPushDataBean(
    val data:List<MedalPushData>
)

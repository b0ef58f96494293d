/*
 * A data class, so two events with the same line string are equal.
 */
package com.beltenor.event

data class PlayLineEvent(val line: String, )

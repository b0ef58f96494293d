/*
 * String constants naming the create, change and cancel operation types.
 */
package com.beltenor.collect

const val TYPE_CREATE = "create"
const val TYPE_CHANGE = "change"
const val TYPE_CANCEL = "cancel"

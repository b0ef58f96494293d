package com.beltenor.bean

/**
 * One key/value row of the back door (build and device information) screen.
 */
class BackDoorBean(val key: String, val value: String?)

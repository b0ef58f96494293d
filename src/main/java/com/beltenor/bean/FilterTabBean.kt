package com.beltenor.bean

/**
 * One tab of a course list filter; tabTitle is the text shown on the tab.
 */
class FilterTabBean(val tabTitle: String)

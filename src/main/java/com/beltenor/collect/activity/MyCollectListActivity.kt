package com.beltenor.collect.activity

/**
 * Collect type values kept as top-level string constants.
 */
const val COLLECT_TYPE_ALL = "all"
const val COLLECT_TYPE_DEFAULT = "default"
const val COLLECT_TYPE_CUSTOMIZE = "customize"

/*
 * Top-level string constants naming four categories, shared across this package.
 */
package com.beltenor.fragmen

const val ALL = "all"

const val TEACHER = "teacher"

const val BRAND = "brand"

const val PRACTISE_LOG = "practise_log"

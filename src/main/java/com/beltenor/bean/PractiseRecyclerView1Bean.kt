package com.beltenor.bean

/**
 * One practise statistic: type is the value (e.g. "120"), typeText its unit (e.g. "分钟", may be
 * empty) and desc the label below it (e.g. "练习时长").
 */
class PractiseRecyclerView1Bean(val type: String, val typeText: String, val desc: String)

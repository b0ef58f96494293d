/*
 * Fieldless class that is neither a data class nor an object, so each instance equals only itself.
 */
package com.beltenor.event

class SeriesShownEvent // 系列广场显示触发事件

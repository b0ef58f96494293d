/*
 * Adds one TagQueryData payload, held in data, to what BaseBean carries.
 */
package com.beltenor.bean

data class TagQueryBean( val data: TagQueryData): BaseBean()

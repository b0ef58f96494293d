/*
 * Subclass of BaseBean that carries BatchCancelVideoCollectData as its data field.
 */
package com.beltenor.bean

data class BatchCancelVideoCollectBean(val data : BatchCancelVideoCollectData) : BaseBean()

/*
 * Wraps a VideoFilterData payload in a subclass of BaseBean.
 */
package com.beltenor.bean

data class VideoFilterBean(val data: VideoFilterData):BaseBean(){

}

/*
 * Pairs a file path to upload with its result listener.
 */
package com.beltenor.utils.upload

data class UploadPathBean(
    //上传路径
    var path: String,
    val listener: QiNiuFileUploadManager.OnUploadListener)

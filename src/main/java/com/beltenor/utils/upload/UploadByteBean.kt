package com.beltenor.utils.upload

//上传字节流
data class UploadByteBean(
    val bytes: ByteArray,
    val listener: QiNiuFileUploadManager.OnUploadListener)

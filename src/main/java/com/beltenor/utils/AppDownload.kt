package com.beltenor.utils

import android.app.Activity
import android.os.Environment
import android.util.Log
import com.beltenor.utils.update.UpdateUtils
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads the new app version from url on a worker thread into the app's external Download
 * folder (the internal files folder when there is none), then opens the system installer for it
 * on the main thread. A failed download is only logged and the partial file removed.
 */
fun Activity.startDownLoad(url: String) {
    val activity = this
    val dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: activity.filesDir
    // Keeps the name from the address, e.g. .../beltenor-4.8.0.apk, without any query.
    val name = url.substringBefore('?').substringAfterLast('/').ifEmpty { "update.apk" }
    val file = File(dir, name)
    Thread {
        var connection: HttpURLConnection? = null
        try {
            dir.mkdirs()
            connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = 30000
            connection.readTimeout = 30000
            connection.inputStream.use { input ->
                FileOutputStream(file).use { output -> input.copyTo(output) }
            }
            activity.runOnUiThread { UpdateUtils.installApp(activity, file) }
        } catch (e: Exception) {
            Log.e("startDownLoad", "download failed: $url", e)
            file.delete()
        } finally {
            connection?.disconnect()
        }
    }.start()
}

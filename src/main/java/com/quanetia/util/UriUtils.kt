package com.quanetia.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

object UriUtils {

    /**
     * A file holding the content of [uri]: the file itself for a file uri; for a content uri (all
     * that apps may read from Android 10 on) a copy in the cache folder, under the name the
     * provider gives. Null when it can't be read.
     */
    fun uriToFileApiQ(uri: Uri?, context: Context?): File? {
        uri ?: return null
        context ?: return null
        return when (uri.scheme) {
            ContentResolver.SCHEME_FILE -> uri.path?.let { File(it) }
            ContentResolver.SCHEME_CONTENT -> try {
                val resolver = context.contentResolver
                val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                    if (it.moveToFirst()) it.getString(0) else null
                } ?: "${System.currentTimeMillis()}"
                val file = File(context.cacheDir, File(name).name)
                resolver.openInputStream(uri)?.use { input ->
                    file.outputStream().use { input.copyTo(it) }
                    file
                }
            } catch (e: Exception) {
                null
            }
            else -> null
        }
    }
}

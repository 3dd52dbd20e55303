/*
 * Copies an image file into the shared Pictures/dirName collection through MediaStore and returns
 * the new content uri. From Q on, the folder is given as RELATIVE_PATH; below Q, a DATA path
 * points into a created folder. Every failure surfaces as an IOException, thrown after any
 * inserted row has been deleted.
 */
package com.quanetia.xindao.picview

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import java.io.File
import java.io.IOException

/** Copies a picture into the shared gallery (Pictures/[dirName]) and returns its content uri. */
object MediaStoreSaver {

    @Throws(IOException::class)
    fun saveToMediaStore(source: File, context: Context, displayName: String, dirName: String): Uri {
        val resolver = context.contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
            put(MediaStore.Images.Media.MIME_TYPE,
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(displayName.substringAfterLast('.', "jpg")) ?: "image/jpeg")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, "${Environment.DIRECTORY_PICTURES}/$dirName")
            } else {
                @Suppress("DEPRECATION")
                val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), dirName).apply { mkdirs() }
                put(MediaStore.Images.Media.DATA, File(dir, displayName).absolutePath)
            }
        }
        // A null from insert becomes an exception, so the return type can stay non-null.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: throw IOException("MediaStore refused $displayName")
        try {
            (resolver.openOutputStream(uri) ?: throw IOException("no output for $uri")).use { out ->
                source.inputStream().use { it.copyTo(out) }
            }
        } catch (e: IOException) {
            // Deletes the half-written row so that a failed copy leaves no empty gallery entry.
            resolver.delete(uri, null, null)
            throw e
        }
        return uri
    }
}

/*
 * Writes an image into the shared Pictures collection through MediaStore and returns the new row's
 * uri. saveToAlbum compresses a bitmap and turns an IOException into null, while copyToAlbum
 * streams a file's bytes and lets the IOException escape. Both go through writeToAlbum. From
 * Android Q on, it inserts a pending row and writes through the resolver. Below Q, it creates a
 * real file and stores that file's path in the row.
 */
package com.quanetia.xindao.picview

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.IOException
import java.io.OutputStream

/**
 * Saves the bitmap as a JPEG into the gallery (Pictures/[relativePath]) under [fileName].
 * Returns the new image's uri, or null when it could not be written.
 */
fun Bitmap.saveToAlbum(context: Context, fileName: String, relativePath: String? = null): Uri? = try {
    // compress returns false when it fails, and writeToAlbum treats that like any failed write by
    // removing the row.
    writeToAlbum(context, fileName, relativePath) { compress(Bitmap.CompressFormat.JPEG, 95, it) }
} catch (e: IOException) {
    null
}

/** Copies this image file into the gallery (Pictures/[relativePath]) under [fileName]. */
@Throws(IOException::class)
fun File.copyToAlbum(context: Context, fileName: String, relativePath: String? = null): Uri? =
    writeToAlbum(context, fileName, relativePath) { out -> inputStream().use { it.copyTo(out) }; true }

private fun writeToAlbum(context: Context, fileName: String, relativePath: String?, write: (OutputStream) -> Boolean): Uri? {
    val resolver = context.contentResolver
    // For example, relativePath "xindao" gives Pictures/xindao, and a null relativePath gives
    // Pictures.
    val dir = Environment.DIRECTORY_PICTURES + (relativePath?.let { "/$it" } ?: "")
    val values = ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
        put(MediaStore.Images.Media.MIME_TYPE, if (fileName.endsWith(".png", true)) "image/png" else "image/jpeg")
    }
    val file = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        values.put(MediaStore.Images.Media.RELATIVE_PATH, dir)
        // IS_PENDING 1 keeps the half-written item hidden until it is cleared at the end.
        values.put(MediaStore.Images.Media.IS_PENDING, 1)
        null
    } else {
        @Suppress("DEPRECATION")
        File(Environment.getExternalStoragePublicDirectory(dir), fileName).also {
            it.parentFile?.mkdirs()
            values.put(MediaStore.Images.Media.DATA, it.absolutePath)
        }
    }
    val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
    // A null stream from openOutputStream also counts as not written.
    val written = try {
        (file?.outputStream() ?: resolver.openOutputStream(uri))?.use(write) ?: false
    } catch (e: IOException) {
        // Removes the row and, below Q, the partial file before the exception is rethrown.
        resolver.delete(uri, null, null)
        file?.delete()
        throw e
    }
    if (!written) {
        resolver.delete(uri, null, null)
        file?.delete()
        return null
    }
    if (file == null) {
        // Cleared first so the update sends only IS_PENDING and does not rewrite the name, type or
        // path.
        values.clear()
        values.put(MediaStore.Images.Media.IS_PENDING, 0)
        resolver.update(uri, values, null, null)
    }
    return uri
}

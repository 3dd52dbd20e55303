/*
 * Copies a local image file into the device album, naming it from the file and a source URL.
 * saveImageMedia takes the extension from the URL, defaulting to jpg. It builds the base name from
 * the MD5 hex of the file's name, falling back to the raw name. It then passes the copy's result
 * or its IOException to the callback.
 */
package com.quanetia.xindao.picview

import android.content.Context
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.regex.Pattern

object PhotoUtils {

    /**
     * Returns the MD5 digest of the text's default-charset bytes as lowercase hex, two characters
     * per byte, or null if MD5 is unavailable.
     */
    private fun encode(text: String): String? {
        try {
            val digest = MessageDigest.getInstance("MD5")
            val bytes = digest.digest(text.toByteArray())
            val result = StringBuffer()
            for (b in bytes) {
                // Masking turns a negative byte such as -1 into 255, so toHexString gives "ff"
                // rather than a sign-extended int, and the padding keeps 0x0a as "0a".
                var s = Integer.toHexString(0xff and b.toInt())
                if (s.length < 2) {
                    s = "0$s"
                }
                result.append(s)
            }
            return result.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return null
    }

    private fun getFileExtensionFromUrl(url: String): String? {
        if (url.isNotEmpty()) {
            var s = url
            var pos = s.lastIndexOf('#')
            if (pos > 0) {
                s = s.substring(0, pos)
            }
            pos = s.lastIndexOf('?')
            if (pos > 0) {
                s = s.substring(0, pos)
            }
            pos = s.lastIndexOf('/')
            if (pos >= 0) {
                s = s.substring(pos + 1)
            }
            if (s.isNotEmpty() && Pattern.matches("(.+)\\.(.+)", s)) {
                pos = s.lastIndexOf('.')
                if (pos >= 0) {
                    return s.substring(pos + 1)
                }
            }
        }
        return null
    }

    fun saveImageMedia(
        context: Context,
        targetFile: File,
        url: String,
        onResult: (b: Boolean, o: Any) -> Unit,
    ) {
        val fileExtensionFromUrl: String? = getFileExtensionFromUrl(url)
        var extension: String? = fileExtensionFromUrl
        if (fileExtensionFromUrl == null) {
            extension = "jpg"
        }
        // The hash is taken over the file's own name, not the URL, so the same file name always
        // maps to the same album name.
        val encodeName = encode(targetFile.name)
        var fileName: String? = encodeName
        if (encodeName == null || encodeName.isEmpty()) {
            fileName = targetFile.name
        }
        fileName = "$fileName.$extension"
        // A failed copy reports false with the exception, and a returned uri reports true with
        // that uri.
        val uri = try {
            targetFile.copyToAlbum(context, fileName, "Xindao")
        } catch (e: IOException) {
            onResult(false, e)
            null
        }
        if (uri != null) {
            onResult(true, uri)
        }
    }
}

/*
 * Saves an image file into the media store under a name built from the MD5 hex of the target
 * file's name, plus an extension taken from the URL or "jpg" by default. saveImage calls
 * getFileExtension and md5 first, then hands the file to MediaStoreSaver.saveToMediaStore. It
 * reports through onResult: false with the IOException, or true with the returned value when that
 * value is not null.
 */
package com.quanetia.xindao.picview

import android.content.Context
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.regex.Pattern

object ImageSaver {


    /**
     * Strips a fragment after the last '#', then a query after the last '?', keeps the text after
     * the last '/', and returns what follows the last dot. For example, "a/b.tar.gz?x=1#t" gives
     * "gz".
     */
    private fun getFileExtension(url: String): String? {
        if (url.isNotEmpty()) {
            var filename = url
            var pos = filename.lastIndexOf('#')
            if (pos > 0) {
                filename = filename.substring(0, pos)
            }
            pos = filename.lastIndexOf('?')
            if (pos > 0) {
                filename = filename.substring(0, pos)
            }
            pos = filename.lastIndexOf('/')
            if (pos >= 0) {
                filename = filename.substring(pos + 1)
            }
            // The regex needs a character on each side of some dot, so ".png" or "file." yield
            // null.
            if (filename.isNotEmpty() && Pattern.matches("(.+)\\.(.+)", filename) && filename.lastIndexOf('.').also {
                    pos = it
                } >= 0) {
                return filename.substring(pos + 1)
            }
        }
        return null
    }


    /**
     * Returns lowercase hex, two digits per byte, or null when MD5 is unavailable.
     */
    private fun md5(text: String): String? {
        var byte2hex: String? = null
        try {
            val algorithm = MessageDigest.getInstance("MD5")
            val defaultBytes = text.toByteArray()
            algorithm.reset()
            algorithm.update(defaultBytes)
            val messageDigest = algorithm.digest()
            val hexString = StringBuffer()
            messageDigest.forEach {
                // The 0xFF mask turns negative bytes positive, and a byte such as 0x0a prints as
                // "a", so it is padded to "0a".
                var shaHex = Integer.toHexString(it.toInt() and 0xFF)
                if (shaHex.length < 2) {
                    shaHex = "0$shaHex"
                }
                hexString.append(shaHex)
            }
            byte2hex = hexString.toString()
        } catch (nsae: NoSuchAlgorithmException) {
            nsae.printStackTrace()
        }
        return byte2hex
    }


    /***
     * @param onResult 成功或失败的回调
     */
    fun saveImage(
        context: Context, targetFile: File, url: String,
        onResult: (success: Boolean, result: Any) -> Unit,
    ) {
        val suffix = getFileExtension(url) ?: "jpg"
        var fullFilename: String
        val targerUri = try {
            fullFilename =
                md5(targetFile.name).takeIf { !it.isNullOrEmpty() } ?: targetFile.name
            MediaStoreSaver.saveToMediaStore(targetFile, context, "$fullFilename.$suffix", "Xindao")
        } catch (e: IOException) {
            onResult(false, e)
            null
        }
        if (targerUri != null) {
            onResult(true, targerUri)
        }
    }
}

/*
 * Glide decoder that saves a PAG input stream as a file in the app cache: handles gates on
 * isPagStream, and decode names the file with an MD5 digest of one duplicate of the source and
 * fills it from the other.
 */
package com.quanetia.xindao.feature.image.pag

import android.content.Context
import android.os.SystemClock
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.quanetia.cookielib.LogUtils
import digest.DigestKeyGenerator
import java.io.File
import java.io.InputStream
import java.security.MessageDigest

class InputStreamToFileDecoder(private val context: Context) : ResourceDecoder<InputStream, File> {

    private fun createTempFile(cacheDir: File, key: String?): File {
        val tempDir = File(cacheDir, "temp4xd").apply {
            if (!exists()) mkdirs()
        }
        // A null key falls back to the elapsed-realtime nanosecond clock; an equal key gives the
        // same path, and outputStream() then truncates and overwrites that file.
        return File(tempDir, key ?: SystemClock.elapsedRealtimeNanos().toString()).also {
            LogUtils.errorTagged("TAG", "InputStreamToFileDecoder createTempFile: ${it.absolutePath}")
        }
    }

    override fun handles(source: InputStream, options: Options): Boolean {
        return source.isPagStream()
    }

    override fun decode(source: InputStream, width: Int, height: Int, options: Options): Resource<File>? {
        // The first stream only feeds the digest; the second is the one copied into the file, and
        // use closes it afterwards.
        val (showKey, realInputStream) = source.duplicateStream()
        val digest = MessageDigest.getInstance("MD5")
        val key = DigestKeyGenerator.computeDigest(digest, showKey)
        return createTempFile(context.cacheDir, key).also { tempFile ->
            realInputStream.use { input -> tempFile.outputStream().use { input.copyTo(it) } }
        }.also {
            LogUtils.errorTagged("TAG", "InputStreamToFileDecoder decode: ${it.absolutePath}  $it")
        }.let {
            SimpleResource(it)
        }
    }

}

/*
 * Detects data whose first three bytes are P, A, G, copies a stream into memory so it can be read
 * twice, and routes Glide requests for PAGFile results into a PAGView through PagTarget.
 */
package com.quanetia.xindao.feature.image.pag

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import org.libpag.PAGFile
import org.libpag.PAGView
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

@Throws(IOException::class)
fun InputStream.isPagStream(): Boolean {
    val buffer = ByteArray(3)
    // Mark and reset rewind the stream after the peek, so a caller can still decode it from the
    // start; this relies on the stream supporting mark.
    mark(buffer.size)
    read(buffer)
    reset()
    return buffer.contentEquals(byteArrayOf('P'.code.toByte(), 'A'.code.toByte(), 'G'.code.toByte()))
}

fun File.isPagFile(): Boolean = if (isFile && canRead()) {
    val buffer = ByteArray(3)
    FileInputStream(this).use {
        // A file shorter than three bytes fills fewer bytes and counts as not PAG.
        if (it.read(buffer) != buffer.size) false
        else buffer[0].toInt() == 'P'.code && buffer[1].toInt() == 'A'.code && buffer[2].toInt() == 'G'.code
    }
} else false

/**
 * 复制一个流
 */
@Throws(IOException::class)
fun InputStream.duplicateStream(): Pair<InputStream, InputStream> {
    val tmpStream = ByteArrayOutputStream()
    val byte = ByteArray(1024)
    var count: Int
    while (read(byte).also { count = it } > -1) {
        tmpStream.write(byte, 0, count)
    }
    tmpStream.flush()

    val stream1: InputStream = ByteArrayInputStream(tmpStream.toByteArray())
    val stream2: InputStream = ByteArrayInputStream(tmpStream.toByteArray())
    return Pair(stream1, stream2)
}

fun RequestBuilder<PAGFile>.intoPagView(pagView: PAGView) {
    into(PagTarget(pagView))
}

fun RequestManager.asPagFile(): RequestBuilder<PAGFile> {
    return `as`(PAGFile::class.java)
}

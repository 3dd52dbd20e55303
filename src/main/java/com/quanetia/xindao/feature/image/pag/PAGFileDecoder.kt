package com.quanetia.xindao.feature.image.pag

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import java.io.File
import org.libpag.PAGFile

/** Decodes a .pag file (e.g. Glide's cached copy of a download) into a PAGFile. */
class PAGFileDecoder : ResourceDecoder<File, PAGFile> {
    override fun handles(source: File, options: Options) = source.isPagFile()

    override fun decode(source: File, width: Int, height: Int, options: Options) = source.loadPag()
}

/** Turns the file that InputStreamToFileDecoder wrote into a PAGFile. */
class PAGFileTranscoder : ResourceTranscoder<File, PAGFile> {
    override fun transcode(toTranscode: Resource<File>, options: Options) = toTranscode.get().loadPag()
}

/**
 * A loaded PAGFile for drawable targets. It only hands the file on: PAG's renderer is native only
 * and nothing here draws it.
 */
class PAGFileDrawable(val pagFile: PAGFile)

class PAGFileDrawableTranscoder : ResourceTranscoder<File, PAGFileDrawable> {
    override fun transcode(toTranscode: Resource<File>, options: Options) =
        PAGFile.Load(toTranscode.get().path)?.let { SimpleResource(PAGFileDrawable(it)) }
}

/** Null when the file can't be read as a PAG file, so Glide reports the load as failed. */
private fun File.loadPag(): Resource<PAGFile>? = PAGFile.Load(path)?.let { SimpleResource(it) }

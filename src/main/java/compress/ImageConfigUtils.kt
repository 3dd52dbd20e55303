package compress

import android.content.Context
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.quality
import java.io.File

/**
 * Re-encodes a picture at a lower quality before it is uploaded.
 */
object ImageConfigUtils {

    private const val QUALITY = 80

    /** A compressed copy of [file] in the cache folder, made by the Compressor library at [QUALITY]. */
    suspend fun compressImageByQuality(context: Context, file: File): File =
        Compressor.compress(context, file) { quality(QUALITY) }
}

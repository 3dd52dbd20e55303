package compress

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Re-encodes a picture at a lower JPEG quality before it is uploaded.
 */
object ImageConfigUtils {

    private const val QUALITY = 80

    /**
     * Writes [file] re-encoded as JPEG at [QUALITY] into the cache folder and returns the copy; a
     * file that doesn't decode as a picture is returned as it is.
     */
    suspend fun compressImageByQuality(context: Context, file: File): File = withContext(Dispatchers.IO) {
        val bitmap = BitmapFactory.decodeFile(file.absolutePath) ?: return@withContext file
        val dir = File(context.cacheDir, "compressor").apply { mkdirs() }
        val out = File(dir, file.nameWithoutExtension + ".jpg")
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
        bitmap.recycle()
        out
    }
}

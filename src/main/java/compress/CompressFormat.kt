package compress

import android.graphics.Bitmap.CompressFormat

/**
 * Change the [CompressFormat] of the resulting Bitmap.
 */
fun Compressor.compressFormat(format: CompressFormat) {
    // Adds a format config; the output is encoded with this Bitmap format.
    configure(FormatConfig(format))
}

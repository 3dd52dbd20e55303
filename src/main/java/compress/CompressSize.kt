package compress

/**
 * Adjust the max file size of the resulting Bitmap.
 *
 * The default value of [stepSize] is 10.
 *
 * The default value of [maxIteration] is 10.
 */
fun Compressor.compressSize(maxFileSize: Long, stepSize: Int = 10, maxIteration: Int = 10) {
    // Adds a size config carrying the byte limit, step size and iteration cap together.
    configure(SizeConfig(maxFileSize, stepSize, maxIteration))
}

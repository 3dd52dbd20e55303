/*
 * Adds a QualityConfig carrying quality to this Compressor's configuration.
 */
package compress

fun Compressor.compressQuality(quality: Int) {
    configure(QualityConfig(quality))
}

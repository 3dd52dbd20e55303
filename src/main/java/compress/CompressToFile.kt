/*
 * Adds a LoadingConfig holding destination to this Compressor through configure.
 */
package compress

import java.io.File

fun Compressor.compressToFile(destination: File) {
    configure(LoadingConfig(destination))
}

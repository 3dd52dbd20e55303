package com.quanetia.feature.album

import android.net.Uri

/**
 * One picked or taken picture: its uri, whether it came from the camera or a crop, and what the
 * album knows of it (size, path, MIME type, time taken).
 */
class MediaData @JvmOverloads constructor(
    val uri: Uri?,
    val isCamera: Boolean = false,
    val isCrop: Boolean = false,
) {
    var width: Int = 0
    var height: Int = 0
    var fileSize: Long = 0L
    var path: String? = null
    var mime: String? = null
    var createTime: Long = 0L

    val isGif: Boolean
        get() = mime.equals("image/gif", ignoreCase = true) || path?.endsWith(".gif", ignoreCase = true) == true

    val isVideo: Boolean
        get() = mime?.startsWith("video/") == true

    /** The uri to show the picture from. */
    val properUri: Uri? get() = uri

    /** The file type to report when the MIME type is unknown. */
    fun getDefaultType(isGif: Boolean): String = if (isGif) "gif" else "jpeg"
}

package com.quanetia.feature.album

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Size

internal object Utils {

    /** The picture's pixel size, read from its header (0 x 0 when it can't be read). */
    fun getImageSize(context: Context?, uri: Uri?): Size {
        if (context == null || uri == null) return Size(0, 0)
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        runCatching { context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) } }
        return Size(options.outWidth.coerceAtLeast(0), options.outHeight.coerceAtLeast(0))
    }
}

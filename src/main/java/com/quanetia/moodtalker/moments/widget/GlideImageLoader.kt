/*
 * Adapts the album's ImageLoader to the app's URI image helpers, choosing GIF or normal decoding
 * for each item.
 */
package com.quanetia.moodtalker.moments.widget

import android.widget.ImageView
import com.quanetia.feature.album.MediaData
import com.quanetia.feature.album.interfaces.ImageLoader
import com.quanetia.xindao.feature.image.glide.TransType
import com.quanetia.xindao.feature.image.loadUriImage
import com.quanetia.xindao.feature.image.loadUriThumbnail

class GlideImageLoader : ImageLoader {

    override fun loadPreview(data: MediaData, imageView: ImageView, asBitmap: Boolean) {
        // asBitmap forces normal decoding even for a GIF. Previews read properUri and thumbnails
        // read uri, and a null URI throws.
        if (asBitmap) {
            imageView.loadUriImage(data.properUri!!, TransType.NORMAL)
            return
        }
        if (data.isGif) {
            imageView.loadUriImage(data.properUri!!, TransType.GIF)
            return
        }
        imageView.loadUriImage(data.properUri!!, TransType.NORMAL)
    }

    override fun loadThumbnail(data: MediaData, imageView: ImageView, asBitmap: Boolean) {
        if (data.isGif) {
            imageView.loadUriImage(data.uri!!, TransType.GIF)
            return
        }
        // Thumbnails ignore asBitmap; non-GIF thumbnails load scaled with a multiplier of 0.6.
        imageView.loadUriThumbnail(data.uri!!, TransType.NORMAL, multiplier = 0.6f)
    }
}

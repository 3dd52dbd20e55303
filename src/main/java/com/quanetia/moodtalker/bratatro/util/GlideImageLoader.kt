/*
 * Adapts the album feature's ImageLoader to the project's Glide-backed image extensions, choosing
 * the GIF or normal transform for each item.
 */
package com.quanetia.moodtalker.bratatro.util

import android.widget.ImageView
import com.quanetia.feature.album.MediaData
import com.quanetia.feature.album.interfaces.ImageLoader
import com.quanetia.xindao.feature.image.loadUriImage
import com.quanetia.xindao.feature.image.loadUriThumbnail
import com.quanetia.xindao.feature.image.glide.TransType

class GlideImageLoader : ImageLoader {

    override fun loadPreview(data: MediaData, imageView: ImageView, asBitmap: Boolean) {
        // asBitmap takes priority, so a GIF loads as a still NORMAL image; preview reads properUri
        // and throws if it is null.
        if (asBitmap) {
            imageView.loadUriImage(data.properUri!!, TransType.NORMAL)
        } else if (data.isGif) {
            imageView.loadUriImage(data.properUri!!, TransType.GIF)
        } else {
            imageView.loadUriImage(data.properUri!!, TransType.NORMAL)
        }
    }

    override fun loadThumbnail(data: MediaData, imageView: ImageView, asBitmap: Boolean) {
        // Thumbnails read uri, not properUri, and do not consult asBitmap.
        if (data.isGif) {
            imageView.loadUriImage(data.uri!!, TransType.GIF)
        } else {
            imageView.loadUriThumbnail(data.uri!!, TransType.NORMAL, multiplier = 0.6f)
        }
    }
}

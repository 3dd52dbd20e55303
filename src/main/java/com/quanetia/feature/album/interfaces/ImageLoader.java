/*
 * Contract for drawing a MediaData item into an ImageView, either as a full preview or as a
 * thumbnail, given an orientation flag.
 */
package com.quanetia.feature.album.interfaces;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.quanetia.feature.album.MediaData;

public interface ImageLoader {
    void loadPreview(@NonNull MediaData data, @NonNull ImageView imageView, boolean isPortrait);
    void loadThumbnail(@NonNull MediaData data, @NonNull ImageView imageView, boolean isPortrait);
}

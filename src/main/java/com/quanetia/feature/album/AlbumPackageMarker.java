package com.quanetia.feature.album;

/**
 * 【Description】
 * <p>   Empty marker class.</p>
 */
public final class AlbumPackageMarker {
}

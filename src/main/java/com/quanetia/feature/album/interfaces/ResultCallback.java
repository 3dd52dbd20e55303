package com.quanetia.feature.album.interfaces;

import com.quanetia.feature.album.AlbumResult;

/**
 * 【Description】
 * <p>   The interface ResultCallback.</p>
 */
public interface ResultCallback {

    /**
     * Single-method callback that receives an AlbumResult.
     */
    void onResult(AlbumResult result);

}

package com.quanetia.feature.album.interfaces;

/**
 * 【Description】
 * <p>   The interface AlbumListener.</p>
 */
public interface AlbumListener {

    /**
     * Reports that the album closed; bResultOK is the flag passed along with it.
     */
    void onAlbumClose(boolean bResultOK);

}

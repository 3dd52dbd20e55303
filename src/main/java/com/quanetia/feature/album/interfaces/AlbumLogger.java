package com.quanetia.feature.album.interfaces;

/**
 * 【Description】
 * <p>   The interface AlbumLogger.</p>
 */
public interface AlbumLogger {

    /**
     * Each call takes a tag; one carries a text message, the other a Throwable.
     */
    void d(String tag, String message);

    void e(String tag, Throwable tr);

}

package com.quanetia.feature.album.interfaces;

import com.quanetia.feature.album.MediaData;

/**
 * 【Description】
 * <p>   The interface MediaFilter.</p>
 */
public interface MediaFilter {

    /**
     * Returns true for data this filter lets through; tag() labels the filter.
     */
    boolean accept(MediaData data);

    String tag();

}

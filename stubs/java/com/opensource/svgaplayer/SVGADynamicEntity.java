package com.opensource.svgaplayer;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for SVGAPlayer's replaceable images (not served by a registry): the bitmap or image URL
 * given for each key of the animation.
 */
public class SVGADynamicEntity {

    private final Map<String, Bitmap> images = new HashMap<>();
    private final Map<String, String> imageUrls = new HashMap<>();

    public void setDynamicImage(Bitmap bitmap, String forKey) {
        images.put(forKey, bitmap);
    }

    public void setDynamicImage(String url, String forKey) {
        imageUrls.put(forKey, url);
    }

    public Bitmap getDynamicImage(String key) {
        return images.get(key);
    }

    public String getDynamicImageUrl(String key) {
        return imageUrls.get(key);
    }
}

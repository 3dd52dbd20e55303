package org.libpag;

import android.graphics.Bitmap;

/**
 * Stand-in for libpag's image (the served package needs a native library that cannot load under
 * Robolectric): a bitmap that replaces an image layer of a PAGFile.
 */
public class PAGImage {

    private final Bitmap bitmap;

    private PAGImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static PAGImage FromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new PAGImage(bitmap);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}

/*
 * Gives callers EXIF metadata parsed from an input stream; any IOException from reading reaches
 * the caller.
 */
package com.quanetia.xindao.picview;

import android.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

public final class ExifReader {

    public static ExifInterface readExif(InputStream inputStream) throws IOException {
        return new ExifInterface(inputStream);
    }
}

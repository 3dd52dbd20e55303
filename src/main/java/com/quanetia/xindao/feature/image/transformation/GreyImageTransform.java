/*
 * Makes a greyscale copy of a bitmap for Glide. It draws the source into a pooled bitmap of the
 * same size through a zero-saturation color matrix. outWidth and outHeight are ignored. Every
 * instance writes the same fixed disk cache key.
 */
package com.quanetia.xindao.feature.image.transformation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

/**
 * 黑白图片变换
 */
public class GreyImageTransform extends BitmapTransformation {
    private final String ID = getClass().getName().concat("#grey");

    public void setCanvasBitmapDensity(@NonNull Bitmap toTransform,
                                       @NonNull Bitmap canvasBitmap) {
        canvasBitmap.setDensity(toTransform.getDensity());
    }


    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Falls back to ARGB_8888 when the source reports no config.
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), config);
        // Copying the density keeps the result displayed at the same scale as the source.
        setCanvasBitmapDensity(toTransform, result);
        Canvas canvas = new Canvas(result);

        ColorMatrix grayMatrix = new ColorMatrix();
        // Saturation 0 maps each pixel to its luminance, while alpha is kept.
        grayMatrix.setSaturation(0);

        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(grayMatrix));
        canvas.drawBitmap(toTransform, 0, 0, paint);
        return result;
    }


    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The bytes are the class name plus "#grey", identical for every instance.
        messageDigest.update(ID.getBytes(Key.CHARSET));
    }
}

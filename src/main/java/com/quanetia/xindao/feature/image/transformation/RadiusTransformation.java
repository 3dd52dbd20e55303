/*
 * Rounds a bitmap's corners for Glide. It paints the source as a shader over a rounded rectangle
 * on a pooled ARGB_8888 bitmap of the source's size. The radius is fixed at construction and
 * converted from dp unless told otherwise. The radius feeds equals, hashCode and the disk cache
 * key, so different radii are cached separately.
 */
package com.quanetia.xindao.feature.image.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.quanetia.cookielib.ScreenshotUtils;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

import com.bumptech.glide.util.Util;

import com.bumptech.glide.load.Key;

/**
 * 图片圆角变换
 */
public class RadiusTransformation extends BitmapTransformation {

    private final String ID = getClass().getName();
    private final int radius;

    public RadiusTransformation(Context context, int radius) {
        // Treats radius as dp by default.
        this(context, radius, true);
    }

    public RadiusTransformation(Context context, int radius, boolean is_dp) {
        if (is_dp) {
            // With is_dp true, the value is converted through ScreenshotUtils.dp2px with the given
            // context. Otherwise it is taken as pixels.
            this.radius = ScreenshotUtils.dp2px(context, radius);
        } else {
            this.radius = radius;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof RadiusTransformation) {
            RadiusTransformation other = (RadiusTransformation) o;
            // Compares only the converted pixel radius, so 8 dp and an equal pixel value count as
            // equal.
            return radius == other.radius;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the class-name hash with the radius hash, consistent with equals comparing
        // radius.
        return Util.hashCode(ID.hashCode(), Util.hashCode(radius));
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        //从池子中获取Bitmap
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        Bitmap outBitmap = pool.get(width, height, config);
        // Turns on alpha so the area outside the rounded rectangle can stay transparent.
        outBitmap.setHasAlpha(true);

        Canvas canvas = new Canvas(outBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The shader maps source pixels one to one, because the output has the source's exact
        // size. CLAMP only matters at the edges.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP));
        RectF rectF = new RectF(0, 0, width, height);
        // For example, radius 24 on a 200x100 source draws 24-pixel arcs at all four corners.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return outBitmap;
    }


    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key is the class name followed by the radius digits, e.g. 24 for a 24-pixel radius.
        messageDigest.update((ID + radius).getBytes(Key.CHARSET));
    }
}

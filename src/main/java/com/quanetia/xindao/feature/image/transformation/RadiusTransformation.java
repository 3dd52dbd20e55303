package com.quanetia.xindao.feature.image.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import b2.e_2;

import com.quanetia.xindao.feature.image.util.Utils;

import i2.i;

import java.security.MessageDigest;

import t2.o;

import y1.f;

/**
 * 图片圆角变换
 */
public class RadiusTransformation extends i {

    private final String ID = getClass().getName();
    private final int radius;

    public RadiusTransformation(Context context, int radius) {
        this(context, radius, true);
    }

    public RadiusTransformation(Context context, int radius, boolean is_dp) {
        if (is_dp) {
            // Converted once here; the radius then applies in pixels of the source bitmap.
            this.radius = Utils.dp2px(context, radius);
        } else {
            this.radius = radius;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof RadiusTransformation) {
            RadiusTransformation other = (RadiusTransformation) o;
            // Only radius is compared, matching the disk key, so transformations with equal radii
            // reuse cached results.
            return radius == other.radius;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Must stay consistent with equals: equal radii give equal hashes.
        return o.while_(ID.hashCode(), o.throw_(radius));
    }

    @Override
    public Bitmap transform(@NonNull e_2 pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        //从池子中获取Bitmap
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        Bitmap outBitmap = pool.try_(width, height, config);
        // Alpha is needed so the area outside the rounded corners stays transparent.
        outBitmap.setHasAlpha(true);

        Canvas canvas = new Canvas(outBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP));
        RectF rectF = new RectF(0, 0, width, height);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return outBitmap;
    }


    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The radius in pixels joins the key, e.g. a 12 px radius appends "12".
        messageDigest.update((ID + radius).getBytes(f.no));
    }
}

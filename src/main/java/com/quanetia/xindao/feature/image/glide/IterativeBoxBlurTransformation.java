/*
 * Blurs a bitmap by repeated box averaging. Each iteration replaces every pixel with the mean of a
 * window of 2 × radius + 1 pixels, first along every row and then along every column. transform
 * copies the input into a pooled ARGB_8888 bitmap, pulls its pixels into an int array, runs
 * blurLine over the array and writes it back. equals, hashCode and updateDiskCacheKey all depend
 * on iterations and radius alone, so instances with equal settings share cache entries.
 */
package com.quanetia.xindao.feature.image.glide;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

/**
 * An image transformation that performs an iterative box blur on the image.
 */
public final class IterativeBoxBlurTransformation extends BitmapTransformation {
    /**
     * Prefixes the disk cache key; changing this text makes earlier cached results unreachable.
     */
    private static final byte[] ID = "quanetia.IterativeBoxBlur.v1".getBytes(Key.CHARSET);

    private final int iterations;
    private final int radius;

    /**
     * @param iterations The number of iterations to perform when blurring the image.
     * @param radius The radius in pixels of the blur to perform.
     */
    public IterativeBoxBlurTransformation(int iterations, int radius) {
        // Radius 0 would give a one-pixel window that changes nothing, and zero iterations would
        // skip blurring altogether.
        if (iterations < 1 || radius < 1) {
            throw new IllegalArgumentException("Invalid blur");
        }
        this.iterations = iterations;
        this.radius = radius;
    }

    private void blurLine(int[] pixels, int[] workspace, int start, int stride, int length,
                          int[] dividedTable) {
        int idx = -radius;
        int ca = 0, cr = 0, cg = 0, cb = 0, pix;
        // Seeds the window for position 0 with the indices -radius to radius, clamped to the line,
        // so edge pixels count repeatedly. With radius 1 on a 4-pixel line, the window is p0 + p0
        // + p1.
        for (int i = idx; i <= radius; i++) {
            pix = pixels[start + stride * Math.max(0, Math.min(length - 1, i))];
            ca += pix >>> 24;
            cr += (pix >>> 16) & 0xff;
            cg += (pix >>> 8) & 0xff;
            cb += pix & 0xff;
        }

        for (int i = 0; i < length; i++) {
            workspace[i] = (dividedTable[ca] << 24) | (dividedTable[cr] << 16) | (dividedTable[cg] << 8)
                | dividedTable[cb];

            // Slides the window by dropping its left sample and adding the one past its right end,
            // so each line costs the same for any radius. With radius 1, i = 0 drops p0 and adds
            // p2, which gives p0 + p1 + p2 for position 1.
            pix = pixels[start + stride * Math.max(0, i - radius)];
            ca -= pix >>> 24;
            cr -= (pix >>> 16) & 0xff;
            cg -= (pix >>> 8) & 0xff;
            cb -= pix & 0xff;

            pix = pixels[start + stride * Math.min(length - 1, i + radius + 1)];

            ca += pix >>> 24;
            cr += (pix >>> 16) & 0xff;
            cg += (pix >>> 8) & 0xff;
            cb += pix & 0xff;
        }

        // Results are held in workspace and copied back only after the loop, because an in-place
        // write would feed already blurred pixels into later windows.
        for (int i = 0; i < length; ++i) {
            pixels[start + stride * i] = workspace[i];
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof IterativeBoxBlurTransformation)) {
            return false;
        }
        IterativeBoxBlurTransformation other = (IterativeBoxBlurTransformation) obj;
        return iterations == other.iterations && radius == other.radius;
    }

    @Override
    public int hashCode() {
        return iterations * 31 + radius;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap input, int outWidth, int outHeight) {
        int width = input.getWidth();
        int height = input.getHeight();

        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(input.hasAlpha());
        result.setDensity(input.getDensity());
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(input, 0, 0, null);

        // Number of ints per row (which can be larger than width).
        int stride = result.getRowBytes() / 4;
        int[] pixels = new int[stride * height];
        // Each of the four 8-bit lanes of an int is averaged separately and written back the same
        // way, so the result does not depend on which lane holds which colour.
        result.copyPixelsToBuffer(IntBuffer.wrap(pixels));

        int[] workspace = new int[Math.max(width, height)];

        int twiceRadius = radius * 2 + 1;
        int[] radiusTable = new int[twiceRadius * 256];
        for (int i = 0; i < radiusTable.length; i++) {
            // Rounded division table: with radius 2 the window has 5 samples, so a sum of 12 maps
            // to (2 + 12) / 5 = 2 and a sum of 13 maps to 3. The 1280 entries cover the largest
            // possible sum, 5 × 255 = 1275.
            radiusTable[i] = (radius + i) / twiceRadius;
        }

        for (int i = 0; i < iterations; i++) {
            for (int offset = 0; offset < height; offset++) {
                // blur horizontal line.
                blurLine(pixels, workspace, offset * stride, 1, width, radiusTable);
            }

            // Columns start at an offset below width and step by stride, so padding ints at the
            // end of each row are never read as pixels.
            for (int offset = 0; offset < width; offset++) {
                // blur vertical line.
                blurLine(pixels, workspace, offset, stride, height, radiusTable);
            }
        }

        result.copyPixelsFromBuffer(IntBuffer.wrap(pixels));
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
        // Two big-endian ints follow the ID, so iterations 3 and radius 2 add the bytes 00 00 00
        // 03 00 00 00 02.
        messageDigest.update(
            ByteBuffer.allocate(8).putInt(iterations).putInt(radius).array());
    }
}

/*
 * Two bitmap effects: blur runs a RenderScript blur intrinsic and writes the result back into the
 * given bitmap, and grayscale builds a new bitmap from a luminance-weighted copy of the pixels.
 */
package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class ImageEffects {

    public static Bitmap blur(Context context, Bitmap bitmap, int radius) {

        Bitmap inBmp = bitmap;
        // Each call creates its own RenderScript context and destroys it before returning.
        RenderScript rs = RenderScript.create(context);
        Allocation input = Allocation.createFromBitmap(rs, inBmp);
        Allocation output = Allocation.createTyped(rs, input.getType());
        ScriptIntrinsicBlur source = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        source.setInput(input);
        source.setRadius(radius);
        source.forEach(output);
        // The blurred pixels overwrite the input bitmap, so the caller's bitmap is changed and is
        // the object returned.
        output.copyTo(inBmp);
        rs.destroy();
        return inBmp;
    }

    public static Bitmap grayscale(Bitmap img) {
        int width, height;
        height = img.getHeight();
        width = img.getWidth();

        // Row-major buffer: the pixel at row i, column j is at index width * i + j.
        int [] allpixels = new int [ width * height];
        img.getPixels(allpixels, 0, width, 0, 0, width, height);
        for(int i =0; i < height; i++) {
            for(int j =0; j < width ; j++) {
                int p, r, g, b;
                int index = width * i + j;
                p = allpixels[index];
                // Fully transparent pixels are left untouched
                if (p!= 0 ){
                    // Only the color channels are extracted; the original alpha is dropped, since
                    // the pixel is written back with alpha 0xFF.
                    r = (p & 0x00FF0000) >> 16;
                    g = (p & 0x0000FF00) >> 8 ;
                    b = p & 0x000000FF ;
                    // Weighted luminance, written back as an opaque gray pixel
                    r = (int)(r * 0.44 + g * 0.45 + b * 0.11);
                    // For r=200, g=100, b=50 the weighted sum is 88 + 45 + 5.5 = 138.5, truncated
                    // to 138 (0x8A), giving 0xFF8A8A8A.
                    allpixels[index] = 0xFF000000 | (r << 16) | (r << 8) | r ;
                }
            }
        }
        // Stored as ARGB_4444, which keeps four bits per channel, so the gray levels written above
        // are quantized.
        Bitmap bmpGrayScale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        bmpGrayScale.setPixels(allpixels, 0, width, 0, 0, width, height);

        return bmpGrayScale;
    }
}

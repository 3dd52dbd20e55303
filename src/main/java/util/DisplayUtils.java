/*
 * Static helpers for unit conversion between px, dp and sp, for screen size, for file extensions
 * and null-tolerant collection checks, and for drawing a rounded, colored bitmap with centered
 * white text. Conversions read density from the context's resources, and screen size reads metrics
 * through a WindowManager cached in a static field. createRoundedTextDrawable wraps
 * createTextBitmap, which takes its size, corner and text size in dp and turns them into pixels
 * with dpToPx.
 */
package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.ColorRes;

import java.util.Collection;

public class DisplayUtils {

    /**
     * Set by the first call to getWindowManager and never reset, so it outlives any activity
     * passed in.
     */
    private static WindowManager windowManager;


    public static boolean isCollectionEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static Drawable createRoundedTextDrawable(Context context, int w, int h, int corner, String text, int textSize, @ColorRes int color) {
        return new BitmapDrawable(createTextBitmap(context, w, h, corner, text, textSize, color));
    }

    /**
     * Relies on getFileExtension lower-casing the suffix, so pic.GIF counts as a gif, while a name
     * with no dot or a trailing dot gives an empty extension and false.
     */
    public static boolean isGif(String picPath){
        String extension = getFileExtension(picPath);
        if ("gif".equals(extension)){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest value for positive inputs; at density
     * 2.0, 15px gives 7.5 + 0.5 = 8dp.
     */
    public static int pxToDp(Context context, float pxValue) {
        return (int) (pxValue / getDensity(context) + 0.5f);
    }

    public static int pxToSp(Context context, float pxValue) {
        return (int) (pxValue / getScaledDensity(context) + 0.5f);
    }

    /**
     * The metrics come from the default display of the cached WindowManager, so the sizes below
     * are in pixels.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager(context).getDefaultDisplay().getMetrics(metric);
        return metric;
    }

    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    public static int spToPx(Context context, float spValue) {
        final float scale = getScaledDensity(context);
        return (int) (spValue * scale + 0.5f);
    }

    /**
     * At density 3.0, 10dp gives 30 + 0.5 = 30.5, truncated to 30px.
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = getDensity(context);
        return (int) (dpValue * scale + 0.5f);
    }

    public static float getScaledDensity(Context context) {
        return context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static int getSize(Collection<?> c) {
        return c == null ? 0 : c.size();
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }


    public static String getFileExtension(final String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }

        final int fileExtensionIndex = fileName.lastIndexOf('.');
        // A dot at index 0 (as in .gif) or at the last position (as in photo.) yields an empty
        // string, so hidden file names and trailing dots have no extension.
        if (fileExtensionIndex <= 0 || fileExtensionIndex >= fileName.length() - 1) {
            return "";
        }

        final String suffix = fileName.substring(fileExtensionIndex + 1);
        return TextUtils.isEmpty(suffix) ? "" : suffix.toLowerCase();
    }

    private static WindowManager getWindowManager(Context context) {
        // Cached from the application context of the first context passed; later contexts reuse that WindowManager.
        if (windowManager == null) {
            windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }

    /**
     * Width, height, corner radius and text size are all in dp; color is a color resource ID, not
     * a color value, and is resolved below.
     */
    public static Bitmap createTextBitmap(Context context, int w, int h, int corner, String text, int textSize, @ColorRes int color) {
        int r = dpToPx(context, corner);
        Bitmap bitmap = Bitmap.createBitmap(dpToPx(context, w), dpToPx(context, h), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        RectF rect = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The rounded rectangle fills the whole bitmap in the resource color; the text is then
        // drawn over it in opaque white.
        paint.setColor(context.getResources().getColor(color));
        canvas.drawRoundRect(new RectF(0, 0, rect.width(), rect.height()), r, r, paint);
        paint.setColor(0xFFFFFFFF);
        paint.setTextSize(dpToPx(context, textSize));
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // Baseline that centers the text vertically in the rectangle
        float baseline = (rect.bottom + rect.top - fontMetrics.bottom - fontMetrics.top) / 2;
        // With CENTER alignment the x value is the text's midpoint. For a 60px-high bitmap with
        // font top -28 and bottom 8, the baseline is (60 + 0 - 8 + 28) / 2 = 40.
        canvas.drawText(text, rect.centerX(), baseline, paint);
        return bitmap;
    }
}

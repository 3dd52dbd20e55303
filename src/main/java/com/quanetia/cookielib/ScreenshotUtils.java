/*
 * Renders views into Bitmaps and post-processes them. The list and recycler captures inflate and
 * lay out every adapter item off screen, take each item's drawing cache and stack the caches top
 * to bottom in one tall bitmap. The scroll and plain view captures draw the view itself. Other
 * helpers convert dp to px, lay a view out at a fixed size, and crop, scale or save a bitmap as
 * PNG under the cache directory.
 */
package com.quanetia.cookielib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.collection.LruCache;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ScreenshotUtils {

    // 通过listView的adapter逐项绘制，累加出总高度
    public static Bitmap captureListView(ListView listView) {
        int h = 0;
        Bitmap bitmap;
        Adapter adapter = listView.getAdapter();
        // Every item is built, not only visible rows, each with a null convertView and measured at
        // the list's width and unbounded height. h sums the heights, so rows of 100, 80 and 120 px
        // give a 300 px bitmap.
        int itemscount = adapter.getCount();
        List<Bitmap> bitmaps = new ArrayList<>();
        for (int i = 0; i < itemscount; i++) {
            View childView = adapter.getView(i, null, listView);
            //查找子view的尺寸
            childView.measure(
                    View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            childView.layout(0, 0, childView.getMeasuredWidth(),
                    childView.getMeasuredHeight());
            childView.setDrawingCacheEnabled(true);
            //重新给childView建立缓存
            childView.buildDrawingCache();
            bitmaps.add(childView.getDrawingCache());
            h += childView.getMeasuredHeight();
        }
        bitmap = Bitmap.createBitmap(listView.getMeasuredWidth(), h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        int iHeight = 0;
        // Each row's cache is drawn at the running offset and then recycled, so the bitmaps
        // gathered above are unusable afterwards.
        for (int i = 0, len = bitmaps.size(); i < len; i++) {
            Bitmap bmp = bitmaps.get(i);
            canvas.drawBitmap(bmp, 0, iHeight, paint);
            iHeight += bmp.getHeight();
            bmp.recycle();
        }
        return bitmap;
    }

    // 普通View的截屏
    public static Bitmap captureView(View view) {
        //重新建立绘制缓存
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        //这样就截取到了这个view那时候的图片
        Bitmap bitmap = view.getDrawingCache();
        // Returns null when the view yields no drawing cache. The copy matters because turning the
        // cache off frees the cached bitmap.
        Bitmap mBitmap = null;
        if (bitmap != null) {
            //因为接下来要关闭cache了，这里复制出来新的bitmap
            mBitmap = Bitmap.createBitmap(bitmap);
            view.setDrawingCacheEnabled(false);
        }
        return mBitmap;
    }

    public static Bitmap captureRecyclerView(RecyclerView recyclerView) {
        Bitmap bitmap = null;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // With no adapter the method returns null.
        if (adapter != null) {
            int size = adapter.getItemCount();
            int height = 0;
            Paint paint = new Paint();
            int iHeight = 0;
            final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
            final int cacheSize = maxMemory / 8;
            LruCache<String, Bitmap> bitmaCache = new LruCache<>(cacheSize);
            for (int i = 0; i < size; i++) {
                // A fresh holder is created for every position with that position's view type,
                // bound, then measured and laid out like the list rows.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                holder.itemView.measure(
                        View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(),
                        holder.itemView.getMeasuredHeight());
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                Bitmap drawingCache = holder.itemView.getDrawingCache();
                if (drawingCache != null) {
                    // Caches are keyed by position so the drawing loop can take them back in
                    // order. An item with no cache still adds its height.
                    bitmaCache.put(String.valueOf(i), drawingCache);
                }
                height += holder.itemView.getMeasuredHeight();
            }
            bitmap = Bitmap.createBitmap(recyclerView.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Drawable bgDrawable = recyclerView.getBackground();
            // Only a ColorDrawable background is painted under the items; any other background
            // leaves the bitmap transparent there.
            if (bgDrawable instanceof ColorDrawable) {
                ColorDrawable colorDrawable = (ColorDrawable) bgDrawable;
                int color = colorDrawable.getColor();
                canvas.drawColor(color);
            }
            for (int i = 0; i < size; i++) {
                Bitmap bitmap1 = bitmaCache.get(String.valueOf(i));
                // Missing positions are skipped without advancing iHeight, so later items move up.
                if (bitmap1 == null) {
                    continue;
                }
                canvas.drawBitmap(bitmap1, 0f, iHeight, paint);
                iHeight += bitmap1.getHeight();
                bitmap1.recycle();
            }
        }
        return bitmap;
    }

    public static int dp2px(Context context, float dip) {
        float v = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 to round to the nearest pixel: 10dp at density 2.75 is 27.5, which becomes 28
        // px.
        int px = (int) (dip * v + 0.5f);
        return px;
    }

    // 通过ScrollView来获取，在ScrollView里面没有获取实际高度的方法，但是可以通过一个循环来算出实际高度
    public static Bitmap captureScrollView(ScrollView scrollView) {
        Bitmap bitmap = null;
        int h = 0;
        // Sums the children's current laid-out heights and, as a side effect, paints each child's
        // background white. The RGB_565 bitmap has no alpha channel.
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * Lays out at the parent size, measures exactly at that size, then lays out again at the
     * measured size. This gives the view a size for drawViewToBitmap, which uses measured
     * dimensions.
     */
    public static void layoutView(View v, int parentWidth, int parentHeight) {
        v.layout(0, 0, parentWidth, parentHeight);
        int width = View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(parentHeight, View.MeasureSpec.EXACTLY);
        v.measure(width, height);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    public static boolean saveBitmap(Context context, Bitmap bitmap, String bitName) {
        boolean result = false;
        String fileName;
        File file;
        // 外部存储可用或不可移除时使用外部缓存目录，否则使用内部缓存目录
        String cacheDir;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            cacheDir = context.getExternalCacheDir().getPath();
        } else {
            cacheDir = context.getCacheDir().getPath();
        }
        String path = cacheDir + File.separator + "scene";
        File dir = new File(path);
        if (!dir.exists()) {
            // mkdir creates only the scene folder; its parent is the chosen cache directory.
            dir.mkdir();
        }
        fileName = bitName + ".png";
        file = new File(path, fileName);
        // A file that already exists under that name is left alone, and the method returns false.
        if (!file.exists()) {
            try {
                // The internal cache dir is always written; the external one only while external
                // storage is mounted.
                if (cacheDir.equals(context.getCacheDir().getPath())
                        || Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    FileOutputStream fos = new FileOutputStream(file);
                    try {
                        // PNG is lossless, so quality 100 has no effect. The stream is closed even
                        // if compress or flush throws.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.flush();
                    } finally {
                        fos.close();
                    }
                    // result becomes true only after writing and closing finish without an
                    // IOException.
                    result = true;
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static Bitmap drawViewToBitmap(View view) {
        // Uses measured size, so the view must be measured first, as layoutView does; a zero
        // dimension makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    public static Bitmap centerCrop(Bitmap src, int newWidth, int newHeight) {

        Bitmap dst = src;
        int srcWidth = dst.getWidth();
        int srcHeight = dst.getHeight();

        // Crops only when both target sides fit: 400x300 to 200x200 gives offsets 100 and 50.
        // Otherwise src comes back unchanged and unrecycled.
        if (newWidth <= srcWidth && newHeight <= srcHeight) {
            int xOffset = (srcWidth - newWidth) / 2;
            int yOffset = (srcHeight - newHeight) / 2;

            Bitmap tmp = Bitmap.createBitmap(dst, xOffset, yOffset, newWidth, newHeight);
            // When a new bitmap came back, the source is recycled, so callers must not use src
            // afterwards.
            if (tmp != src && !src.isRecycled()) {
                src.recycle();
            }
            dst = tmp;
        }
        return dst;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        if (bitmap == null) {
            return null;
        }
        int orgHeight = bitmap.getHeight();
        int orgWidth = bitmap.getWidth();
        // Returned as is when either side is already at or below its target. Otherwise each axis
        // is scaled separately, so 1000x800 to 500x200 uses 0.5 and 0.25 and changes the aspect
        // ratio.
        if (orgHeight <= newHeight || orgWidth <= newWidth){
            return bitmap;
        }
        Matrix matrix = new Matrix();
        float scaleW = (float) newWidth / orgWidth;
        float scaleH = (float) newHeight / orgHeight;
        matrix.postScale(scaleW, scaleH);
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, orgWidth, orgHeight, matrix, false);
        // The original is recycled once the scaled copy exists.
        if (!bitmap.isRecycled()){
            bitmap.recycle();
        }
        return result;
    }
}

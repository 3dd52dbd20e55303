/*
 * Wraps a View's click listener so the callback skips taps that arrive within 400 ms of the
 * previous tap, and uses a view tag to remember when the last tap happened.
 */
package com.quanetia.feature.album.ui;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * 【Description】
 * <p>   还是标记一下 防止快速点击的逻辑</p>
 */
public class ClickHelper {

    private final static long DELAY_LIMIT = 400;
    private final static int LAST_CLICK_TAG = 1123460103;

    public static void listen(@NonNull View view, @NonNull ClickListener callback) {
        view.setOnClickListener(clickedView -> {
            long currentTime = System.currentTimeMillis();
            Object tag = clickedView.getTag(LAST_CLICK_TAG);
            if (tag == null) {
                callback.onClick();
            } else if (tag instanceof Long && (currentTime - (long) tag) > DELAY_LIMIT) {
                callback.onClick();
            }
            // The time is stored even for skipped taps, so taps at 0, 300 and 600 ms fire only the
            // first, since each later gap is 300 ms.
            clickedView.setTag(LAST_CLICK_TAG, currentTime);
        });
    }

    public interface ClickListener {
        void onClick();
    }

}

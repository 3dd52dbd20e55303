/*
 * Staggered grid layout manager that runs the superclass scroll-state and layout callbacks inside
 * try/catch, logging any Exception through Logger.e instead of letting it propagate.
 */
package com.quanetia.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quanetia.cookielib.Logger;

public class SafeStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    public SafeStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public SafeStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    /**
     * Only Exception subclasses are caught; an Error such as OutOfMemoryError still propagates.
     */
    @Override
    public void onScrollStateChanged(int state) {
        try {
            super.onScrollStateChanged(state);
        } catch (Exception e) {
            Logger.e("onScrollStateChanged--" + e);
        }
    }

    /**
     * The exception is logged with its toString and this call returns normally, so RecyclerView
     * carries on as if layout had finished.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            Logger.e("onLayoutChildren--" + e);
        }
    }
}

/*
 * Offsets the cells of an n-column RecyclerView grid, putting space under each row and splitting
 * the horizontal gaps so every cell gives up the same width.
 */
package com.quanetia.feature.album.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 【Description】
 * <p> 九宫格分割线</p>
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int n, space, part;

    public GridItemDecoration(int n, int space) {
        this.n = n;
        this.space = space;
        this.part = (space * (n - 1)) / n;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        int column = position % n;
        // With n=3 and space=10, part is 20/3 = 6, so columns 0, 1 and 2 get left offsets 0, 3, 6
        // and right offsets 6, 3, 0.
        outRect.left = Math.round((float) (part * column) / ((float) (n - 1)));
        outRect.right = part - outRect.left;
        outRect.top = 0;
        outRect.bottom = space;
    }
}

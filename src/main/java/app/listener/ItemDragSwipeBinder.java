/*
 * Interface for attaching drag and swipe listeners to items; either listener may be null.
 */
package app.listener;

import androidx.annotation.Nullable;

/**
 * 上下拖拽（拉）与 左右滑动事件 设置的接口
 */
public interface ItemDragSwipeBinder {

    void setOnItemDragListener(@Nullable OnItemDragListener listener);

    void setOnItemSwipeListener(@Nullable OnItemSwipeListener listener);
}

package app.listener;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

/**
 * item 左右滑动事件监听
 */
public interface OnItemSwipeListener {

    /**
     * item 开始侧滑时触发
     *
     * @param viewHolder 当前侧滑的 item holder
     * @param pos        当前侧滑item 下标
     */
    void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos);

    /**
     * item 进行左右侧滑移动时触发
     *
     * @param canvas            canvas
     * @param viewHolder        被移动的 item holder
     * @param dX                X 轴 移动
     * @param dY                Y 轴 移动
     * @param isCurrentlyActive 按住
     */
    void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive);

    /**
     * item 结束侧滑时触发
     *
     * @param viewHolder 当前侧滑结束的 item holder
     * @param pos        当前侧滑结束的 item 下标
     */
    void clearView(RecyclerView.ViewHolder viewHolder, int pos);

    /**
     * item 侧滑到头自动删除后触发
     *
     * @param viewHolder 当前侧滑的 item holder
     * @param pos        当前侧滑item 下标
     */
    void onItemSwipe(RecyclerView.ViewHolder viewHolder, int pos);
}

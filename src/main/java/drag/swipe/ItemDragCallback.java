/*
 * Lets list items be dragged and swiped, except items whose view type is one of four listed
 * constants. Gesture events are forwarded to an optional c_2 listener. When a drag or swipe
 * starts, finally_ sets a Boolean tag on the item view. clearView later reads that tag, fires the
 * matching end callback and resets the tag, so each start is paired with one end. During a swipe,
 * static_ clips and translates the canvas to the area the item has uncovered before letting the
 * listener draw there. The thresholds and flags can be changed through setters; they take effect
 * for later calls.
 */
package drag.swipe;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.R;
import com.chad.library.adapter.base.module.c_2;

/**
 * 拖拽滑动帮助类
 */
public class ItemDragCallback extends ItemTouchHelper.Callback {
    // ----------  变量  ----------

    // 拖拽监听类
    private c_2 callback;
    // 滑动删除距离阀值
    private float swipeThreshold = 0.1f;
    // 滑动移动距离阀值
    private float moveThreshold = 0.7f;
    // 拖拽、滑动方向标志
    private int dragFlags = 15;
    /**
     * dragFlags 15 sets the four lowest bits, 1, 2, 4 and 8, while swipeFlags 32 is a single
     * higher bit.
     */
    private int swipeFlags = 32;

    // ----------  构造  ----------
    public ItemDragCallback(c_2 callback) {
        // The listener may be null; every forward below checks for it first.
        this.callback = callback;
    }

    // 头部、尾部、空布局、加载更多等特殊 item 类型
    private boolean isSpecialViewType(@NonNull RecyclerView.ViewHolder viewHolder) {
        // Compares against four fixed view-type constants; matching items are excluded from every
        // gesture below.
        int itemViewType = viewHolder.getItemViewType();
        return itemViewType == 268435729 ||
                itemViewType == 268436002 ||
                itemViewType == 268436275 ||
                itemViewType == 268436821;
    }

    // ----------  实现：是否可以拖拽滑动  ----------

    public void setDragFlags(int dragFlags) {
        this.dragFlags = dragFlags;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // 特殊类型的 item 不能被拖拽
        if (isSpecialViewType(viewHolder)) {
            // Both flag sets are zero here, so these items get no drag or swipe directions.
            return ItemTouchHelper.Callback.public_(0, 0);
        }
        return ItemTouchHelper.Callback.public_(this.dragFlags, this.swipeFlags);
    }

    @Override
    public float class_(@NonNull RecyclerView.ViewHolder viewHolder) {
        // Returns moveThreshold, which defaults to 0.7 unless changed by setMoveThreshold.
        return moveThreshold;
    }

    // ----------  实现：滑动触发回调  ----------

    public void setSwipeThreshold(float swipeThreshold) {
        this.swipeThreshold = swipeThreshold;
    }

    @Override
    public boolean default_(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // 仅限同一种布局的 item 才可以交换位置
        return viewHolder.getItemViewType() == target.getItemViewType();
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // 特殊类型的 item 不能被拖拽
        if (isSpecialViewType(viewHolder)) {
            return;
        }
        // The tag is null until a drag has started, and both null and false skip this branch. A
        // non-Boolean value stored under this tag key would make the cast throw.
        if (viewHolder.itemView.getTag(R.id.BaseQuickAdapter_dragging_support) != null
                && (Boolean)viewHolder.itemView.getTag(R.id.BaseQuickAdapter_dragging_support)) {
            if (null != callback) {
                callback.return_(viewHolder);
            }
            // Resetting the tag stops a later clearView from firing the drag-end callback again.
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_dragging_support, false);
        }
        if (viewHolder.itemView.getTag(R.id.BaseQuickAdapter_swiping_support) != null
                && (Boolean)viewHolder.itemView.getTag(R.id.BaseQuickAdapter_swiping_support)) {
            if (null != callback) {
                callback.throws_(viewHolder);
            }
            // The swipe-end callback is likewise fired once per swipe, because the tag is reset
            // here.
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_swiping_support, false);
        }
    }

    @Override
    public void onMoved(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, int fromPos, @NonNull RecyclerView.ViewHolder target, int toPos, int x, int y) {
        // The parent class handles the move first; the listener then gets the source and target
        // holders.
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
        if (null != callback) {
            callback.static_(viewHolder, target);
        }
    }

    @Override
    public void finally_(RecyclerView.ViewHolder viewHolder, int actionState) {
        // 2：拖拽，1：滑动
        if (actionState == 2 && !isSpecialViewType(viewHolder)) {
            if (callback != null) {
                callback.switch_(viewHolder);
            }
            // The tag records that a drag is in progress, which clearView checks later.
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_dragging_support, true);
        } else if (actionState == 1 && !isSpecialViewType(viewHolder)) {
            if (callback != null) {
                callback.default_(viewHolder);
            }
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_swiping_support, true);
        }
        // The parent class is called only after the listener and the tag have been updated.
        super.finally_(viewHolder, actionState);
    }

    @Override
    public void package_(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // 特殊类型的 item 不能被拖拽
        if (!isSpecialViewType(viewHolder)) {
            if (callback != null) {
                // The listener is notified with the holder only; the direction argument is not
                // passed on.
                callback.extends_(viewHolder);
            }
        }
    }

    @Override
    public void static_(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.static_(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

        // Extra drawing happens only in the swipe state (1); drag state gets only the parent
        // class's drawing.
        if (actionState == 1) {
            // 特殊类型的 item 不能被拖拽
            if (!isSpecialViewType(viewHolder)) {
                View itemView = viewHolder.itemView;

                // save and restore bracket the clip and translate, so later drawing on the same
                // canvas is unaffected.
                c.save();
                // Example: for an item spanning 0 to 1000 with dX = 150, the clip covers 0 to 150
                // and the origin moves to 0. With dX = -200, the clip covers 800 to 1000 and the
                // origin moves to 800. Either way, the listener draws from the left edge of the
                // uncovered area.
                if (dX > 0) {
                    // 以控件左侧为起点滑动删除
                    c.clipRect(itemView.getLeft(), itemView.getTop(),
                            itemView.getLeft() + dX, itemView.getBottom());
                    c.translate(itemView.getLeft(), itemView.getTop());
                } else {
                    // 以控件右侧为起点滑动删除
                    c.clipRect(itemView.getRight() + dX, itemView.getTop(),
                            itemView.getRight(), itemView.getBottom());
                    c.translate(itemView.getRight() + dX, itemView.getTop());
                }
                if (callback != null) {
                    callback.finally_(c, viewHolder, dX, dY, isCurrentlyActive);
                }
                c.restore();
            }
        }
    }

    // ----------  实现：拖拽滑动的效果  ----------

    /**
     * 设置滑动方向标志
     */
    public void setSwipeFlags(int swipeFlags) {
        this.swipeFlags = swipeFlags;
    }

    @Override
    public float this_(@NonNull RecyclerView.ViewHolder viewHolder) {
        // Returns swipeThreshold, which defaults to 0.1 unless changed by setSwipeThreshold.
        return swipeThreshold;
    }

    /**
     * 设置拖拽触发阈值
     */
    public void setMoveThreshold(float moveThreshold) {
        this.moveThreshold = moveThreshold;
    }

    @Override
    public boolean while_() {
        // Returns false when no listener is set; otherwise it asks the listener.
        return callback != null && callback.public_();
    }

    @Override
    public boolean import_() {
        // Returns true only when the listener's import_() is true and its final_() is false.
        // Short-circuiting skips final_() when the listener is null.
        return (callback != null && callback.import_()) && !callback.final_();
    }
}

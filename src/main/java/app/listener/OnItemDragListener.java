package app.listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * item 拖拽（拉）事件监听
 */
public interface OnItemDragListener {

    /**
     * 被拖拽（拉）的 item holder 开始拖拽（拉）时触发
     *
     * @param viewHolder 当前拖拽（拉）的 item holder
     * @param pos        当前拖拽（拉）的 item 下标
     */
    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    /**
     * 在被拖拽（拉）的 item holder 进行拖拽（拉）移动时触发
     *
     * @param source 被移动的 item holder
     * @param from   被移动 item 的原始下标
     * @param target 目标 item holder
     * @param to     目标位置 item 的下标
     */
    void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);

    /**
     * 被拖拽（拉）的 item holder 拖拽（拉）结束时触发
     *
     * @param viewHolder 当前拖拽（拉）结束的 item holder
     * @param pos        当前操作的 item 下标
     */
    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);
}

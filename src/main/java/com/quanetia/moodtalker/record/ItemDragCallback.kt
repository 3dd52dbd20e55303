/*
 * Lets the user drag a list item freely over the screen, without reordering or swiping, and
 * detects whether it is released over the bottle area along the bottom edge. When a drag starts,
 * onSelectedChanged scales the item up to 1.2 and posts itemToggle true. On each frame while the
 * user holds the item, onChildDraw recomputes pushOnBottle from the item's vertical centre. In
 * clearView the item scales back to 1, itemToggle gets false and, if pushOnBottle is still set,
 * itemPushBottle gets the item's adapter position.
 */
package com.quanetia.moodtalker.record

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.quanetia.util.dp
import com.quanetia.util.logger.getFileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.feature.base.utils.phoneScreenHeight
import com.quanetia.xindao.feature.base.utils.phoneScreenWidth
import java.util.WeakHashMap
import timber.log.Timber

class ItemDragCallback(private val viewModel: RecordMainVM) : ItemTouchHelper.Callback() {

    /**
     * Holds the running scale animator for each item view, so a new animation can cancel the
     * unfinished one; weak keys let recycled or detached views be collected.
     */
    private val animMap = WeakHashMap<View, Animator>()

    /**
     * Bottle height follows screen width relative to a 375 baseline, with the width capped at
     * 420.dp; on a 750 px wide screen under the cap, 140 * 750 / 375 = 280.
     */
    private val bottleHeight by lazy {
        140f * phoneScreenWidth().coerceAtMost(420.dp) / 375f
    }
    /**
     * Screen y of the bottle's top edge; with a 1600 px screen and a 280 px bottle this is 1320.
     */
    private val limitLine: Float by lazy {
        phoneScreenHeight() - bottleHeight
    }
    /**
     * Reused buffer for getLocationOnScreen, so the per-frame check allocates nothing.
     */
    private val locArr by lazy { IntArray(2) }

    /**
     * True only while an item is selected, so frames drawn after release cannot change
     * pushOnBottle and the value from the last held frame reaches clearView.
     */
    private var userTouch = false
    private var pushOnBottle = false
    private var lastViewHolder: RecyclerView.ViewHolder? = null

    /**
     * When set, getMovementFlags returns no directions so no drag can start, and onSelectedChanged
     * ignores selection changes.
     */
    var dragDisable = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val flag = if (dragDisable) {
            makeMovementFlags(0, 0)
        } else {
            makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0)
        }
        return flag
    }

    /**
     * Returning false means items are never reordered, so the dragged item keeps its adapter
     * position for clearView.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ) = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

    }

    override fun isItemViewSwipeEnabled() = false

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // 禁用拖动时不做处理
        if (dragDisable) {
            return
        }
        val msg = "ItemDragCallback= onSelectedChanged: ${viewHolder?.bindingAdapterPosition}"
        Timber.tag("").d(msg)
        if (isFileLoggingEnabled()) {
            getFileLogger()?.writeLog(msg)
        }
        // A null viewHolder means the drag has ended.
        userTouch = viewHolder != null
        if (viewHolder != null) {
            lastViewHolder = viewHolder
            // Cancels any unfinished scale-down, and initScale starts from the current scale so
            // the item does not jump.
            animMap.remove(viewHolder.itemView)?.cancel()
            AnimatorSet().apply {
                val initScale = viewHolder.itemView.scaleX
                playTogether(
                    ObjectAnimator.ofFloat(
                        viewHolder.itemView,
                        "scaleX",
                        initScale,
                        1.2f,
                    ),
                    ObjectAnimator.ofFloat(
                        viewHolder.itemView,
                        "scaleY",
                        initScale,
                        1.2f
                    )
                )
                duration = 240
                start()
                animMap[viewHolder.itemView] = this
            }
            viewModel.itemToggle.postEvent(true)
        }
        // A new drag resets the flag and makes sure an item hidden after an earlier drop is
        // visible again.
        if (viewHolder != null) {
            pushOnBottle = false
            viewHolder.itemView.alpha = 1f
        } else if (pushOnBottle) {
            // When a drag ends over the bottle, the released item is hidden instead of being shown
            // sliding back.
            lastViewHolder?.itemView?.alpha = 0f
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        val msg = "ItemDragCallback= clearView: ${viewHolder.bindingAdapterPosition}, $pushOnBottle"
        Timber.tag("").d(msg)
        if (isFileLoggingEnabled()) {
            getFileLogger()?.writeLog(msg)
        }
        // 清空缩放动画
        animMap.remove(viewHolder.itemView)?.cancel()
        AnimatorSet().apply {
            val initScale = viewHolder.itemView.scaleX
            playTogether(
                ObjectAnimator.ofFloat(
                    viewHolder.itemView,
                    "scaleX",
                    initScale,
                    1f,
                ),
                ObjectAnimator.ofFloat(
                    viewHolder.itemView,
                    "scaleY",
                    initScale,
                    1f
                )
            )
            duration = 240
            start()
            animMap[viewHolder.itemView] = this
        }
        viewModel.itemToggle.postEvent(false)
        // A negative position means the holder is not bound to an item, so no push event is
        // posted.
        val adapterPosition = viewHolder.bindingAdapterPosition
        if (pushOnBottle && adapterPosition >= 0) {
            // 松手时落在瓶子上，通知放入瓶子
            viewModel.itemPushBottle.postEvent(adapterPosition)
            // Reset so the next drag starts without a stale drop.
            pushOnBottle = false
        }
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean,
    ) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        val msg = "ItemDragCallback= onChildDraw: $dX,$dY-$actionState"
        Timber.tag("").d(msg)
        if (isFileLoggingEnabled()) {
            getFileLogger()?.writeLog(msg)
        }
        val posMsg = "ItemDragCallback= onChildDraw: ${dY + viewHolder.itemView.top} ," +
                "${recyclerView.measuredHeight}"
        Timber.tag("").d(posMsg)
        if (isFileLoggingEnabled()) {
            getFileLogger()?.writeLog(posMsg)
        }
        // Skips the bottle check for frames drawn after release.
        if (!userTouch) return
        viewHolder.itemView.getLocationOnScreen(locArr)
        // 拖动项中心越过瓶子上沿时视为放入瓶子
        pushOnBottle = locArr[1] + viewHolder.itemView.measuredHeight / 2f > limitLine
    }

    /**
     * Returning 0 turns off auto-scrolling when the item is dragged past the list's edges.
     */
    override fun interpolateOutOfBoundsScroll(
        recyclerView: RecyclerView,
        viewSize: Int,
        viewSizeOutOfBounds: Int,
        totalSize: Int,
        msSinceStartScroll: Long,
    ) = 0
}

/*
 * Shows a blind box as a 3 by 3 grid of item views inside a ConstraintLayout that is tilted
 * slightly backwards. Nine items are created hidden at construction. Once a real width arrives,
 * onSizeChanged places them from that width, reveals them and wires taps to onItemClick with the
 * item's index. setData gives each item its option in grid order, and updateOpenStep advances one
 * item's open state.
 */
package com.quanetia.moodtalker.bratatro.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.ui.setOnClick
import com.quanetia.xindao.entity.speech.HealingBlindBoxBean
import com.quanetia.xindao.entity.speech.HealingBlindBoxOptionBean

class HealingBlindBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * index is the grid position, counted row by row from 0.
     */
    interface BlindBoxItemClickListener {
        fun onItemClicked(index: Int, itemView: HealingBlindBoxItemView)
    }

    private val itemViews = mutableListOf<HealingBlindBoxItemView>()
    private var blindBox: HealingBlindBoxBean? = null

    var onItemClick: BlindBoxItemClickListener? = null

    /**
     * Width the grid was last laid out for, so a repeated size change skips the relayout.
     */
    var lastWidth = 0

    init {
        View.inflate(context, R.layout.mdr_blindbox_view, this)

        clipChildren = false

        for (i in 0..8) {
            val itemView = HealingBlindBoxItemView(context)
            addView(itemView)
            itemViews.add(itemView)

            // Stays invisible until setItemViews has placed it.
            itemView.alpha = 0f
        }
    }

    private fun onItemViewTapped(itemView: HealingBlindBoxItemView) {
        // The tag is the grid index assigned in setItemViews, which also installs this handler.
        val index = itemView.tag as Int
        onItemClick?.onItemClicked(index, itemView)
    }

    private fun setItemViews() {

        val boxPadding = width * 6 / 304f //盲盒内边距
        val itemSpace = width * 4 / 304f //盲盒内部间距
        val boxDstWidth = width //盲盒容器，总宽度
        // Sizes scale from a 304-wide design. At width 304 the padding is 6, the gap is 4 and each
        // item is (304 - 12 - 8) / 3 ≈ 94.67, truncated to 94.
        val itemDstWidth = (boxDstWidth - 2 * boxPadding - 2 * itemSpace) / 3 //单个盲盒宽度


        var index = 0
        for (row in 0 until 3) {
            for (col in 0 until 3) {
                val index = row * 3 + col


                val itemView: View

                if (index < itemViews.size) {
                    itemView = itemViews[index]
                } else {
                    itemView = HealingBlindBoxItemView(context)
                    addView(itemView)
                    itemViews.add(itemView)
                }

                // For column 1 at width 304, the left margin is 6 + (94.67 + 4) = 104.67, stored
                // as 104.
                val left = boxPadding + col * (itemDstWidth + itemSpace)
                val top = boxPadding + row * (itemDstWidth + itemSpace)

                val params = itemView.layoutParams as? LayoutParams
                    ?: LayoutParams(itemDstWidth.toInt(), itemDstWidth.toInt())

                params.height = itemDstWidth.toInt()
                params.width = itemDstWidth.toInt()
                params.topToTop = LayoutParams.PARENT_ID
                params.leftToLeft = LayoutParams.PARENT_ID

                params.leftMargin = left.toInt()
                params.topMargin = top.toInt()

                itemView.layoutParams = params
            }
        }

        // Tags follow list order, which matches the row-major order used above.
        index = 0
        itemViews.forEach {
            it.alpha = 1f
            it.tag = index
            it.setOnClick(
                onClick = { view ->
                    onItemViewTapped(view as HealingBlindBoxItemView)
                }
            )
            index++
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The bottom-center pivot makes the rotation tilt the box around its bottom edge.
        if (w > 0 && w != lastWidth) {
            lastWidth = w
            pivotX = w / 2f
            pivotY = h * 1.0f

            rotationX = 6.4f

            setItemViews()
        }
    }

    fun setData(blindBox: HealingBlindBoxBean?) {
        this.blindBox = blindBox

        var index = 0
        // Each call takes the option at the shared index and then advances it, so items get
        // options in list order; positions past the list get null.
        fun updateItemView(itemView: HealingBlindBoxItemView, options: List<HealingBlindBoxOptionBean>?) {
            val option = options?.getOrNull(index)
            option?.let { it.boxId = blindBox?.id }
            itemView.setData(option, index)
            // Opened options jump straight to step 3; unopened or missing ones get updateOpenStep
            // instead.
            option?.takeIf { it.isOpened == 1 }
                ?.let {
                    itemView.setOpenStep(3)
                } ?: itemView.updateOpenStep()

            index++
        }

        val options = blindBox?.itemList

        if (options.isNullOrEmpty()) {
            itemViews.forEach {
                updateItemView(it, null)
            }
            return
        }
        itemViews.forEach {
            updateItemView(it, options)
        }
    }

    fun updateOpenStep(index: Int, highlight: Boolean = false) {
        // An index at or past the item count is ignored.
        if (index < itemViews.size) {
            itemViews[index].updateOpenStep(highlight)
        }
    }

}

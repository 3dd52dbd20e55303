/*
 * Inflates a quadrant card layout into itself and colours it by a quadrant type read from XML,
 * with a title and content text. The three children are looked up by position on first use, so the
 * layout must keep them in order: background holder, content text, title. The type and title come
 * from attributes at construction, while content may arrive at any time through showContent.
 * Title, content and backgrounds are all applied in onAttachedToWindow, so values set before
 * attachment still show once the view is attached.
 */
package com.quanetia.moodtalker.bratatro.edit.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.moodtalker.bratatro.R

class QuadrantItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * These values are matched against the quadrant_type attribute in showTypeBackground; any
     * other value falls into the empty else branch and keeps whatever backgrounds the layout
     * declares.
     */
    companion object {
        // 象限类型：1-4 为 SWOT（粉、绿、黄、蓝），5-8 为乔哈里视窗（绿、蓝、灰、黄）
        private const val QUADRANT_PINK = 1
        private const val QUADRANT_GREEN = 2
        private const val QUADRANT_YELLOW = 3
        private const val QUADRANT_BLUE = 4
        private const val QUADRANT_JOHARI_GREEN = 5
        private const val QUADRANT_JOHARI_BLUE = 6
        private const val QUADRANT_JOHARI_GRAY = 7
        private const val QUADRANT_JOHARI_YELLOW = 8
    }

    private var title: String? = null
    private var type: Int = 0
    /**
     * Held in a field so that text given to showContent while the view is detached is applied
     * again in onAttachedToWindow.
     */
    private var content: String? = null

    init {
        // The inflate must run before any child lookup, because the lazy getChildAt properties
        // below only resolve on first use, after this call.
        View.inflate(context, R.layout.mdr_bratatro_view_quadrant, this)
        init(context, attrs)
    }

    /**
     * Index 0 is any View, so this reference is never null once the layout is inflated; indexes 1
     * and 2 use as?, so a child that is not a TextView gives null and every call on it below does
     * nothing.
     */
    private val ivContent by lazy { getChildAt(0) }
    private val tvContent by lazy { getChildAt(1) as? TextView }
    private val tvTitle by lazy { getChildAt(2) as? TextView }

    private fun init(context: Context, attrs: AttributeSet?) {
        val arr = context.obtainStyledAttributes(attrs, R.styleable.QuadrantItemView)
        // A missing attribute defaults to pink (1), and the title may be null; the TypedArray is
        // recycled once both values are read.
        type = arr.getInt(R.styleable.QuadrantItemView_quadrant_type, QUADRANT_PINK)
        title = arr.getString(R.styleable.QuadrantItemView_quadrant_title)
        arr.recycle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-run on every attach, so the title and latest content are restored after a detach and
        // re-attach.
        tvTitle?.text = title
        tvContent?.text = content
        showTypeBackground()
    }

    private fun showTypeBackground() {
        // Each branch pairs a title drawable with a body drawable; for example, type 6 gives the
        // Johari blue title and Johari blue body.
        when (type) {
            QUADRANT_PINK -> {
                tvTitle?.setBackgroundResource(R.drawable.heal_analyse_swot_pink)
                ivContent?.setBackgroundResource(R.drawable.heal_analyse_swot_pink_bg)
            }
            QUADRANT_GREEN -> {
                tvTitle?.setBackgroundResource(R.drawable.heal_analyse_swot_green)
                ivContent?.setBackgroundResource(R.drawable.heal_analyse_swot_green_bg)
            }
            QUADRANT_YELLOW -> {
                tvTitle?.setBackgroundResource(R.drawable.heal_analyse_swot_yellow)
                ivContent?.setBackgroundResource(R.drawable.heal_analyse_swot_yellow_bg)
            }
            QUADRANT_BLUE -> {
                tvTitle?.setBackgroundResource(R.drawable.heal_analyse_swot_blue)
                ivContent?.setBackgroundResource(R.drawable.heal_analyse_swot_blue_bg)
            }
            QUADRANT_JOHARI_GREEN -> {
                tvTitle?.setBackgroundResource(R.drawable.heal_analyse_johari_green)
                ivContent?.setBackgroundResource(R.drawable.heal_analyse_johari_green_bg)
            }
            QUADRANT_JOHARI_BLUE -> {
                tvTitle?.setBackgroundResource(R.drawable.heal_analyse_johari_blue)
                ivContent?.setBackgroundResource(R.drawable.heal_analyse_johari_blue_bg)
            }
            QUADRANT_JOHARI_GRAY -> {
                tvTitle?.setBackgroundResource(R.drawable.heal_analyse_johari_gray)
                ivContent?.setBackgroundResource(R.drawable.heal_analyse_johari_gray_bg)
            }
            QUADRANT_JOHARI_YELLOW -> {
                tvTitle?.setBackgroundResource(R.drawable.heal_analyse_johari_yellow)
                ivContent?.setBackgroundResource(R.drawable.heal_analyse_johari_yellow_bg)
            }
            else -> {
            }
        }
    }

    fun showContent(text: String?) {
        // The text is stored as well as shown, so a later attach writes the same value back
        // instead of clearing it.
        content = text
        tvContent?.text = text
    }

    /**
     * Gives callers direct access to the content TextView; it is null when child 1 is not a
     * TextView.
     */
    val textView get() = tvContent
}

/*
 * Shows a two-column comparison card with a title, a heading for each column and three rows of
 * left and right text. The constructor inflates the layout once, and the nine TextViews are looked
 * up lazily the first time they are used. Each setData overload fills all nine views from its
 * bean, and a null bean leaves the current text unchanged.
 */
package com.quanetia.moodtalker.bratatro.cardview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.xindao.entity.speech.HealingSideBySideBean
import com.quanetia.xindao.entity.speech.HealingTwoColumnReframeBean

/**
 * JvmOverloads generates the constructor variants Android needs when the view is created from XML
 * or from code.
 */
class HSideBySideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The lookup is lazy so that it runs after init has inflated the layout. Kotlin runs
     * initializers in declaration order, so an eager lookup here would run first and find nothing.
     */
    private val tvTitle by lazy { findViewById<TextView>(R.id.tvTitle) }
    private val tvSheetLeft by lazy { findViewById<TextView>(R.id.tvSheetLeft) }
    private val tvSheetRight by lazy { findViewById<TextView>(R.id.tvSheetRight) }
    private val tvLeftTop by lazy { findViewById<TextView>(R.id.tvLeftTop) }
    private val tvRightTop by lazy { findViewById<TextView>(R.id.tvRightTop) }
    private val tvLeftCenter by lazy { findViewById<TextView>(R.id.tvLeftCenter) }
    private val tvRightCenter by lazy { findViewById<TextView>(R.id.tvRightCenter) }
    private val tvLeftBottom by lazy { findViewById<TextView>(R.id.tvLeftBottom) }
    private val tvRightBottom by lazy { findViewById<TextView>(R.id.tvRightBottom) }

    init {
        View.inflate(context, R.layout.mdr_sumcards_view_side_by_side, this)
    }

    fun setData(data: HealingSideBySideBean?) {
        data ?: return
        tvTitle.text = data.note
        tvSheetLeft.text = data.left
        tvSheetRight.text = data.right
        tvLeftTop.text = data.left1
        tvRightTop.text = data.right1
        tvLeftCenter.text = data.left2
        tvRightCenter.text = data.right2
        tvLeftBottom.text = data.left3
        tvRightBottom.text = data.right3
    }


    fun setData(data: HealingTwoColumnReframeBean?) {
        data ?: return
        tvTitle.text = data.summary
        tvSheetLeft.text = data.leftTitle
        tvSheetRight.text = data.rightTitle
        // getOrNull stops short or null lists from throwing. With two left items, tvLeftBottom
        // gets null and shows empty, and items past index 2 are never shown.
        tvLeftTop.text = data.leftItems?.getOrNull(0)
        tvRightTop.text = data.rightItems?.getOrNull(0)
        tvLeftCenter.text = data.leftItems?.getOrNull(1)
        tvRightCenter.text = data.rightItems?.getOrNull(1)
        tvLeftBottom.text = data.leftItems?.getOrNull(2)
        tvRightBottom.text = data.rightItems?.getOrNull(2)
    }
}

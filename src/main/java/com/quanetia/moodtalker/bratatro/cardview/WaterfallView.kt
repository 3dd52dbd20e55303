/*
 * Custom FrameLayout that inflates a card layout into itself and fills one title plus four pairs
 * of description TextViews from setData. The child views are looked up lazily by id, so the
 * inflated layout must contain them before setData first runs, which init ensures by inflating at
 * construction.
 */
package com.quanetia.moodtalker.bratatro.cardview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.quanetia.moodtalker.bratatro.R

// 选项卡：一个标题和四组描述文字
class WaterfallView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    /**
     * Resolved on first access and then cached; findViewById searches this view's inflated
     * children.
     */
    private val titleTv: TextView by lazy { findViewById(R.id.choiceTitle) }

    private val item1Des1Tv: TextView by lazy { findViewById(R.id.choice_item1_des1) }
    private val item1Des2Tv: TextView by lazy { findViewById(R.id.choice_item1_des2) }
    private val item2Des1Tv: TextView by lazy { findViewById(R.id.choice_item2_des1) }
    private val item2Des2Tv: TextView by lazy { findViewById(R.id.choice_item2_des2) }
    private val item3Des1Tv: TextView by lazy { findViewById(R.id.choice_item3_des1) }
    private val item3Des2Tv: TextView by lazy { findViewById(R.id.choice_item3_des2) }
    private val item4Des1Tv: TextView by lazy { findViewById(R.id.choice_item4_des1) }
    private val item4Des2Tv: TextView by lazy { findViewById(R.id.choice_item4_des2) }

    init {
        View.inflate(context, R.layout.mdr_bratatro_sum_card_choice, this)
    }

    /**
     * Takes nine strings in fixed order (title, then each item's first and second description),
     * and each call overwrites all nine texts.
     */
    fun setData(title: String, item1Des1: String, item1Des2: String, item2Des1: String, item2Des2: String, item3Des1: String, item3Des2: String, item4Des1: String, item4Des2: String){
        titleTv.text = title
        item1Des1Tv.text = item1Des1
        println("=========" + item1Des1Tv.text)
        item1Des2Tv.text = item1Des2

        item2Des1Tv.text = item2Des1
        item2Des2Tv.text = item2Des2

        item3Des1Tv.text = item3Des1
        item3Des2Tv.text = item3Des2

        item4Des1Tv.text = item4Des1
        item4Des2Tv.text = item4Des2
        // Asks for a new layout pass, since the new texts may change the card's measured size.
        requestLayout()
    }
}

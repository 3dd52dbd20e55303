/*
 * A card view that inflates a layout with a title and three numbered section rows, fills them from
 * a three-paragraph bean, and fades its bottom edge unless it is shown at full height. setData
 * stores the message and egg uid that a later click hands to FullHealCardDialog, shows or hides
 * each row by whether a section exists at its index, and then schedules setupTitleLine.
 * onSizeChanged schedules the same title-line update, and the click listener is set whenever the
 * view is attached.
 */
package com.quanetia.moodtalker.bratatro.cardview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.quanetia.cookielib.getCurrentActivity
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.edit.widget.HealAnalyseSumItemView
import com.quanetia.util.dp
import com.quanetia.xindao.entity.speech.HealingInteractionMsg
import com.quanetia.xindao.entity.speech.HealingThreeParagraphBean
import com.quanetia.xindao.feature.views.widgets.EdgeTransparentView

class HThreeStepTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : EdgeTransparentView(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Both lines are adjusted only in setupTitleLine, from the title's laid-out text.
     */
    private val lineCenter by lazy { findViewById<View>(R.id.lineCenter) }
    private val lineBottom by lazy { findViewById<View>(R.id.lineBottom) }
    private val topTitle by lazy { findViewById<TextView>(R.id.topTitle) }

    private val item1 by lazy { findViewById<HealAnalyseSumItemView>(R.id.item1) }
    private val item2 by lazy { findViewById<HealAnalyseSumItemView>(R.id.item2) }
    private val item3 by lazy { findViewById<HealAnalyseSumItemView>(R.id.item3) }

    private var cardInfo: HealingInteractionMsg? = null
    private var eggUid: String? = null

    init {
        // The lazy findViewById lookups above need this inflation to have run before they are
        // first read.
        inflate(context, R.layout.mdr_sumcards_view_three_step_text, this)
        // 2: fade the bottom edge
        setEdgePosition(2, 66f.dp)
        setBackgroundResource(R.drawable.sum_cards_bg_three_step_text)
    }

    private fun onViewClick(view: View) {
        // The click does nothing if the context does not resolve to a FragmentActivity, or if
        // setData has not supplied a cardInfo.
        val activity = context.getCurrentActivity() as? FragmentActivity ?: return
        cardInfo?.let {
            FullHealCardDialog.newInstance(it, eggUid).show(activity)
        }
    }

    fun setData(
        data: HealingThreeParagraphBean?,
        fullHeight: Boolean = false,
        cardInfo: HealingInteractionMsg?,
        eggUid: String?
    ) {
        // A null bean leaves the previous texts, message and uid in place, and skips the
        // edge-width update.
        if (data == null) return

        this.cardInfo = cardInfo
        this.eggUid = eggUid
        // fullHeight removes the fade by setting the edge width to 0; otherwise the 66 dp fade
        // from init is restored.
        if (fullHeight) {
            setEdgeWidth(0f)
        } else {
            setEdgeWidth(66f.dp)
        }

        topTitle.text = data.title.orEmpty()

        val items = arrayOf(item1, item2, item3)
        // This is -1 when sections is null or empty, so no row index matches it and no split line
        // is hidden.
        val last = (data.sections?.size ?: 0) - 1
        // The loop always visits exactly three rows; sections past index 2 are ignored and missing
        // ones are set to gone. For example, with two sections last is 1, so item1 is shown with a
        // split line, item2 is shown without one, and item3 is gone.
        for (i in 0..2) {
            val item = items[i]

            val info = data.sections?.getOrNull(i)
            if (info != null) {
                item.show()
                item.setNum(i)
                item.setTitleAndContent(info.subtitle, info.content)
                // The split line is hidden on the last section and shown on the others.
                item.setSplitVisible(i != last)
            } else {
                item.gone()
            }
        }
        // lineCount and layout reflect the new title only after the TextView has laid it out, so
        // the measurement waits 160 ms.
        postDelayed({
            setupTitleLine()
        }, 160)
    }

    private fun setupTitleLine() {
        if (topTitle.lineCount > 1) {
            lineCenter.alpha = 1f
            // Line index 1 is the title's second line; lineBottom is set to that line's width plus
            // 15 dp.
            val lineWidth = topTitle.layout.getLineWidth(1)
            val layoutParams = lineBottom.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = (lineWidth + 15.dp).toInt()
            lineBottom.layoutParams = layoutParams
        } else {
            lineCenter.alpha = 0f
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setOnClickListener(this@HThreeStepTextView::onViewClick)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A size change can rewrap the title, so the line is measured again 240 ms later.
        if (w < 0 || h < 0) return
        postDelayed({
            setupTitleLine()
        }, 240)
    }
}

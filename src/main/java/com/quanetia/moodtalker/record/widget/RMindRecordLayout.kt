/*
 * Shows one card entry: a position number, a card view, and a collapsible list of RMindCvsView
 * rows with a toggle button. showCardInfo stores the id and bean, then binds one row per dataList
 * item, reusing existing rows by index and trimming extras. The expanded flag is kept on the bean,
 * so it survives rebinding. The collapse button flips that flag, and every row shares one report
 * listener that reads the stored id and bean.
 */
package com.quanetia.moodtalker.record.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.quanetia.moodtalker.zalmefen.reportIllegalDialog
import com.quanetia.moodtalker.record.R
import com.quanetia.util.toTenStr
import com.quanetia.xindao.entity.speech.ReadMindSessionBean

class RMindRecordLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val tvNumber by lazy { getChildAt(0) as TextView }
    private val rmCardView by lazy { getChildAt(1) as RMindCardView }
    private val llDialog by lazy { getChildAt(2) as LinearLayout }
    private val btnCollapse by lazy { getChildAt(3) as Button }

    /**
     * Set by showCardInfo and read later by the click listeners.
     */
    private var healId: String? = null

    private var cardMeta: ReadMindSessionBean? = null

    init {
        inflate(context, R.layout.mdr_record_item_read_mind, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        btnCollapse.setOnClickListener {
            // Does nothing until showCardInfo has bound a bean.
            val info = cardMeta ?: return@setOnClickListener
            info.isExpand = !info.isExpand
            showExpand(info)
        }
    }

    /**
     * One listener instance shared by all rows. findFragment throws when the view has no hosting
     * fragment, and that exception is swallowed, so the click is ignored.
     */
    private val showReport by lazy {
        OnClickListener {
            try {
                val fragment = FragmentManager.findFragment<Fragment>(it)
                fragment.reportIllegalDialog(healId, cardMeta?.id, "MIND_CARD")
            } catch (e: Exception) {
            }
        }
    }

    private fun showExpand(cardInfo: ReadMindSessionBean) {
        llDialog.updateLayoutParams {
            height = if (cardInfo.isExpand) {
                ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                // Collapsing shrinks the list to 1 pixel; row visibility is not changed.
                1
            }
        }
        btnCollapse.text = if (cardInfo.isExpand) {
            "收起"
        } else {
            "查看读心过程"
        }
    }

    fun showCardInfo(
        healId: String?, pos: Int, cardInfo: ReadMindSessionBean,
        eggAvatar: String?, isSingle: Boolean
    ) {
        this.healId = healId
        this.cardMeta = cardInfo
        tvNumber.visibility = if (isSingle) INVISIBLE else VISIBLE
        tvNumber.text = pos.toTenStr()
        rmCardView.showAttach(cardInfo)
        // A single entry is forced open on the bean itself, and its toggle is hidden.
        if (isSingle) {
            cardInfo.isExpand = true
            btnCollapse.visibility = INVISIBLE
        } else {
            btnCollapse.visibility = VISIBLE
        }
        showExpand(cardInfo)
        // A child that is missing or not an RMindCvsView gets a new row appended. With 3 rows and
        // 5 items, rows 0–2 are rebound and 2 are added.
        cardInfo.dataList?.forEachIndexed { index, data ->
            (llDialog.getChildAt(index) as? RMindCvsView ?: RMindCvsView(context).apply {
                onReportClick = showReport
                llDialog.addView(
                    this,
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                )
            }).showAttach(data, eggAvatar)
        }
        // With a null dataList this is 0, so every row is removed. With 5 rows and 3 items,
        // removeViews(3, 2) runs.
        val rowCount = cardInfo.dataList?.size ?: 0
        if (llDialog.childCount > rowCount) {
            llDialog.removeViews(rowCount, llDialog.childCount - rowCount)
        }
    }
}

/*
 * Fills an inflated report layout. setData writes two text fields and spreads the report's hoist
 * and decline items across five fixed tag slots, hiding any slot left over. setPerson loads the
 * portrait image.
 */
package com.quanetia.moodtalker.bratatro.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.xindao.entity.speech.HealingEmotionalReportBean
import com.quanetia.xindao.feature.image.loadImageSilent

/**
 * 三天观察小结 - 生成图片
 */
class ThreeReportAdviseSaveView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle, defStyleRes) {

    init {
        inflate(context, R.layout.mdr_bratatro_view_save_three_report_advise, this)
    }

    /**
     * These lazy lookups only resolve after init has inflated the layout into this view.
     */
    private val ivPerson by lazy { findViewById<ImageView>(R.id.iv_person) }
    private val vTag1 by lazy { findViewById<DimensionWordView>(R.id.ll_tag1) }
    private val vTag2 by lazy { findViewById<DimensionWordView>(R.id.ll_tag2) }
    private val vTag3 by lazy { findViewById<DimensionWordView>(R.id.ll_tag3) }
    private val vTag4 by lazy { findViewById<DimensionWordView>(R.id.ll_tag4) }
    private val vTag5 by lazy { findViewById<DimensionWordView>(R.id.ll_tag5) }
    private val tvSum by lazy { findViewById<TextView>(R.id.tv_sum) }
    private val tvAdvise by lazy { findViewById<TextView>(R.id.tv_advise) }

    private val vTagArr by lazy {
        arrayOf(vTag1, vTag2, vTag3, vTag4, vTag5)
    }

    fun setData(info: HealingEmotionalReportBean?) {
        // A null report returns early and leaves any previously shown data in place.
        info ?: return
        tvSum.text = info.progressive
        tvAdvise.text = info.attention
        // index counts slots filled so far across both lists. Hoist items take slots first with
        // flag true, and decline items follow with flag false plus their own list position. For
        // example, two hoist and one decline fill slots 0, 1 and 2 and hide 3 and 4.
        var index = 0
        info.hoistList?.forEachIndexed { i, s ->
            vTagArr.getOrNull(i)?.visibility = View.VISIBLE
            vTagArr.getOrNull(i)?.setData(s, true, i)
            index++
        }
        info.declineList?.forEachIndexed { i, s ->
            vTagArr.getOrNull(index)?.visibility = View.VISIBLE
            vTagArr.getOrNull(index)?.setData(s, false, i)
            index++
        }
        // Hiding the unused slots keeps tags from an earlier report from staying visible when this
        // one has fewer items.
        if (index < vTagArr.size) {
            for (i in index until vTagArr.size) {
                vTagArr.getOrNull(i)?.visibility = View.GONE
            }
        }
    }

    fun setPerson(url: String?) {
        ivPerson.loadImageSilent(url)
    }
}

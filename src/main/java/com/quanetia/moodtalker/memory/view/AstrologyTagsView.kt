package com.quanetia.moodtalker.memory.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.widgets.text.GradientTextView
import com.quanetia.xindao.entity.AstrologyRecordBean
import kotlinx.coroutines.delay

class AstrologyTagsView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr, defStyleRes) {

    /**
     * Each lazy lookup runs on first use, after init has inflated the layout into this view, so
     * the views are found as children of it.
     */
    private val vStar by lazy { findViewById<View>(R.id.v_star) }
    private val tvTitle by lazy { findViewById<GradientTextView>(R.id.tv_title) }
    private val titleLine by lazy { findViewById<View>(R.id.title_line) }
    private val tvTag1 by lazy { findViewById<TextView>(R.id.tv_tag1) }
    private val tvTag2 by lazy { findViewById<TextView>(R.id.tv_tag2) }
    private val tvTag3 by lazy { findViewById<TextView>(R.id.tv_tag3) }
    private val tvTag4 by lazy { findViewById<TextView>(R.id.tv_tag4) }
    private val tvTag5 by lazy { findViewById<TextView>(R.id.tv_tag5) }
    private val tvTag6 by lazy { findViewById<TextView>(R.id.tv_tag6) }

    /**
     * The list order maps wordCloud index 0 to tvTag1, index 5 to tvTag6; setData, preAnimate and
     * normalShow all depend on it.
     */
    private val tagViews by lazy {
        arrayListOf(tvTag1, tvTag2, tvTag3, tvTag4, tvTag5, tvTag6)
    }

    init {
        inflate(context, R.layout.mdr_astrology_view_tags, this)
    }

    /**
     * Expects preAnimate to have run first. Each stage starts its animations and then waits 360
     * ms, so stages play one after another and the call suspends about 1800 ms in all.
     */
    suspend fun animateShow() {
        // title
        tvTitle.alpha = 1f
        tvTitle.alphaShow(0f, 360L)
        // The delay equals the animation duration, so the line starts only after the title stage.
        delay(360L)
        // 底下的线
        titleLine.alpha = 1f
        titleLine.alphaShow(0f, 360L)
        delay(360L)

        // 中间两个
        arrayListOf(tvTag2, tvTag3).forEach {
            // Tags hidden by setData are skipped.
            if (it.isVisible) {
                // The centre tag tvTag3 ends fully opaque and tvTag2 ends at 0.8, so the centre
                // stands out.
                it.animate().alpha(if (it == tvTag3) 1f else 0.8f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(360L)
                    .start()
            }
        }
        delay(360L)
        // 第二圈两个
        arrayListOf(tvTag4, tvTag5).forEach {
            if (it.isVisible) {
                // The second ring fades in less, to 0.6.
                it.animate().alpha(0.6f).scaleX(1f).scaleY(1f).setDuration(360L).start()
            }
        }
        delay(360L)

        // 两端的单独处理
        if (tvTag1.isVisible) {
            tvTag1.animate().alpha(0.6f).scaleX(1f).scaleY(1f).setDuration(360L).start()
        }
        if (tvTag6.isVisible) {
            tvTag6.animate().alpha(0.8f).scaleX(1f).scaleY(1f).setDuration(360L).start()
        }
        delay(360L)
    }

    /**
     * Shows everything at once with no animation, at full opacity for every tag, unlike the mixed
     * final alphas of animateShow.
     */
    fun normalShow() {
        vStar.alpha = 1f
        tvTitle.alpha = 1f
        titleLine.alpha = 1f
        tagViews.forEach {
            it.alpha = 1f
            it.scaleX = 1f
            it.scaleY = 1f
        }
    }

    /**
     * Scale 0.8 lets animateShow grow each tag back to 1 while it fades in.
     */
    fun preAnimate() {
        tvTitle.alpha = 0f
        titleLine.alpha = 0f
        tagViews.forEach {
            it.alpha = 0f
            it.scaleX = 0.8f
            it.scaleY = 0.8f
        }
    }

    /**
     * For example, three words show tags 1 to 3 and hide tags 4 to 6. A null info clears the title
     * and hides every tag.
     */
    fun setData(info: AstrologyRecordBean?) {
        tvTitle.text = info?.title
        val wordCloud = info?.wordCloud
        tagViews.forEachIndexed { index, view ->
            val data = wordCloud?.getOrNull(index)
            // Null or empty entries, and indexes past the list's end, hide their tag.
            if (data.isNullOrEmpty()) {
                view.gone()
            } else {
                view.show()
                view.text = data
            }
        }
    }
}

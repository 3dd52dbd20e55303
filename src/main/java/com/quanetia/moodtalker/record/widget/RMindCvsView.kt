/*
 * Displays one question-and-answer exchange, with an avatar and question on one side and the
 * current user's avatar and answer on the other, in an inflated layout. Child views are looked up
 * by position on first use, so the layout's child order must match those indices.
 * onAttachedToWindow wires the report button and a long press on the question to onReportClick.
 * showAttach can be called again with new data to refill every view.
 */
package com.quanetia.moodtalker.record.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import com.quanetia.moodtalker.zalmefen.getMarketIllegalReport
import com.quanetia.moodtalker.record.R
import com.quanetia.util.dp
import com.quanetia.xindao.entity.speech.ReadMindDialogBean
import com.quanetia.xindao.feature.base.ext.loadGenderBg
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.feature.image.resizeWidth
import com.quanetia.xindao.route.util.getUserInfo

class RMindCvsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val avatarSize by lazy { 40.dp }

    /**
     * Index-based lookups: reordering the layout's children breaks these casts.
     */
    private val eggAvatar by lazy { getChildAt(0) as ViewGroup }
    private val ivEgg by lazy { eggAvatar.getChildAt(0) as ImageView }
    private val btnReport by lazy { getChildAt(1) }
    private val tvEgg by lazy { getChildAt(2) as TextView }
    private val tvTitle by lazy { getChildAt(3) as TextView }
    private val ivUser by lazy { getChildAt(4) as ImageView }
    private val tvUser by lazy { getChildAt(5) as TextView }

    /**
     * Reused across calls and cleared before each rebuild.
     */
    private val ttsb = SpannableStringBuilder()

    var onReportClick: OnClickListener? = null

    init {
        // The inflated children are added to this view, and the lookups above rely on their
        // positions.
        inflate(context, R.layout.mdr_record_attach_rmind_dialog, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Listeners read onReportClick at click time, so it may be assigned after attach.
        btnReport.setOnClickListener {
            onReportClick?.onClick(btnReport)
        }
        tvEgg.setOnLongClickListener {
            // Returning false leaves the long press unconsumed when reporting is disabled.
            return@setOnLongClickListener if (getMarketIllegalReport()) {
                onReportClick?.onClick(tvEgg)
                true
            } else {
                false
            }
        }
    }

    fun showAttach(data: ReadMindDialogBean, eggAvatar: String?) {
        btnReport.visibility = if (getMarketIllegalReport()) VISIBLE else GONE
        // This is the URL parameter, which shadows the eggAvatar view field.
        ivEgg.loadImageSilent(eggAvatar.resizeWidth(avatarSize))
        ivUser.loadGenderBg(getUserInfo()?.sex == 1)
        ivUser.loadImageSilent(getUserInfo()?.headImg)
        tvTitle.visibility = if (data.type == 3) VISIBLE else GONE
        // For type 3 the question gets 40dp top padding and a 160dp minimum width; otherwise 13dp
        // and a minimum of 0.
        tvEgg.updatePadding(top = (if (data.type == 3) 40 else 13).dp)
        tvEgg.updateLayoutParams<ConstraintLayout.LayoutParams> {
            matchConstraintMinWidth = if (data.type == 3) 160.dp else 0
        }
        if (data.type == 2) {
            ttsb.clear()
            ttsb.append("为什么选择 ")
            // Marks where the question starts so the span covers only it: a prefix of length P and
            // a 4-character question give a span from P to P+4.
            val dataIndex = ttsb.length
            ttsb.append(data.question)
            // EXCLUSIVE_EXCLUSIVE keeps the suffix appended next from taking the colour.
            ttsb.setSpan(
                ForegroundColorSpan(0xff217883.toInt()),
                dataIndex,
                ttsb.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ttsb.append(" 作为卡牌主题呢？")
            tvEgg.text = ttsb
        } else {
            tvEgg.text = data.question
        }
        tvUser.text = data.answer
    }
}

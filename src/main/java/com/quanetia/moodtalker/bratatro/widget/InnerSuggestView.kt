/*
 * Inflates a fixed layout into this ConstraintLayout, then reaches its children by position
 * through lazy properties. setData writes the suggestion text, mark image and date. Only when a
 * daily topic is given does it reveal the header views and build a subtitle with the day number
 * highlighted. setSizeStyle rewrites margins and text sizes of a few children for one of several
 * preset sizes. hideMenu and setOnDownload both act on vDownload, which is also public so callers
 * can reach it directly.
 */
package com.quanetia.moodtalker.bratatro.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.safeColor
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.eggInnerVoiceMark
import com.quanetia.util.TimeUtils
import com.quanetia.util.getDp
import kotlin.jvm.JvmOverloads

/**
 * Card showing an inner-voice suggestion, with an optional daily-topic header.
 */
class InnerSuggestView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Children are fetched by position, so these indexes must match the child order in
     * mdr_bratatro_view_inner_voice_suggest. Index 7 is never looked up. The lookups are lazy, so
     * they run on first use, after init has inflated the layout.
     */
    private val vBack by lazy { getChildAt(0) as ImageView }

    /**
     * The title side pieces are kept as plain views, since they are only ever made visible.
     */
    private val titleLeft by lazy { getChildAt(1) }

    private val titleRight by lazy { getChildAt(2) }

    private val tvTitle by lazy { getChildAt(3) as TextView }

    private val tvSubtitle by lazy { getChildAt(4) as TextView }

    private val vQuota by lazy { getChildAt(5) as ImageView }

    private val vUnderline by lazy { getChildAt(6) as ImageView }

    private val vMark by lazy { getChildAt(8) as ImageView }

    private val tvSuggest by lazy { getChildAt(9) as AppCompatTextView }

    /**
     * This is left as an untyped View because only visibility, a click listener and layout params
     * are used on it.
     */
    val vDownload by lazy { getChildAt(10) }

    private val tvDate by lazy { getChildAt(11) as TextView }

    init {
        // Passing this as the root attaches the inflated views to this layout, which the
        // positional getChildAt lookups depend on.
        View.inflate(context, R.layout.mdr_bratatro_view_inner_voice_suggest, this)
    }

    /**
     * Calling with no argument hides the download view, and passing false shows it again.
     */
    fun hideMenu(hide: Boolean = true) {
        if (hide) {
            vDownload.gone()
        } else {
            vDownload.show()
        }
    }

    /**
     * The suggestion, mark and date are written on every call. The header part is written only for
     * a non-empty topic, and nothing on that path is ever hidden again here, so a header shown by
     * an earlier call stays visible.
     */
    fun setData(
        suggest: String?,
        eggUid: String?,
        time: Long? = null,
        dailyTopic: String? = null,
        dayNum: Int? = null
    ) {
        tvSuggest.text = suggest
        // The mark drawable comes from an extension on the nullable uid, so a null uid is passed
        // on to it rather than checked here.
        vMark.setImageResource(eggUid.eggInnerVoiceMark())
        // The time may be null and goes straight to TimeUtils together with a month, day and
        // weekday pattern.
        tvDate.text = TimeUtils.date2String(time, "M月d日 EE")

        // A null or empty topic ends the call here, so the header views keep whatever visibility
        // and images they had.
        if (dailyTopic.isNullOrEmpty()) {
            return
        }

        vBack.show()
        titleLeft.show()
        titleRight.show()
        tvTitle.show()
        tvSubtitle.show()
        // These three images are set only on the topic path, together with the header views they
        // decorate.
        vQuota.setImageResource(R.drawable.lifeplan_inner_square)
        vUnderline.setImageResource(R.drawable.lifeplan_inner_underline)
        vBack.setImageResource(R.drawable.lifeplan_inner_bg)
        tvTitle.text = dailyTopic

        SpannableStringBuilder().apply {
            append("重启人生第 ")
            // Because this start offset is taken before the number is appended, the spans below
            // cover exactly the number. For dayNum 12, the prefix is 6 characters, so length1 is 6
            // and the spans cover [6, 8).
            val length1 = length
            // A null dayNum becomes the text "null" through Kotlin's toString on a nullable value.
            append(dayNum.toString())
            setSpan(
                ForegroundColorSpan(Color.parseColor("#E29300")),
                length1,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // With SPAN_EXCLUSIVE_EXCLUSIVE, the suffix appended right at the span's end does not
            // take on the color or bold style.
            setSpan(StyleSpan(Typeface.BOLD), length1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            append(" 天")
            // The builder itself becomes the subtitle text, so it keeps its spans.
            tvSubtitle.text = this
        }
    }

    /**
     * Setting a listener replaces any listener set earlier on the download view.
     */
    fun setOnDownload(listener: OnClickListener) {
        vDownload.setOnClickListener(listener)
    }

    /**
     * Each branch reads a child's params as ConstraintLayout.LayoutParams, changes margins and
     * assigns them back. The reassignment is what makes the view request a new layout. Values not
     * already set by a branch stay as the layout or an earlier call left them.
     */
    fun setSizeStyle(style: Int){
        when (style) {
            // Compact preset that changes only the body area, not the title or subtitle.
            0 -> {
                (vQuota.layoutParams as LayoutParams).run {
                    topMargin = getDp(16)
                    leftMargin = getDp(16)
                    vQuota.layoutParams = this
                }
                (vUnderline.layoutParams as LayoutParams).run {
                    leftMargin = getDp(23)
                    topMargin = getDp(56)
                    vUnderline.layoutParams = this
                }
                (vDownload.layoutParams as LayoutParams).run {
                    bottomMargin = getDp(19)
                    leftMargin = getDp(23)
                    vDownload.layoutParams = this
                }

                (tvSuggest.layoutParams as LayoutParams).run {
                    topMargin = getDp(42)
                    leftMargin = getDp(23)
                    tvSuggest.layoutParams = this
                }
                tvSuggest.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16f)
                // setLineHeight takes pixels, so it gets the getDp result, while text size is
                // given in dip units directly.
                tvSuggest.setLineHeight(getDp(25))
            }
            // Same shape as style 0, but every margin is one to four units larger and the text is
            // one step bigger.
            1 -> {
                (vQuota.layoutParams as LayoutParams).run {
                    topMargin = getDp(17)
                    leftMargin = getDp(17)
                    vQuota.layoutParams = this
                }
                (vUnderline.layoutParams as LayoutParams).run {
                    leftMargin = getDp(24)
                    topMargin = getDp(58)
                    vUnderline.layoutParams = this
                }
                (vDownload.layoutParams as LayoutParams).run {
                    bottomMargin = getDp(20)
                    leftMargin = getDp(24)
                    vDownload.layoutParams = this
                }
                (tvSuggest.layoutParams as LayoutParams).run {
                    topMargin = getDp(46)
                    leftMargin = getDp(24)
                    tvSuggest.layoutParams = this
                }
                tvSuggest.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17f)
                tvSuggest.setLineHeight(getDp(26))
            }
            // Header preset that also moves the title and subtitle and pushes the quote mark,
            // underline and text down below them.
            2 -> {
                (tvTitle.layoutParams as LayoutParams).run {
                    topMargin = getDp(23)
                    tvTitle.layoutParams = this
                }
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16f)
                (tvSubtitle.layoutParams as LayoutParams).run {
                    topMargin = getDp(4)
                    tvSubtitle.layoutParams = this
                }
                tvSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14f)
                (vQuota.layoutParams as LayoutParams).run {
                    topMargin = getDp(77)
                    leftMargin = getDp(19)
                    vQuota.layoutParams = this
                }
                (vUnderline.layoutParams as LayoutParams).run {
                    leftMargin = getDp(20)
                    topMargin = getDp(98)
                    vUnderline.layoutParams = this
                }
                (vDownload.layoutParams as LayoutParams).run {
                    bottomMargin = getDp(19)
                    leftMargin = getDp(23)
                    vDownload.layoutParams = this
                }
                (tvSuggest.layoutParams as LayoutParams).run {
                    topMargin = getDp(90)
                    leftMargin = getDp(23)
                    tvSuggest.layoutParams = this
                }
                // The text color is set only by styles 2 and 3, so switching afterwards to another
                // style keeps this color.
                tvSuggest.setTextColor(safeColor("#51606B"))
                tvSuggest.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14f)
                tvSuggest.setLineHeight(getDp(22))
            }
            // Larger header preset, with offsets scaled up from style 2 and a taller line height
            // for the same 14 text size.
            3 -> {
                (tvTitle.layoutParams as LayoutParams).run {
                    topMargin = getDp(31)
                    tvTitle.layoutParams = this
                }
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18f)
                (tvSubtitle.layoutParams as LayoutParams).run {
                    topMargin = getDp(6)
                    tvSubtitle.layoutParams = this
                }
                tvSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15f)
                (vQuota.layoutParams as LayoutParams).run {
                    topMargin = getDp(93)
                    leftMargin = getDp(25)
                    vQuota.layoutParams = this
                }
                (vUnderline.layoutParams as LayoutParams).run {
                    leftMargin = getDp(26)
                    topMargin = getDp(121)
                    vUnderline.layoutParams = this
                }
                (vDownload.layoutParams as LayoutParams).run {
                    bottomMargin = getDp(20)
                    leftMargin = getDp(24)
                    vDownload.layoutParams = this
                }
                (tvSuggest.layoutParams as LayoutParams).run {
                    topMargin = getDp(118)
                    leftMargin = getDp(24)
                    tvSuggest.layoutParams = this
                }
                tvSuggest.setTextColor(safeColor("#51606B"))
                tvSuggest.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14f)
                tvSuggest.setLineHeight(getDp(26))
            }
            else -> {
                (vQuota.layoutParams as LayoutParams).run {
                    // Any style value other than 0 to 3, negative included, lands here and gets
                    // the largest body text with no header changes.
                    topMargin = getDp(19)
                    leftMargin = getDp(18)
                    vQuota.layoutParams = this
                }
                (vUnderline.layoutParams as LayoutParams).run {
                    leftMargin = getDp(26)
                    topMargin = getDp(60)
                    vUnderline.layoutParams = this
                }
                (vDownload.layoutParams as LayoutParams).run {
                    bottomMargin = getDp(24)
                    leftMargin = getDp(26)
                    vDownload.layoutParams = this
                }
                (tvSuggest.layoutParams as LayoutParams).run {
                    topMargin = getDp(52)
                    leftMargin = getDp(26)
                    tvSuggest.layoutParams = this
                }
                tvSuggest.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18f)
                tvSuggest.setLineHeight(getDp(27))
            }
        }
    }
}

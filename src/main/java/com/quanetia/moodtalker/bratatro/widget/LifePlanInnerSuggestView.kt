/*
 * Shows one suggestion card: the suggestion text, an image picked from the egg id, a month-day
 * date, a day number and a topic title. The constructor inflates the layout into this view, and
 * the child views are found lazily on first use after that. Callers fill the card through setData,
 * and can show or hide the download icon or give it a click listener.
 */
package com.quanetia.moodtalker.bratatro.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.eggInnerVoiceMark
import com.quanetia.util.TimeUtils

/**
 * 悄悄话小建议
 */
@StabilityInferred(parameters = 0)
class LifePlanInnerSuggestView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val titleTv: TextView by lazy { findViewById(R.id.titleTv) }
    private val contentTv: TextView by lazy { findViewById(R.id.contentTv) }
    private val timeTv: TextView by lazy { findViewById(R.id.timeTv) }
    private val day2Tv: TextView by lazy { findViewById(R.id.day2Tv) }
    /**
     * Nullable and public, so every use goes through ?. and outside code can reach the icon
     * directly.
     */
    val downloadIv: ImageView? by lazy { findViewById(R.id.downloadIv) }
    private val eggIv: ImageView by lazy { findViewById(R.id.bearIv) }

    init {
        // Adds the layout's children to this view; the lazy lookups above can only find their
        // views after this has run.
        inflate(context, R.layout.mdr_bratatro_view_inner_voice_suggest_lifeplan, this)
    }

    /**
     * Hides by default; passing false shows the download icon again.
     */
    fun hideMenu(hide: Boolean = true) {
        if (hide) {
            downloadIv?.gone()
        } else {
            downloadIv?.show()
        }
    }

    fun setData(
        suggest: String?,
        eggUid: String?,
        time: Long? = null,
        planName: String? = null,
        dailyTopic: String? = null,
        dayNum: Int? = null
    ) {
        contentTv.text = suggest
        eggIv.setImageResource(eggUid.eggInnerVoiceMark())
        // Formats with the pattern M月d日, which gives month and day without zero padding.
        timeTv.text = TimeUtils.date2String(time, "M月d日")
        // A null dayNum leaves the old day number in place, while the other fields are overwritten
        // even when the new value is null.
        dayNum?.let { day2Tv.text = it.toString() }
        titleTv.text = dailyTopic
    }

    fun setOnDownload(listener: OnClickListener) {
        downloadIv?.setOnClickListener(listener)
    }
}

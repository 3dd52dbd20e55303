/*
 * A card that shows a criticism as its title and up to three points below it. setData fills each
 * of three slots from the matching index of points and hides a slot's container when its text is
 * missing or empty. Points after the third are never shown.
 */
package com.quanetia.moodtalker.bratatro.cardview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.xindao.entity.speech.HealingReverseReframeBean

internal class HReverseReframeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val tvTitle: TextView by lazy { findViewById(R.id.tittle) }
    private val tvPoint1: TextView by lazy { findViewById(R.id.tvQuestion1) }
    private val tvPoint2: TextView by lazy { findViewById(R.id.tvQuestion2) }
    private val tvPoint3: TextView by lazy { findViewById(R.id.tvQuestion3) }

    /**
     * These containers are nullable lookups. If one is missing, its text is still set but its
     * visibility is left as it was.
     */
    private val question1: View? by lazy { findViewById(R.id.qustion1) }
    private val question2: View? by lazy { findViewById(R.id.qustion2) }
    private val question3: View? by lazy { findViewById(R.id.qustion3) }

    init {
        View.inflate(context, R.layout.mdr_sumcards_view_reverse_reframe, this)
    }

    fun setData(data: HealingReverseReframeBean?) {
        // Null data leaves the previous content in place.
        data ?: return

        // A missing criticism blanks the title rather than keeping stale text.
        tvTitle.text = data.criticism ?: ""

        val vars = data.points

        // For points ["A", ""], slot 1 shows "A", slot 2 is hidden because its text is empty, and
        // slot 3 is hidden because getOrNull(2) returns null. Null points hides all three.
        var label = vars?.getOrNull(0)
        question1?.visibility = if (label.isNullOrEmpty()) View.GONE else View.VISIBLE
        tvPoint1.text = label ?: ""

        label = vars?.getOrNull(1)
        question2?.visibility = if (label.isNullOrEmpty()) View.GONE else View.VISIBLE
        tvPoint2.text = label ?: ""

        label = vars?.getOrNull(2)
        question3?.visibility = if (label.isNullOrEmpty()) View.GONE else View.VISIBLE
        tvPoint3.text = label ?: ""
    }
}

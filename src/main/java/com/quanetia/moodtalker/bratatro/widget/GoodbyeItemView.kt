/*
 * Item row that fades and slides into place, then plays a one-shot SVGA check from assets.
 */
package com.quanetia.moodtalker.bratatro.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.util.getDp
import com.quanetia.widgets.svga.AssetsSVGAImageView
import kotlinx.coroutines.delay

class GoodbyeItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        inflate(context, R.layout.mdr_bratatro_view_goodbye_item, this)
    }

    /**
     * Safe casts mean a layout whose children differ leaves these null, and the calls below then
     * do nothing.
     */
    private val vCheck by lazy { getChildAt(1) as? AssetsSVGAImageView }

    private val tvTitle by lazy { getChildAt(2) as? TextView }

    fun setData(title: String) {
        tvTitle?.text = title
    }

    suspend fun showCheckAnim() {
        alpha = 0f
        translationY = getDp(10f)
        animate()
            .translationY(0f)
            .alpha(1f)
            .setDuration(500)
            .start()

        // Waits out the 500 ms fade so the check starts after the row settles; cancellation here
        // skips the check.
        delay(500)

        vCheck?.loops = 1 //播放1遍
        vCheck?.openAssets("unlock/goodbye_guide_check.svga")
    }
}

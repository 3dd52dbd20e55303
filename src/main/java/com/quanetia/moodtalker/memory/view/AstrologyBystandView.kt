/*
 * A text card with an emoji and a title, which can switch to a blurred placeholder or a loading
 * animation instead. Child views are looked up lazily from the layout inflated in init. For an
 * animated reveal, call preAnimate to zero every alpha, then call animateShow from a coroutine.
 * normalShow skips the animation. setBlurMode chooses which parts are visible, while changeLoading
 * only changes alpha, so the two don't undo each other.
 */
package com.quanetia.moodtalker.memory.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.cookielib.formatDoubleStarBoldText
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.widgets.svga.PagAnimationView
import com.quanetia.widgets.text.GradientTextView
import com.quanetia.xindao.entity.AstrologyRecordByStandBean
import kotlinx.coroutines.delay

class AstrologyBystandView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val ivEmoji by lazy { findViewById<View>(R.id.bystand_emoji) }
    private val tvTitle by lazy { findViewById<GradientTextView>(R.id.tv_bystand) }
    private val tvContent by lazy { findViewById<TextView>(R.id.bystand) }
    private val asiLoading by lazy { findViewById<PagAnimationView>(R.id.bystand_loading) }
    val ivBlur by lazy { findViewById<View>(R.id.bystand_blur) }
    private val btnBlur by lazy { findViewById<View>(R.id.bystand_empty) }
    private val btnBlurLarge by lazy { findViewById<View>(R.id.bystand_empty_large) }

    init {
        inflate(context, R.layout.mdr_astrology_view_bystand, this)
    }

    /**
     * Reveals in three suspended steps: first the whole view, then the emoji and title 360 ms
     * later, then the content after another 400 ms.
     */
    suspend fun animateShow() {
        checkAndAlphaShow()
        delay(360L)
        ivEmoji.checkAndAlphaShowTitle()
        tvTitle.checkAndAlphaShowTitle()
        delay(400L)
        // Content slides up slightly while fading in
        val set = AnimationSet(true).apply {
            addAnimation(TranslateAnimation(0f, 0f, 10f, 0f))
            addAnimation(AlphaAnimation(0f, 1f))
            duration = 500L
        }
        // An AlphaAnimation multiplies with the view's own alpha, so the 0 left by preAnimate must
        // be raised first or the fade stays invisible.
        tvContent.alpha = 1f
        tvContent.startAnimation(set)
    }

    suspend fun animateShowBlur() {
        checkAndAlphaShow()
        delay(360L)
    }

    /**
     * While loading, the blur layer and buttons are hidden by alpha rather than visibility, which
     * keeps the choice made by setBlurMode. Turning loading off restores them and clears the
     * loader image.
     */
    fun changeLoading(show: Boolean) {
        if (show) {
            ivBlur.alpha = 0f
            btnBlur.alpha = 0f
            btnBlurLarge.alpha = 0f
            asiLoading.show()
            asiLoading.openAssets("record/weekly_loading.pag")
        } else {
            ivBlur.alpha = 1f
            btnBlur.alpha = 1f
            btnBlurLarge.alpha = 1f
            asiLoading.hide()
            asiLoading.setImageResource(0)
        }
    }

    fun normalShow() {
        alpha = 1f
        ivEmoji.alpha = 1f
        tvTitle.alpha = 1f
        tvContent.alpha = 1f
    }

    fun preAnimate() {
        alpha = 0f
        ivEmoji.alpha = 0f
        tvTitle.alpha = 0f
        tvContent.alpha = 0f
    }

    /**
     * With blur on, exactly one button shows: the small one when showBtn is true, the large one
     * otherwise. With blur off, no blur view shows and the text parts do.
     */
    fun setBlurMode(blur: Boolean, showBtn: Boolean) {
        ivBlur.visibility = if (blur) View.VISIBLE else View.GONE
        btnBlur.visibility = if (blur && showBtn) View.VISIBLE else View.GONE
        btnBlurLarge.visibility = if (blur && !showBtn) View.VISIBLE else View.GONE
        ivEmoji.visibility = if (blur) View.GONE else View.VISIBLE
        tvTitle.visibility = if (blur) View.GONE else View.VISIBLE
        tvContent.visibility = if (blur) View.GONE else View.VISIBLE
    }

    fun setData(data: AstrologyRecordByStandBean?) {
        // A null bean or null content sets the text to null. The colour literal exceeds the Int
        // range as written, and toInt keeps its bits as an ARGB int.
        tvContent.text = data?.content?.formatDoubleStarBoldText(0xffb0c7f5.toInt())
    }
}

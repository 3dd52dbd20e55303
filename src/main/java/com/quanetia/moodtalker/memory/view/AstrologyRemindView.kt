/*
 * Shows up to three suggestion tags, each with its description, under a gradient title. It also
 * handles the reveal animations, the blur state and a loading animation. preAnimate zeroes the
 * alphas that animateShow later restores step by step, and normalShow restores them all at once
 * without animation. setBlurMode and changeLoading act on the same blur views: one switches their
 * visibility and the other their alpha.
 */
package com.quanetia.moodtalker.memory.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.animator.alphaShow
import com.quanetia.animator.horAlphaShow
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.widgets.svga.PagAnimationView
import com.quanetia.widgets.text.ColorBorderTextView
import com.quanetia.widgets.text.GradientTextView
import com.quanetia.xindao.entity.AstrologyRecordSuggestBean
import kotlinx.coroutines.delay

class AstrologyRemindView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        // Attaches the layout to this view, so the lazy findViewById lookups below find their
        // children when first used.
        inflate(context, R.layout.mdr_astrology_view_remind, this)
    }

    private val vTitle by lazy { findViewById<GradientTextView>(R.id.tv_remind) }

    private val tag1 by lazy { findViewById<ColorBorderTextView>(R.id.remind_tag1) }
    private val tag2 by lazy { findViewById<ColorBorderTextView>(R.id.remind_tag2) }
    private val tag3 by lazy { findViewById<ColorBorderTextView>(R.id.remind_tag3) }

    private val desc1 by lazy { findViewById<TextView>(R.id.remind_desc1) }
    private val desc2 by lazy { findViewById<TextView>(R.id.remind_desc2) }
    private val desc3 by lazy { findViewById<TextView>(R.id.remind_desc3) }

    private val asiLoading by lazy { findViewById<PagAnimationView>(R.id.remind_loading) }

    /**
     * This view is public, but inside this class only changeLoading (alpha) and setBlurMode
     * (visibility) change it.
     */
    val ivBlur: View by lazy { findViewById(R.id.remind_blur) }
    private val btnBlur: View by lazy { findViewById(R.id.suggest_empty) }
    private val btnBlurLarge: View by lazy { findViewById(R.id.suggest_empty_large) }

    /**
     * tagViews and descViews share index order, so index i pairs the tag and description for list
     * item i.
     */
    private val tagViews by lazy {
        arrayListOf(tag1, tag2, tag3)
    }

    private val descViews by lazy {
        arrayListOf(desc1, desc2, desc3)
    }

    /**
     * Holds whatever setData last received, null included; nothing in this class reads it.
     */
    var dataList: List<AstrologyRecordSuggestBean>? = null

    /**
     * The explicit delays add up to 360 + 360 + 3 × (360 + 500) = 3300 ms before this returns.
     */
    suspend fun animateShow() {
        checkAndAlphaShow()
        delay(360)
        vTitle.checkAndAlphaShowTitle()
        delay(360)
        // Reveal each tag, then its matching description, one after another
        tagViews.forEachIndexed { index, colorBorderTextView ->
            colorBorderTextView.setAlpha(1f)
            colorBorderTextView.alphaShow(0f, 360)
            // Matches the 360 ms duration passed to alphaShow, so each description starts only
            // after its tag.
            delay(360)
            descViews[index].apply {
                setAlpha(1f)
                horAlphaShow(duration = 500)
                delay(500)
            }
        }
    }

    /**
     * Reveals only the container and title, leaving out the tags and descriptions that setBlurMode
     * hides in blur mode.
     */
    suspend fun animateShowBlur() {
        checkAndAlphaShow()
        delay(360)
        vTitle.checkAndAlphaShowTitle()
    }

    /**
     * Uses alpha rather than visibility, so the blur views keep their layout space while the
     * loading animation plays.
     */
    fun changeLoading(show: Boolean) {
        if (show) {
            ivBlur.setAlpha(0f)
            btnBlur.setAlpha(0f)
            btnBlurLarge.setAlpha(0f)
            asiLoading.show()
            asiLoading.openAssets("record/weekly_loading.pag")
        } else {
            ivBlur.setAlpha(1f)
            btnBlur.setAlpha(1f)
            btnBlurLarge.setAlpha(1f)
            asiLoading.hide()
            asiLoading.setImageResource(0)
        }
    }

    fun normalShow() {
        setAlpha(1f)
        vTitle.setAlpha(1f)
        tagViews.forEach {
            it.setAlpha(1f)
        }
        descViews.forEach {
            it.setAlpha(1f)
        }
    }

    /**
     * With part set, the title keeps its current alpha, which suits animateShowBlur.
     */
    fun preAnimate(part: Boolean = false) {
        setAlpha(0f)
        if (!part) {
            vTitle.setAlpha(0f)
        }
        tagViews.forEach {
            it.setAlpha(0f)
        }
        descViews.forEach {
            it.setAlpha(0f)
        }
    }

    /**
     * When blurred, exactly one button shows: blur=true with showBtn=false shows ivBlur and
     * btnBlurLarge, and hides all tags and descriptions.
     */
    fun setBlurMode(blur: Boolean, showBtn: Boolean) {
        ivBlur.visibility = if (blur) VISIBLE else GONE
        btnBlur.visibility = if (blur && showBtn) VISIBLE else GONE
        btnBlurLarge.visibility = if (blur && !showBtn) VISIBLE else GONE
        tag1.visibility = if (!blur) VISIBLE else GONE
        tag2.visibility = if (!blur) VISIBLE else GONE
        tag3.visibility = if (!blur) VISIBLE else GONE
        desc1.visibility = if (!blur) VISIBLE else GONE
        desc2.visibility = if (!blur) VISIBLE else GONE
        desc3.visibility = if (!blur) VISIBLE else GONE
    }

    /**
     * getOrNull lets a list shorter than three set null text on the unused slots, and items past
     * the third are ignored. A null list clears dataList but leaves the shown text unchanged.
     */
    fun setData(list: List<AstrologyRecordSuggestBean>?) {
        dataList = list
        list?.let {
            tag1.setText(it.getOrNull(0)?.label)
            tag2.setText(it.getOrNull(1)?.label)
            tag3.setText(it.getOrNull(2)?.label)
            desc1.setText(it.getOrNull(0)?.content)
            desc2.setText(it.getOrNull(1)?.content)
            desc3.setText(it.getOrNull(2)?.content)
        }
    }
}

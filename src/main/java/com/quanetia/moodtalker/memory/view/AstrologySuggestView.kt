/*
 * A ConstraintLayout that shows up to three suggestion entries, each a tag plus a description,
 * under a gradient title, with a blurred mode and a PAG loading animation. setData fills the three
 * tag and description pairs, and setBlurMode switches between the entries and a blur overlay with
 * one of two buttons. Callers zero the alphas with preAnimate and then run animateShow or
 * animateShowBlur from a coroutine to reveal the parts with fixed pauses, or call normalShow to
 * make everything opaque at once.
 */
package com.quanetia.moodtalker.memory.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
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

class AstrologySuggestView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        // Adds the layout as children of this view, so each lazy findViewById below resolves on
        // its first access.
        inflate(context, R.layout.mdr_astrology_view_suggest, this)
    }

    private val vTitle by lazy { findViewById<GradientTextView>(R.id.tv_suggest) }

    private val tag1 by lazy { findViewById<ColorBorderTextView>(R.id.suggest_tag1) }
    private val tag2 by lazy { findViewById<ColorBorderTextView>(R.id.suggest_tag2) }
    private val tag3 by lazy { findViewById<ColorBorderTextView>(R.id.suggest_tag3) }

    private val desc1 by lazy { findViewById<TextView>(R.id.suggest_desc1) }
    private val desc2 by lazy { findViewById<TextView>(R.id.suggest_desc2) }
    private val desc3 by lazy { findViewById<TextView>(R.id.suggest_desc3) }

    private val asiLoading by lazy { findViewById<PagAnimationView>(R.id.suggest_loading) }
    val ivBlur by lazy { findViewById<View>(R.id.suggest_blur) }
    private val btnBlur by lazy { findViewById<View>(R.id.suggest_empty) }
    private val btnBlurLarge by lazy { findViewById<View>(R.id.suggest_empty_large) }

    /**
     * tagViews and descViews are index-aligned: position i in each list belongs to the same entry.
     */
    private val tagViews by lazy {
        arrayListOf(tag1, tag2, tag3)
    }

    private val descViews by lazy {
        arrayListOf(desc1, desc2, desc3)
    }

    var dataList: List<AstrologyRecordSuggestBean>? = null

    /**
     * Suspends for 360 + 360 + 3 × (360 + 500) = 3300 ms in total, and cancelling the calling
     * coroutine stops the reveal partway through.
     */
    suspend fun animateShow() {
        checkAndAlphaShow()
        delay(360)
        vTitle.checkAndAlphaShowTitle()
        delay(360)

        // Each tag is revealed before its matching description
        tagViews.forEachIndexed { index, view ->
            view.alpha = 1f
            view.alphaShow(0f, 360L)
            delay(360)

            val descView = descViews[index]
            descView.alpha = 1f
            descView.horAlphaShow(duration = 500L)
            delay(500)
        }
    }

    /**
     * Reveals only the container and the title, 360 ms apart, and leaves the tags and descriptions
     * as they are.
     */
    suspend fun animateShowBlur() {
        checkAndAlphaShow()
        delay(360)
        vTitle.checkAndAlphaShowTitle()
    }

    /**
     * The overlay and both buttons only become transparent here, so the visibility set by
     * setBlurMode still holds once loading ends.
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
        vTitle.alpha = 1f
        tagViews.forEach {
            it.alpha = 1f
        }
        descViews.forEach {
            it.alpha = 1f
        }
    }

    /**
     * With part = true the title's alpha is left unchanged, while the container, tags and
     * descriptions still drop to 0.
     */
    fun preAnimate(part: Boolean = false) {
        alpha = 0f
        if (!part) {
            vTitle.alpha = 0f
        }
        tagViews.forEach {
            it.alpha = 0f
        }
        descViews.forEach {
            it.alpha = 0f
        }
    }

    /**
     * For example, blur = true and showBtn = false shows the overlay and the large button, and
     * hides the small button and all six entry views.
     */
    fun setBlurMode(blur: Boolean, showBtn: Boolean) {
        ivBlur.isVisible = blur
        btnBlur.isVisible = blur && showBtn
        btnBlurLarge.isVisible = blur && !showBtn
        tag1.isVisible = !blur
        tag2.isVisible = !blur
        tag3.isVisible = !blur
        desc1.isVisible = !blur
        desc2.isVisible = !blur
        desc3.isVisible = !blur
    }

    /**
     * A null list is still stored but leaves the old texts in place. A shorter list blanks the
     * missing slots, so two items leave tag3 and desc3 empty, and items after the third are
     * ignored.
     */
    fun setData(list: List<AstrologyRecordSuggestBean>?) {
        dataList = list
        if (list == null) return
        tag1.text = list.getOrNull(0)?.label
        tag2.text = list.getOrNull(1)?.label
        tag3.text = list.getOrNull(2)?.label
        desc1.text = list.getOrNull(0)?.content
        desc2.text = list.getOrNull(1)?.content
        desc3.text = list.getOrNull(2)?.content
    }

}

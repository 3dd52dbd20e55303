/*
 * A ConstraintLayout that inflates a weekly-words layout, plays a user's SVGA image and shows up
 * to ten word labels. setData fills the labels by position and hides those with no word.
 * showAppearAnim then slides and fades in the image and reveals the labels one after another in
 * the view's lifecycle scope. The label lookups depend on child order in the inflated layout, so
 * inflation in init must come before any lazy property is read.
 */
package com.quanetia.moodtalker.record.report

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.record.R
import com.quanetia.ui.lifecycleOwner
import com.quanetia.util.getDp
import com.quanetia.widgets.svga.AssetsSVGAImageView
import com.quanetia.xindao.entity.user.UserInfoBean
import kotlinx.coroutines.delay

class WeekTagPopView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        // Passing this as root attaches the layout's children directly to this view, which is what
        // makes getChildAt indices 1 to 10 reach the labels.
        inflate(context, R.layout.mdr_record_view_weekly_words, this)
    }

    private val asiUser by lazy {
        // The safe cast yields null when the view is missing or of another type, and every image
        // call is then skipped.
        findViewById<View>(R.id.asi_user) as? AssetsSVGAImageView
    }
    /**
     * Labels are found by child position, so reordering children in the layout changes which view
     * each label points to and can make the cast fail.
     */
    private val tvWord0 by lazy { getChildAt(1) as TextView }
    private val tvWord1 by lazy { getChildAt(2) as TextView }
    private val tvWord2 by lazy { getChildAt(3) as TextView }
    private val tvWord3 by lazy { getChildAt(4) as TextView }
    private val tvWord4 by lazy { getChildAt(5) as TextView }
    private val tvWord5 by lazy { getChildAt(6) as TextView }
    private val tvWord6 by lazy { getChildAt(7) as TextView }
    private val tvWord7 by lazy { getChildAt(8) as TextView }
    private val tvWord8 by lazy { getChildAt(9) as TextView }
    private val tvWord9 by lazy { getChildAt(10) as TextView }

    private val viewList by lazy { arrayOf(tvWord0, tvWord1, tvWord2, tvWord3, tvWord4, tvWord5, tvWord6, tvWord7, tvWord8, tvWord9) }

    fun setData(user: UserInfoBean?, words: List<String>?) {
        asiUser?.openFromUrl(user?.dynamicImg, user?.fullImg)
        viewList.forEachIndexed { index, textView ->
            val word = words?.getOrNull(index)
            if (word.isNullOrEmpty()) {
                textView.gone()
            } else {
                textView.show()
                textView.text = word
            }
        }
    }

    fun showAppearAnim() {
        viewList.forEach { view ->
            view.alpha = 0.0F
        }
        val animationSet = AnimationSet(true)
        val alphaAnimation = AlphaAnimation(0.0F, 1.0F)
        // The image starts 36 dp to the left of its place and moves back while fading in, both
        // over 400 ms.
        val translateAnimation = TranslateAnimation(getDp(-36.0F).toFloat(), 0.0F, 0.0F, 0.0F)
        animationSet.addAnimation(alphaAnimation)
        animationSet.addAnimation(translateAnimation)
        animationSet.duration = 400
        asiUser?.startAnimation(animationSet)
        // Reveal the words one after another
        lifecycleOwner()?.lifecycleScope?.launchWhenCreated {
            for (tv in viewList) {
                tv.alpha = 1.0F
                tv.alphaShow(0.0F, 360)
                // Each label starts 30 ms after the previous one, so the ten labels begin over
                // about 300 ms.
                delay(30)
            }
        }
    }
}

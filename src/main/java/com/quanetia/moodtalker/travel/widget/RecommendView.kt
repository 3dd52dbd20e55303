/*
 * Shows a travel recommendation card that switches between a compact and an expanded layout.
 * showTravelEvent fills the title, description, cover and avatar from an event, and keeps the
 * recommendation and the mood emoji for later use. changeCollapse changes visibility, margins and
 * text styles and loads the expanded images. It also stores a view tag that says whether the mood
 * animation should play. When the height then changes by at least 30 px, onSizeChanged runs a 360
 * ms scale animation. On growth with the tag set, it also starts showMoodAnim. A collapse listener
 * can block any state change by returning false.
 */
package com.quanetia.moodtalker.travel.widget

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import validator.UrlValidator
import com.quanetia.animator.addSafeUpdateListener
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.Logger
import com.quanetia.cookielib.getCurrentActivity
import com.quanetia.moodtalker.travel.R
import com.quanetia.ui.lifecycleOwner
import com.quanetia.util.getDp
import com.quanetia.widgets.svga.AssetsSVGAImageView
import com.quanetia.xindao.entity.travel.TravelEventBean
import com.quanetia.xindao.entity.travel.TravelRecommendBean
import com.quanetia.xindao.feature.base.JsRouter
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.feature.image.loadNetImage
import com.quanetia.xindao.feature.image.resizeWidth
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.getUserInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlin.math.abs

class RecommendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), EventView {

    /**
     * Children are found by index, so the inflated layout must keep this order: arrow, avatar,
     * content group, and inside the content group: background, title, description, cover, jump
     * button.
     */
    private val vArrow by lazy {
        getChildAt(0)
    }
    private val asiUser by lazy {
        getChildAt(1) as AssetsSVGAImageView
    }
    private val contentView by lazy {
        getChildAt(2) as ViewGroup
    }

    private val ivBack by lazy {
        contentView.getChildAt(0) as ImageView
    }
    private val tvTitle by lazy {
        contentView.getChildAt(1) as TextView
    }
    private val tvDesc by lazy {
        contentView.getChildAt(2) as TextView
    }
    private val ivCover by lazy {
        contentView.getChildAt(3) as ImageView
    }
    private val btnJump by lazy {
        contentView.getChildAt(4)
    }

    private val ivMood by lazy {
        asiUser.findViewById<ImageView>(R.id.iv_mood)
    }

    private var iExpand = false

    /**
     * Receives the target expand state before anything changes; returning false cancels the
     * change.
     */
    private var onCollapseChanged: ((Boolean) -> Boolean)? = null
    private var recommend: TravelRecommendBean? = null

    private val bgSize by lazy {
        351.getDp()
    }

    private val bodySize by lazy {
        126.getDp()
    }

    private val iconSize by lazy {
        30.getDp()
    }

    private var sizeChangeAnim: ValueAnimator? = null

    /**
     * maxGap and minGap set the start and end of the horizontal scale in onSizeChanged.
     */
    private val maxGap by lazy {
        67f.getDp()
    }

    private val minGap by lazy {
        24f.getDp()
    }

    /**
     * Distance the avatar slides up from during showMoodAnim.
     */
    private val startY by lazy {
        54f.getDp()
    }

    private var travelMood: String? = null

    private var showMoodJob: Job? = null

    init {
        inflate(context, R.layout.mdr_travel_part_recommend, this)
    }

    /**
     * Cancels the previous run so repeated triggers don't overlap. The avatar fades and slides in
     * over 800 ms, then the mood icon fades in over 500 ms. If the context has no lifecycle owner,
     * nothing is launched.
     */
    private fun showMoodAnim() {
        showMoodJob?.cancel()

        showMoodJob = context.lifecycleOwner()?.lifecycleScope?.launchWhenCreated {
            val set = AnimationSet(true)
            val alphaAnimation = AlphaAnimation(0f, 1f)
            val translateAnimation = TranslateAnimation(0f, 0f, startY, 0f)
            set.addAnimation(alphaAnimation)
            set.addAnimation(translateAnimation)
            set.duration = 800L
            asiUser.alpha = 1f
            asiUser.startAnimation(set)
            delay(800L)
            ivMood.alpha = 1f
            ivMood.alphaShow(0f, 500)
        }
    }

    override fun changeCollapse(expand: Boolean, userClick: Boolean) {
        // Calls that ask for the current state do nothing, so the listener is not invoked.
        if (iExpand == expand) return
        onCollapseChanged?.let {
            if (!it.invoke(expand)) {
                return
            }
        }

        iExpand = expand

        ivBack.isVisible = expand
        vArrow.isGone = expand
        btnJump.isVisible = expand
        tvDesc.isVisible = expand
        asiUser.isVisible = expand

        asiUser.clearAnimation()
        ivMood.clearAnimation()

        // A user click starts both views transparent so showMoodAnim can reveal them later; an
        // expand from code shows them at once; collapse hides them.
        ivMood.alpha = if (userClick || expand.not()) 0f else 1f
        asiUser.alpha = if (userClick || expand.not()) 0f else 1f

        val showMoodAnim = userClick && expand
        // 用户点击展开时标记，待尺寸增大后播放心情动画
        ivMood.setTag(R.id.view_value, showMoodAnim)

        asiUser.isVisible = expand
        contentView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = if (expand) 49.getDp() else 35.getDp()
            leftMargin = if (expand) 12.getDp() else 51.getDp()
            rightMargin = if (expand) 12.getDp() else 16.getDp()
        }
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (expand) 18f else 14f)
        tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (expand) 16f else 14f)
        tvDesc.setTextColor(if (expand) 0xFF323434.toInt() else 0xFF646868.toInt())

        // Images load only on expand, resized to the bgSize, bodySize and iconSize pixel widths.
        if (expand) {
            ivBack.loadNetImage(recommend?.sceneBgImg.resizeWidth(bgSize))
            asiUser.openFromUrl(getUserInfo()?.dynamicImg, getUserInfo()?.fullImg.resizeWidth(bodySize))
            ivMood.loadImageSilent(travelMood.resizeWidth(iconSize))
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        clipChildren = false
        // Tapping the card toggles its state and counts as a user click, which enables the mood
        // animation.
        contentView.setOnClickListener {
            changeCollapse(!iExpand, true)
        }
        btnJump.setOnClickListener {
            // With a null or empty URL the tap does nothing and sends no event.
            if (recommend?.jumpUrl.isNullOrEmpty()) {
                return@setOnClickListener
            }
            // A valid URL opens through ACTION_VIEW. It falls back to JsRouter if starting the
            // activity throws, and invalid URLs go straight to JsRouter.
            if (UrlValidator.isValidUrl(recommend?.jumpUrl.orEmpty())) {
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(recommend?.jumpUrl)))
                } catch (e: Exception) {
                    JsRouter.parseRouter(getCurrentActivity(context), recommend?.jumpUrl)
                }
            } else {
                JsRouter.parseRouter(getCurrentActivity(context), recommend?.jumpUrl)
            }
            event("LCXQ0001")
        }
    }

    /**
     * Stops a pending delayed mood fade so it can't touch views after detach.
     */
    override fun onDetachedFromWindow() {
        showMoodJob?.cancel()

        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val owner = context.lifecycleOwner() ?: return

        // Skips the first layout, where the old size is zero, and height changes under 30 px.
        if (oldw == 0 || oldh == 0 || abs(h - oldh) < 30) {
            return
        }
        // A running animation is not restarted, but growth still triggers the mood animation.
        if (sizeChangeAnim?.isRunning == true) {
            if (h > oldh && ivMood.getTag(R.id.view_value) == true) showMoodAnim()
            return
        }
        val startPercent: Float
        val incrPercent: Float
        // For example, height 100→200 gives scale 0.5, so scaleY animates 0.5→1 and the view
        // starts at its old apparent height. On growth with w=1000, maxGap=201 and minGap=72,
        // startPercent=799/928≈0.861 and incrPercent≈0.139.
        val scale = oldh / h.toFloat()
        if (scale > 1f) {
            startPercent = (w - minGap) / (w - maxGap)
            incrPercent = 1f - startPercent
        } else {
            startPercent = (w - maxGap) / (w - minGap)
            incrPercent = 1f - startPercent
        }
        sizeChangeAnim = ValueAnimator.ofFloat(scale, 1f).apply {
            // percent maps value from scale..1 onto 0..1. With scale 0.5 and value 0.75, percent
            // is 0.5 and newScale≈0.861+0.139×0.5≈0.93. The 30 px check keeps scale from being 1,
            // so the division is not by zero.
            addSafeUpdateListener(owner) { value: Float ->
                val percent = (value - scale) / (1f - scale)
                val newScale = startPercent + incrPercent * percent
                Logger.e("sizeChangeAnim-- $value $percent $incrPercent $startPercent $newScale")
                this@RecommendView.scaleX = newScale
                this@RecommendView.scaleY = value
            }
        }
        sizeChangeAnim?.interpolator = DecelerateInterpolator()
        sizeChangeAnim?.duration = 360
        sizeChangeAnim?.start()
        // The mood animation runs alongside the scale animation, and only while growing.
        if (h > oldh) {
            if (ivMood.getTag(R.id.view_value) == true) {
                showMoodAnim()
            }
        }
    }

    fun setOnCollapseListener(listener: ((Boolean) -> Boolean)?) {
        this.onCollapseChanged = listener
    }

    override fun showTravelEvent(info: TravelEventBean) {
        // If validEvent is not a TravelRecommendBean, recommend becomes null and the title and
        // description are set to empty text.
        recommend = info.validEvent as? TravelRecommendBean

        travelMood = info.emoji

        tvTitle.text = HtmlCompat.fromHtml(recommend?.title ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        tvDesc.text =
            HtmlCompat.fromHtml(recommend?.content ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        ivCover.loadNetImage(recommend?.img)
        asiUser.loadImageUrl {
            // The avatar is mirrored horizontally.
            scaleX = -1f
        }
    }
}

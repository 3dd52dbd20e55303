package com.quanetia.moodtalker.travel.widget

import android.animation.ValueAnimator
import android.content.Context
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
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaShow
import com.quanetia.animator.addSafeUpdateListener
import com.quanetia.cookielib.Logger
import com.quanetia.moodtalker.travel.R
import com.quanetia.ui.lifecycleOwner
import com.quanetia.util.dp
import com.quanetia.widgets.svga.AssetsSVGAImageView
import com.quanetia.xindao.entity.travel.TravelEventBean
import com.quanetia.xindao.entity.travel.TravelSceneInfoBean
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.feature.image.loadNetImage
import com.quanetia.xindao.feature.image.resizeWidth
import com.quanetia.xindao.route.util.getUserInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlin.math.absoluteValue

/**
 * @des 旅途景点View
 */
class LocEventView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), EventView {

    /**
     * Whether the view is in its expanded state; only changeCollapse changes it, and only after
     * the listener has not vetoed the change.
     */
    private var iExpand = false

    /**
     * Called with the requested state before a change is applied; returning false cancels the
     * change, and a null listener lets every change through.
     */
    private var onCollapseChanged: ((Boolean) -> Boolean)? = null

    /**
     * These children are looked up by position in the inflated layout, so reordering that layout's
     * children breaks these casts; ivMood is the exception, found by id inside asiUser.
     */
    private val vArrow by lazy { getChildAt(0) }
    private val asiUser by lazy { getChildAt(1) as AssetsSVGAImageView }
    private val contentView by lazy { getChildAt(2) as ViewGroup }
    private val ivBack by lazy { contentView.getChildAt(0) as ImageView }
    private val tvTitle by lazy { contentView.getChildAt(1) as TextView }
    private val tvDesc by lazy { contentView.getChildAt(2) as TextView }
    private val tvLoc by lazy { contentView.getChildAt(3) as TextView }
    private val ivMood by lazy { asiUser.findViewById<ImageView>(R.id.iv_mood) }

    private val locPop by lazy { LocScenePop(context) }

    private var locInfo: TravelSceneInfoBean? = null
    private var travelMood: String? = null

    /**
     * Pixel sizes are computed lazily, once, from dp values; bgSize, bodySize and iconSize set the
     * widths that the loaded images are resized to.
     */
    private val bgSize by lazy { 351.dp }

    private val bodySize by lazy { 126.dp }

    private val iconSize by lazy { 30.dp }

    /**
     * maxGap and minGap set the horizontal scale range used when the height animates in
     * onSizeChanged.
     */
    private val maxGap by lazy { 67f.dp }

    private val minGap by lazy { 24f.dp }

    private val startY by lazy { 54f.dp }

    private var sizeChangeAnim: ValueAnimator? = null

    init {
        // Inflating into this adds the layout's views as direct children, which the index-based
        // lookups above depend on.
        View.inflate(context, R.layout.mdr_travel_part_location, this)
    }

    override fun changeCollapse(expand: Boolean, userClick: Boolean) {
        // Does nothing when the state is unchanged or the listener returns false.
        if (iExpand != expand && (onCollapseChanged?.invoke(expand) != false)) {
            iExpand = expand
            ivBack.visibility = if (expand) View.VISIBLE else View.GONE
            vArrow.visibility = if (!expand) View.VISIBLE else View.GONE
            tvLoc.visibility = if (expand) View.VISIBLE else View.GONE
            asiUser.visibility = if (expand) View.VISIBLE else View.GONE
            asiUser.clearAnimation()
            ivMood.clearAnimation()
            // Expansion that does not come from a tap shows the avatar and mood icon at once; a
            // tap leaves them at alpha 0 so that showMoodAnim can fade them in later.
            ivMood.alpha = if (!userClick && expand) 1f else 0f
            asiUser.alpha = if (!userClick && expand) 1f else 0f

            // This tag tells onSizeChanged that the next growth in height should start the mood
            // fade-in.
            ivMood.setTag(R.id.view_value, userClick && expand)
            asiUser.visibility = if (expand) View.VISIBLE else View.GONE
            contentView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = (if (expand) 49 else 35).dp
                leftMargin = (if (expand) 12 else 51).dp
                rightMargin = (if (expand) 12 else 16).dp
            }
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (expand) 18f else 14f)
            tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (expand) 16f else 14f)
            tvDesc.setTextColor(if (expand) 0xFF323434.toInt() else 0xFF646868.toInt())
            // Images are loaded only on expansion, from the scene and mood values stored by
            // showTravelEvent and from the current user info.
            if (expand) {
                ivBack.loadNetImage(locInfo?.sceneBgImg.resizeWidth(bgSize))
                asiUser.openFromUrl(
                    getUserInfo()?.dynamicImg,
                    getUserInfo()?.fullImg.resizeWidth(bodySize)
                )
                ivMood.loadImageSilent(travelMood.resizeWidth(iconSize))
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Lets children draw outside this view's bounds.
        clipChildren = false
        contentView.setOnClickListener {
            changeCollapse(!iExpand, true)
        }
        tvLoc.setOnClickListener {
            locInfo?.sceneImg?.let { img -> locPop.showImagePop(img, it) }
        }
    }

    private var showMoodJob: Job? = null

    override fun onDetachedFromWindow() {
        // Stops a pending mood animation so its coroutine does not touch views after detach.
        showMoodJob?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val lifecycleOwner = context.lifecycleOwner()
        // Skips the first layout, where the old size is 0, small height changes under 30 px, and
        // contexts with no lifecycle owner.
        if (lifecycleOwner != null && oldw != 0 && oldh != 0 && (h - oldh).absoluteValue >= 30) {
            // A running animation is not restarted. A size change arriving mid-animation is
            // dropped, apart from starting the mood fade-in.
            if (sizeChangeAnim?.isRunning == true) {
                if (h > oldh && ivMood.getTag(R.id.view_value) == true) {
                    showMoodAnim()
                }
                return
            }
            // Start ratio of old to new height, e.g. 200 to 400 px gives 0.5, so scaleY runs from
            // 0.5 to 1 and the view first appears at its old height; a value above 1 means the
            // view is shrinking.
            val showStartY = oldh / h.toFloat()
            val toY = w.toFloat()
            val startX: Float
            val endX: Float
            // When growing with w=1000, maxGap=200 and minGap=70, startX=800 and endX=930, so
            // scaleX starts near 0.86 and reaches 1; shrinking swaps the two gaps.
            if (showStartY > 1f) {
                startX = toY - minGap
                endX = toY - maxGap
            } else {
                startX = toY - maxGap
                endX = toY - minGap
            }
            val tempY = 1f - startX / endX
            // Never 0, because the height check above rules out h equal to oldh.
            val vY = 1f - showStartY
            sizeChangeAnim = ValueAnimator.ofFloat(showStartY, 1f).apply {
                addSafeUpdateListener(lifecycleOwner) { it: Float ->
                    val value = (it - showStartY) / vY
                    val scaleValue = value * tempY + startX / endX
                    Logger.e("sizeChangeAnim-- $it $value $tempY ${startX / endX} ${scaleValue}")
                    scaleX = scaleValue
                    scaleY = it
                }
            }
            sizeChangeAnim?.interpolator = DecelerateInterpolator()
            sizeChangeAnim?.duration = 360
            sizeChangeAnim?.start()
            // The mood fade-in starts only when the view grew and the last expansion came from a
            // tap.
            if (h > oldh && ivMood.getTag(R.id.view_value) == true) {
                showMoodAnim()
            }
        }
    }

    fun setOnCollapseListener(listener: ((Boolean) -> Boolean)?) {
        this.onCollapseChanged = listener
    }

    /**
     * Only stores the scene and mood; their images load on the next expansion, and a missing title
     * or content shows as empty text.
     */
    override fun showTravelEvent(info: TravelEventBean) {
        locInfo = info.sceneEvent
        travelMood = info.emoji
        tvTitle.text = HtmlCompat.fromHtml(locInfo?.title ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        tvDesc.text = HtmlCompat.fromHtml(locInfo?.content ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        tvLoc.text = locInfo?.sceneName
        asiUser.loadImageUrl {
            scaleX = -1f
        }
    }

    private fun showMoodAnim() {
        // Restarting cancels any earlier run, so only one fade-in sequence is active; with no
        // lifecycle owner nothing runs.
        showMoodJob?.cancel()
        showMoodJob = context.lifecycleOwner()?.lifecycleScope?.launchWhenCreated {
            val animation = AnimationSet(true)
            val animation1 = AlphaAnimation(0f, 1f)
            // The avatar slides up by startY to its place while fading in over 800 ms.
            val animation2 = TranslateAnimation(0f, 0f, startY, 0f)
            animation.addAnimation(animation1)
            animation.addAnimation(animation2)
            animation.duration = 800
            asiUser.alpha = 1f
            asiUser.startAnimation(animation)

            // 显示心情icon的显示延迟
            delay(800)

            // The mood icon's alpha is reset to 1 after the 800 ms delay, once the avatar
            // animation has had time to finish.
            ivMood.alpha = 1f
            ivMood.alphaShow(0f, 500)
        }
    }
}

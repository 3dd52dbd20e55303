/*
 * Shows a travel "meet" event card that can switch between a collapsed and an expanded layout.
 * showTravelEvent fills in the title, description, body image and tags, and keeps the event and
 * mood for later use. changeCollapse runs on taps on the content or on outside calls, and a
 * listener may veto it. It swaps visibility, margins and text sizes, and loads the expanded
 * images. The height change that follows reaches onSizeChanged, which scales the whole view from
 * its old size to the new one. If the expand came from a tap, onSizeChanged also starts the staged
 * fade-in of the user figure and mood icon, which is flagged through a tag on ivMood.
 */
package com.quanetia.moodtalker.travel.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.animator.addSafeUpdateListener
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.Logger
import com.quanetia.cookielib.getCurrentActivity
import com.quanetia.moodtalker.travel.R
import com.quanetia.ui.lifecycleOwner
import com.quanetia.util.dp
import com.quanetia.widgets.svga.AssetsSVGAImageView
import com.quanetia.xindao.entity.message.ChatConversationBean
import com.quanetia.xindao.entity.message.ChatDetailBean
import com.quanetia.xindao.entity.speech.SpeechTagBean
import com.quanetia.xindao.entity.travel.TravelEventBean
import com.quanetia.xindao.entity.travel.TravelMeetInfoBean
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.feature.image.loadNetImage
import com.quanetia.xindao.feature.image.resizeWidth
import com.quanetia.xindao.route.path.APathChat
import com.quanetia.xindao.route.router.IChatRouter
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.getUserInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlin.math.abs

/**
 * Implements EventView, so the host drives it through showTravelEvent and changeCollapse.
 */
class MeetEventView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), EventView {

    init {
        // The layout's children are added directly to this view, so the getChildAt indices below
        // depend on this layout's order. This must run before any lazy view property is read.
        inflate(context, R.layout.mdr_travel_part_meet, this)
    }

    private val bodySize by lazy { 265.dp }
    private val bgSize by lazy { 351.dp }
    private val userSize by lazy { 126.dp }
    private val iconSize by lazy { 30.dp }

    // Child views are resolved by their position in the inflated layout
    private val vArrow by lazy { getChildAt(0) }
    private val asiUser by lazy { getChildAt(1) as AssetsSVGAImageView }
    private val contentView by lazy { getChildAt(2) as ViewGroup }
    private val ivBack by lazy { contentView.getChildAt(0) as ImageView }
    private val tvTitle by lazy { contentView.getChildAt(1) as TextView }
    private val tvDesc by lazy { contentView.getChildAt(2) as TextView }
    private val tagParentView by lazy { contentView.getChildAt(3) as ViewGroup }
    private val asiBody by lazy { tagParentView.getChildAt(0) as AssetsSVGAImageView }
    private val tvTag1 by lazy { tagParentView.getChildAt(1) as TextView }
    private val tvTag2 by lazy { tagParentView.getChildAt(2) as TextView }
    private val tvTag3 by lazy { tagParentView.getChildAt(3) as TextView }
    /**
     * Found by id inside asiUser rather than by index, so asiUser's own layout must contain
     * R.id.iv_mood.
     */
    private val ivMood by lazy { asiUser.findViewById<ImageView>(R.id.iv_mood) }
    private val btnJump by lazy { contentView.getChildAt(4) as ImageView }

    private var meetData: TravelMeetInfoBean? = null
    private var travelMood: String? = null
    /**
     * Starts false, so a first changeCollapse(false, …) returns without doing anything.
     */
    private var iExpand: Boolean = false
    /**
     * Returning false from the listener cancels the state change. A null listener lets every
     * change through.
     */
    private var onCollapseChanged: ((Boolean) -> Boolean)? = null

    /**
     * The horizontal gaps the width is assumed to lose or gain between states. They set the
     * starting scaleX in onSizeChanged.
     */
    private val maxGap by lazy { 67f.dp }
    private val minGap by lazy { 24f.dp }
    private var showMoodJob: Job? = null
    /**
     * The vertical offset the user figure slides up from when the mood animation plays.
     */
    private val startY by lazy { 54f.dp }

    /**
     * Kept so onSizeChanged can tell whether a resize animation is still running and avoid
     * stacking a second one.
     */
    private var sizeChangeAnim: ValueAnimator? = null
    private fun jumpUserChat(chat: ChatDetailBean?, userUuid: String) {
        // A null chat detail opens nothing.
        chat ?: return
        APathChat.jumpChatRoom(
            getCurrentActivity(context), ChatConversationBean(
                "c2c_$userUuid",
                userUuid,
                chatInfo = chat,
                type = 1
            )
        )
    }

    private fun showMoodAnim() {
        // Cancelling the previous job means a repeated call restarts the sequence instead of
        // running two at once.
        showMoodJob?.cancel()
        // The job stays null when the context has no lifecycle owner, and then nothing animates.
        showMoodJob = context.lifecycleOwner()?.lifecycleScope?.launchWhenCreated {
            AnimationSet(true).apply {
                val alphaAnim = AlphaAnimation(0f, 1f)
                val translateAnim = TranslateAnimation(0f, 0f, startY, 0f)
                addAnimation(alphaAnim)
                addAnimation(translateAnim)
                duration = 800
                // Alpha is raised here because changeCollapse set it to 0 for tap-driven expands.
                // The alpha animation then provides the visible fade.
                asiUser.alpha = 1f
                asiUser.startAnimation(this)
            }
            // This wait matches the 800 ms set duration, so the mood icon appears only after the
            // user figure has arrived.
            delay(800)
            ivMood.alpha = 1f
            ivMood.alphaShow(0f, 500)
        }
    }

    private fun showTags(tags: List<SpeechTagBean>?) {
        // Only the first tag of type 1 is shown. A null or empty list hides tvTag1.
        val systemTag = tags?.filter { it.type == 1 }
        tvTag1.isVisible = !systemTag.isNullOrEmpty()
        tvTag1.text = systemTag?.firstOrNull()?.tag

        // The first two type-2 tags fill tvTag2 and tvTag3. For example, three user tags show two,
        // and the third is dropped.
        val userTag = tags?.filter { it.type == 2 }
        val tag1 = userTag?.firstOrNull()
        val tag2 = userTag?.getOrNull(1)
        tvTag2.isVisible = tag1 != null
        tvTag2.text = tag1?.tag

        tvTag3.isVisible = tag2 != null
        tvTag3.text = tag2?.tag
    }

    fun setOnCollapseListener(listener: ((Boolean) -> Boolean)?) {
        onCollapseChanged = listener
    }

    override fun changeCollapse(expand: Boolean, userClick: Boolean) {
        if (iExpand == expand) return
        // The listener is asked only after the no-change check, so it never sees repeated requests
        // for the current state.
        if (onCollapseChanged != null && onCollapseChanged?.invoke(expand) == false) return

        iExpand = expand
        ivBack.isVisible = expand
        vArrow.isVisible = !expand
        btnJump.isVisible = expand

        asiUser.isVisible = expand
        asiUser.clearAnimation()
        ivMood.clearAnimation()

        // On a tap-driven expand both views start hidden so showMoodAnim can reveal them. On a
        // programmatic expand they appear at once. Collapsing always hides them.
        ivMood.alpha = if (userClick || !expand) 0f else 1f
        asiUser.alpha = if (userClick || !expand) 0f else 1f
        // Remembers that the mood animation should run once the view has grown
        ivMood.let {
            // onSizeChanged reads this flag to decide whether to run the mood animation once the
            // view grows.
            it.setTag(R.id.view_value, userClick && expand)
        }
        asiUser.isVisible = expand

        // These margin and height changes resize the view, and that resize is what triggers the
        // scale animation in onSizeChanged.
        contentView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = if (expand) 49.dp else 35.dp
            leftMargin = if (expand) 12.dp else 51.dp
            rightMargin = if (expand) 12.dp else 16.dp
        }
        tagParentView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            height = if (expand) 277.dp else 170.dp
            bottomMargin = if (expand) 36.dp else 0
        }
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (expand) 18f else 14f)
        tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (expand) 16f else 14f)
        tvDesc.setTextColor(if (expand) 0xFF323434.toInt() else 0xFF646868.toInt())

        if (expand) {
            // Images load only when expanding. Collapsing leaves whatever was loaded before.
            ivBack.loadNetImage(meetData?.sceneBgImg.resizeWidth(bgSize))
            asiUser.openFromUrl(getUserInfo()?.dynamicImg, getUserInfo()?.fullImg.resizeWidth(userSize))
            ivMood.loadImageSilent(travelMood.resizeWidth(iconSize))
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        clipChildren = false
        // Taps toggle the current state and count as user clicks, so expanding this way plays the
        // mood animation.
        contentView.setOnClickListener { changeCollapse(!iExpand, true) }
        btnJump.setOnClickListener {
            // Without a meet user uuid, the button does nothing.
            meetData?.meetUserUuid?.let { uuid ->
                val router = ARouter.getInstance().build("/chat/init").navigation()
                if (router == null) {
                    Log.e("aRoute", "route not found: /chat/init, target=" + IChatRouter::class.java.name)
                    return@let
                }
                (router as IChatRouter?)!!.getChatDetail(uuid) { entity ->
                    jumpUserChat(entity, uuid)
                }
                // The event is logged as soon as the detail is requested, before the callback has
                // delivered a result.
                event("LCXQ0002")
            }
        }

    }

    override fun onDetachedFromWindow() {
        // Stops a pending mood sequence so it does not touch views after detach.
        showMoodJob?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        context.lifecycleOwner()?.let {
            // This skips the first layout (an old size of 0) and height changes under 30 px. That
            // also means scaleYStart is never 1 below, so progress never divides by zero.
            if (oldw == 0 || oldh == 0 || abs(h - oldh) < 30)
                return
            // While a resize is still animating, no new one starts. Only the mood animation is
            // triggered, if the view is growing.
            if (sizeChangeAnim?.isRunning == true) {
                if (h > oldh && ivMood.getTag(R.id.view_value) == true) showMoodAnim()
                return
            }

            // Scale from the old size back to the new one so the height change is animated
            val scaleYStart = oldh / h.toFloat()
            val scaleYEnd = 1f
            // When growing (scaleYStart < 1), with w = 1000 px and gaps of 24 and 67 px, this is
            // (1000−67)/(1000−24) ≈ 0.956. When shrinking, it is 976/933 ≈ 1.046, so the width
            // eases toward its final value.
            val scaleXStart = (w - if (scaleYStart > 1f) minGap else maxGap) / (w - if (scaleYStart > 1f) maxGap else minGap)
            val scaleXEnd = 1f
            // For example, growing from oldh = 200 to h = 400 animates scaleY from 0.5 to 1. The
            // view first looks as tall as before, then stretches out.
            sizeChangeAnim = ValueAnimator.ofFloat(scaleYStart, scaleYEnd)
            sizeChangeAnim?.addSafeUpdateListener(it) { animatedValue: Float ->
                val progress = (animatedValue - scaleYStart) / (scaleYEnd - scaleYStart)
                val newScaleX = scaleXStart + progress * (scaleXEnd - scaleXStart)
                Logger.e("sizeChangeAnim-- $animatedValue $progress ${scaleXEnd - scaleXStart} $scaleXStart $newScaleX")
                scaleX = newScaleX
                scaleY = animatedValue
            }
            sizeChangeAnim?.interpolator = DecelerateInterpolator()
            sizeChangeAnim?.duration = 360
            sizeChangeAnim?.start()
            // The mood animation runs only on growth after a tap-driven expand, as flagged in
            // changeCollapse.
            if (h > oldh && ivMood.getTag(R.id.view_value) == true) showMoodAnim()
        }
    }

    override fun showTravelEvent(info: TravelEventBean) {
        // Stored for later use: changeCollapse loads the background and mood images from these,
        // and the jump button reads the meet user uuid.
        meetData = info.meetEvent
        travelMood = info.emoji
        val htmlTitle = HtmlCompat.fromHtml(meetData?.title.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
        tvTitle.text = htmlTitle
        tvDesc.text = HtmlCompat.fromHtml(meetData?.content.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)

        val fullImg = meetData?.meetUserFullImg
        // .svga files are played as animations. Any other URL is loaded as a still image resized
        // to bodySize.
        if (fullImg?.endsWith(".svga") == true) asiBody.openFromUrl(fullImg)
        else asiBody.loadImageUrl { loadImageSilent(meetData?.meetUserFullImg.resizeWidth(bodySize)) }
        showTags(meetData?.meetUserTags)
        asiUser.loadImageUrl { this.scaleX = -1f }
    }
}

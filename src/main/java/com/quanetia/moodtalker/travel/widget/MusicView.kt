/*
 * A collapsible card for a travel event's music. showTravelEvent fills the texts and cover and
 * builds the EnvSceneBean used to match and toggle the chat music. changeCollapse switches between
 * the compact and expanded layouts; the height change that follows reaches onSizeChanged, which
 * plays a scale animation. A boolean tag on ivMood carries a user-click expand across that
 * relayout, so the mood and body animation runs after growth. While attached, a forever observer
 * on MusicEvent.musicStat keeps the play icon in step with the shared chat music state.
 */
package com.quanetia.moodtalker.travel.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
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
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.addSafeUpdateListener
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.Logger
import com.quanetia.moodtalker.travel.R
import com.quanetia.ui.lifecycleOwner
import com.quanetia.util.getDp
import com.quanetia.widgets.svga.AssetsSVGAImageView
import com.quanetia.widgets.svga.PagAnimationView
import com.quanetia.xindao.entity.speech.EnvSceneBean
import com.quanetia.xindao.entity.travel.TravelEventBean
import com.quanetia.xindao.entity.travel.TravelMusicInfoBean
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.feature.image.loadNetImage
import com.quanetia.xindao.feature.image.resizeWidth
import com.quanetia.xindao.route.event.MusicEvent
import com.quanetia.xindao.route.util.getUserInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlin.math.abs

class MusicView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), EventView {

    init {
        inflate(context, R.layout.mdr_travel_part_music, this)
    }

    /**
     * Children are taken by index from the inflated layout, so reordering the layout's children
     * breaks these lookups and casts.
     */
    private val vArrow by lazy { getChildAt(0) }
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
    private val vFront by lazy {
        contentView.getChildAt(4)
    }
    private val ivMusic by lazy {
        contentView.getChildAt(5) as PagAnimationView
    }
    private val tvLoc by lazy {
        contentView.getChildAt(6) as TextView
    }
    private val ivMood by lazy {
        asiUser.findViewById<ImageView>(R.id.iv_mood)
    }
    private val locPop by lazy { LocScenePop(context) }

    private val bgSize by lazy { getDp(351) }
    private val bodySize by lazy { getDp(126) }
    private val iconSize by lazy { getDp(30) }

    // Shows the playing state when the chat music is this event's music
    private val musicObserver = Observer<Boolean> {
        // If both ids are null they compare equal, so the result then rests only on
        // MusicEvent.chatMusicPlaying.
        val iPlay = targetMusic?.id == MusicEvent.chatMusic?.second?.id
                && MusicEvent.chatMusicPlaying

        vFront.isVisible = iPlay
        if (iPlay) {
            ivMusic.openAssets("bratatro/ai_talking.pag")
        } else {
            ivMusic.setImageResource(R.drawable.ic_res_video_play)
        }
    }

    private val maxGap by lazy { getDp(67f) }
    private val minGap by lazy { getDp(24f) }
    private val startY by lazy { getDp(54f) }

    private var iExpand = false
    private var targetMusic: EnvSceneBean? = null
    private var musicInfo: TravelMusicInfoBean? = null
    private var travelMood: String? = null

    private var onCollapseChanged: ((expand: Boolean) -> Boolean)? = null

    /**
     * Nothing changes when the state is already the requested one. A listener returning false
     * vetoes the change before iExpand is written, leaving the view untouched.
     */
    override fun changeCollapse(expand: Boolean, userClick: Boolean) {
        if (iExpand == expand) return
        val func = onCollapseChanged
        if (func != null && !func.invoke(expand)) return
        iExpand = expand

        ivBack.isVisible = expand
        vArrow.isVisible = !expand
        tvDesc.isVisible = expand
        tvLoc.isVisible = expand

        asiUser.clearAnimation()
        ivMood.clearAnimation()
        // A user-click expand or any collapse hides the body and mood, so showMoodAnim can fade
        // them in later; a programmatic expand shows them at once.
        ivMood.alpha = if (userClick || !expand) 0f else 1f
        asiUser.alpha = if (userClick || !expand) 0f else 1f
        // Marks that the mood animation should run once the view has grown
        val iShowAnim = userClick && expand
        ivMood.setTag(R.id.view_value, iShowAnim)
        asiUser.isVisible = expand
        (contentView.layoutParams as MarginLayoutParams).apply {
            // Expanded margins are 49/12/12 dp (top/left/right) and collapsed ones 35/51/16 dp;
            // assigning layoutParams back requests the relayout that reaches onSizeChanged.
            topMargin = getDp(if (expand) 49 else 35)
            leftMargin = if (expand) getDp(12) else getDp(51)
            rightMargin = getDp(if (expand) 12 else 16)
            contentView.layoutParams = this
        }

        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (expand) 18f else 14f)
        tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (expand) 16f else 14f)
        tvDesc.setTextColor(if (expand) 0xFF323434.toInt() else 0xFF646868.toInt())

        // Background, body and mood images load only when expanding; collapsing keeps whatever was
        // loaded.
        if (expand) {
            ivBack.loadNetImage(musicInfo?.sceneBgImg.resizeWidth(bgSize))
            asiUser.openFromUrl(
                getUserInfo()?.dynamicImg,
                getUserInfo()?.fullImg.resizeWidth(bodySize)
            )
            ivMood.loadImageSilent(travelMood.resizeWidth(iconSize))
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        clipChildren = false
        // Removing first keeps a single registration when the view is attached again.
        MusicEvent.musicStat.removeObserver(musicObserver)
        MusicEvent.musicStat.observeForever(musicObserver)

        contentView.setOnClickListener { changeCollapse(!iExpand, true) }
        ivCover.setOnClickListener {
            val target = targetMusic ?: return@setOnClickListener
            val chatMusic = MusicEvent.chatMusic
            val iPauseIt =
                chatMusic?.second?.id == target.id && MusicEvent.chatMusicPlaying
            // The first element is 1 when this music is the one currently playing and 0 otherwise.
            MusicEvent.chatEvent.postEvent(Triple(if (iPauseIt) 1 else 0, target, 3))
        }
        tvLoc.setOnClickListener {
            val scenePath = musicInfo?.sceneImg ?: return@setOnClickListener
            locPop.showImagePop(scenePath, it)
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling here stops a pending mood animation from touching the view after it leaves
        // the window.
        showMoodJob?.cancel()
        super.onDetachedFromWindow()
        MusicEvent.musicStat.removeObserver(musicObserver)
    }

    private var sizeChangeAnim: ValueAnimator? = null
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val owner = context.lifecycleOwner() ?: return
        // The first layout and height changes under 30 px skip the scale animation, but a pending
        // mood animation still runs.
        if (oldw == 0 || oldh == 0 || abs(h - oldh) < 30) {
            showPendingMood()
            return
        }
        // A resize during a running animation does not restart it.
        if (sizeChangeAnim?.isRunning == true) {
            showPendingMood()
            return
        }

        // Scales from the old size back to 1, the width following the side gaps
        val from = oldh / h.toFloat()
        // Growing gives from < 1 and a width gap going from maxGap to minGap. Example with h=400,
        // oldh=200, w=1000, maxGap=200, minGap=72: from=0.5, start=800, end=72, addRatio≈0.862,
        // mulRatio≈0.138, divRatio=0.5.
        val (start, end) =
            if (from > 1.0f) w - minGap to maxGap else w - maxGap to minGap

        val addRatio = start / (w - end)
        val mulRatio = 1f - addRatio
        val divRatio = 1f - from
        sizeChangeAnim = ValueAnimator.ofFloat(from, 1f).apply {
            addSafeUpdateListener(owner) { value: Float ->
                val original = (value - from) / divRatio
                val target = original * mulRatio + addRatio

                Logger.e("sizeChangeAnim-- $value $original $mulRatio $addRatio $target")

                scaleX = target
                scaleY = value
            }
            interpolator = DecelerateInterpolator()
            duration = 360
            start()
        }

        // The mood animation follows only growth, which is what a user-click expand produces.
        if (h > oldh) {
            if (ivMood.getTag(R.id.view_value) == true) {
                showMoodAnim()
            }
        }
    }

    private fun showPendingMood() {
        // This covers the cases where no scale animation starts: the animation is requested and
        // the body is still hidden.
        if (ivMood.getTag(R.id.view_value) == true && asiUser.alpha == 0f) showMoodAnim()
    }

    private var showMoodJob: Job? = null
    private fun showMoodAnim() {
        showMoodJob?.cancel()
        // Without a lifecycle owner the job is null and nothing runs, so the body and mood stay at
        // alpha 0.
        showMoodJob = context.lifecycleOwner()?.lifecycleScope?.launchWhenCreated {
            val animSet = AnimationSet(true)
            val alphaAnim = AlphaAnimation(0f, 1f)
            val transY = TranslateAnimation(
                0f, 0f,
                startY, 0f
            )
            animSet.addAnimation(alphaAnim)
            animSet.addAnimation(transY)
            animSet.duration = 800

            // The view alpha must be 1 for the AlphaAnimation to show anything, and it stays
            // visible after the animation ends. The 800 ms delay matches the set's duration, so
            // the mood appears after the body has slid in.
            asiUser.alpha = 1f
            asiUser.startAnimation(animSet)
            delay(800)
            ivMood.alpha = 1f
            ivMood.alphaShow(0f, 500)
        }
    }

    /**
     * The listener receives the requested state and returns false to cancel it.
     */
    fun setOnCollapseListener(listener: ((Boolean) -> Boolean)?) {
        onCollapseChanged = listener
    }

    override fun showTravelEvent(info: TravelEventBean) {
        musicInfo = info.musicEvent
        travelMood = info.emoji

        // The bean is rebuilt only when the id changes, so refreshes of the same music keep the
        // existing object. Its id is what the observer and the cover click compare with the chat
        // music.
        if (targetMusic?.id != musicInfo?.id) {
            targetMusic = EnvSceneBean(
                musicInfo?.id,
                null,
                null,
                musicInfo?.musicLink,
                musicInfo?.name,
                musicInfo?.musicIcon,
                0
            )
        }

        // A missing title or content shows as empty text.
        tvTitle.text = HtmlCompat.fromHtml(info.musicEvent?.title ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        tvDesc.text = HtmlCompat.fromHtml(info.musicEvent?.content ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        ivCover.loadNetImage(info.musicEvent?.musicIcon)
        tvLoc.text = info.musicEvent?.sceneName
        asiUser.loadImageUrl {
            scaleX = -1f
        }
    }
}

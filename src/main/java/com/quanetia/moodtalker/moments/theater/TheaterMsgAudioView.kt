/*
 * Builds a voice-message bubble entirely in code: a stretched background image behind a row
 * holding a circular play/pause button, a looping PAG waveform and a duration label. setData
 * stores the message, picks the bubble background and side margins, then syncs the icons to the
 * shared MomentVoicePlayer state. While attached, the view observes audioPlayState and sends taps
 * to play or stop, and each emission reruns onVoicePlayChanged, which compares the playing URL
 * with this message's URL. prepareAnimate hides the row so that animateAppear and animateContent
 * can fade it in and pop the background. Detaching removes the observer and stops the player if
 * this bubble was the one playing.
 */
package com.quanetia.moodtalker.moments.theater

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeColor
import com.quanetia.moodtalker.moments.AudioPlayState
import com.quanetia.moodtalker.moments.MomentVoicePlayer
import com.quanetia.moodtalker.moments.R
import com.quanetia.ui.lifecycleOwner
import com.quanetia.util.getDp
import com.quanetia.widgets.svga.PagAnimationView
import com.quanetia.xindao.entity.post.TheaterMessageBean
import com.ruffian.library.widget.RFrameLayout

/**
 * 语音消息气泡视图
 *
 * 包含播放按钮、波形动画、时长标签。
 * 点击播放/停止语音，监听 [MomentVoicePlayer.audioPlayState] 变化驱动动画状态切换。
 */
class TheaterMsgAudioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), TheaterAnimatableView {

    override val bgView: ImageView = ImageView(context)
    val audioPlay: ImageView = ImageView(context)
    val audioPause: ImageView = ImageView(context)
    val playBg: RFrameLayout = RFrameLayout(context)
    val audioPlaying: PagAnimationView = PagAnimationView(context)
    val audioTimeLabel: TextView = TextView(context)
    val audioView: FrameLayout = FrameLayout(context)

    /**
     * Every tap and state change reads the audio URL from here, so it must be set before syncing;
     * a null or empty audioUrl makes taps do nothing and forces the stopped look.
     */
    var itemData: TheaterMessageBean? = null
    /**
     * Records whether the last state seen was Playing for this bubble's URL; only
     * onDetachedFromWindow reads it, to decide whether to stop the shared player.
     */
    private var isPlaying = false

    /**
     * One lazy instance is passed both to observe and to removeObserver, so the removal matches
     * the registration.
     */
    // The state is null after MomentVoicePlayer.release (the home screen's end).
    private val playingObserver by lazy { Observer<AudioPlayState?> { onVoicePlayChanged() } }

    init {
        // 1. bgView 按约束铺满整个视图作为背景
        bgView.scaleType = ImageView.ScaleType.FIT_XY
        // With all four edges pinned to the parent, MATCH_CONSTRAINT stretches the background to
        // whatever size the audio row gives the layout.
        val bgLp = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT)
        bgLp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        bgLp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        bgLp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        bgLp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        addView(bgView, bgLp)

        // 2. 播放/暂停图标
        audioPlay.setImageResource(R.drawable.theater_msg_item_play)
        audioPause.setImageResource(R.drawable.theater_msg_item_pause)

        // 3. playBg（RFrameLayout，圆形浅色背景）放置播放/暂停图标
        playBg.helper.setBackgroundColorNormal("#E1F5F1".safeColor())
        // A 13dp radius is half of playBg's 26dp side, so the button is drawn as a circle.
        playBg.helper.setCornerRadius(getDp(13f))
        val playIconLp = FrameLayout.LayoutParams(getDp(16), getDp(16))
        playIconLp.gravity = Gravity.CENTER
        playBg.addView(audioPlay, playIconLp)
        val pauseIconLp = FrameLayout.LayoutParams(getDp(16), getDp(16))
        pauseIconLp.gravity = Gravity.CENTER
        playBg.addView(audioPause, pauseIconLp)
        // Both icons share the same centered 16dp slot, and pause starts invisible, so only the
        // play icon shows until animateStartPlay crossfades the two.
        audioPause.alpha = 0f

        // 4. audioView（FrameLayout）包含 playBg、PAG 动画、时长标签
        val playBgLp = FrameLayout.LayoutParams(getDp(26), getDp(26))
        playBgLp.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        audioView.addView(playBg, playBgLp)

        val playingLp = FrameLayout.LayoutParams(getDp(70), getDp(34))
        playingLp.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        // The waveform spans 25dp to 95dp from the left, overlapping the 26dp button by 1dp; the
        // label starts at 100dp, leaving a 5dp gap after the waveform.
        playingLp.leftMargin = getDp(25)
        audioView.addView(audioPlaying, playingLp)

        audioTimeLabel.setTextColor("#323434".safeColor())
        audioTimeLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        val timeLp = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        timeLp.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        timeLp.leftMargin = getDp(100)
        audioView.addView(audioTimeLabel, timeLp)

        // 5. audioView 填入 ConstraintLayout
        val audioLp = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
        )
        audioLp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        audioLp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        audioLp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        audioLp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        // These 5dp margins let the stretched background extend past the row above and below it.
        audioLp.topMargin = getDp(5)
        audioLp.bottomMargin = getDp(5)
        addView(audioView, audioLp)

        // 6. 配置 PAG 动画
        audioPlaying.setLoops(0)
    }

    /**
     * 切换到播放态：隐藏播放图标、显示波形动画和暂停图标
     */
    private fun animateStartPlay() {
        // 播放图标淡出+旋转
        audioPlay.animate().alpha(0f).rotation(45f).setDuration(360).setStartDelay(0).start()
        // 显示 PAG 波形动画
        audioPlaying.startAnimation()
        // 暂停图标淡入
        audioPause.animate().alpha(1f).setDuration(360).setStartDelay(200).start()
    }

    /**
     * 切换到暂停态：显示播放图标、隐藏暂停图标和波形动画
     */
    private fun animateStopPlay() {
        // 显示播放图标
        audioPlay.animate().alpha(1f).rotation(0f).setDuration(360).setStartDelay(200).start()
        // 隐藏暂停图标
        audioPause.animate().alpha(0f).setDuration(360).setStartDelay(0).start()
        // 停止 PAG 波形动画
        audioPlaying.setAnimationProgress(0.03)
        // Progress is set before pausing so that the stopped waveform rests on the same frame
        // every time.
        audioPlaying.pauseAnimation()
    }

    /**
     * 点击整个音频区域触发播放/停止
     */
    private fun onAudioTapped() {
        val url = itemData?.audioUrl
        if (url.isNullOrEmpty()) return

        val state = MomentVoicePlayer.audioPlayState.value
        // Tapping the bubble whose URL is playing stops it; any other state, including a different
        // URL playing or a null state, asks the player to play this URL.
        if (state is AudioPlayState.Playing && state.url == url) {
            // 当前正在播放此语音，点击停止
            MomentVoicePlayer.stopAudio()
        } else {
            // 播放此语音
            MomentVoicePlayer.playAudio(url)
        }
    }

    /**
     * 监听播放状态变化，驱动动画表现
     *
     * 语义：
     * - AudioPlayState.Playing(url) 且 url == 当前 audioUrl → 播放（显示波形 + 暂停图标）
     * - 其他任何状态 → 暂停
     */
    private fun onVoicePlayChanged() {
        val url = itemData?.audioUrl
        // A message without a URL is always shown as stopped, whatever the player is doing.
        if (url.isNullOrEmpty()) {
            isPlaying = false
            animateStopPlay()
            return
        }
        val state = MomentVoicePlayer.audioPlayState.value
        // Example: the state is Playing("a.mp3"); the bubble holding "a.mp3" switches to play
        // mode, while another bubble holding "b.mp3" gets the same emission and shows stopped.
        if (state is AudioPlayState.Playing && state.url == url) {
            isPlaying = true
            animateStartPlay()
        } else {
            isPlaying = false
            animateStopPlay()
        }
    }

    /**
     * This only undoes the zero alpha set by prepareAnimate; the background scale is handled
     * separately in animateContent.
     */
    override fun animateAppear() {
        // audioView 从 alpha=0 到 alpha=1
        audioView.animate().alpha(1f).setDuration(300).setInterpolator(DecelerateInterpolator()).start()
    }

    override fun animateContent() {
        // bgView 从 0.1 缩放到 1.0（气泡弹出效果）
        bgView.pivotX = 0f
        // The pivot sits on the left edge, 16dp below the top, so the background grows out from
        // that point, from 0.1 to full size over 160ms after a 60ms delay.
        bgView.pivotY = getDp(16f)
        bgView.scaleX = 0.1f
        bgView.scaleY = 0.1f
        bgView.animate()
            .scaleX(1f).scaleY(1f)
            .setDuration(160)
            .setStartDelay(60)
            .start()
    }

    /**
     * The asset is loaded and the observer registered again on each attach, because detach removes
     * the observer; when lifecycleOwner() returns null nothing is subscribed, and the icons change
     * only when setData is called.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 暂停 PAG 动画（默认状态）
        audioPlaying.pauseAnimation()
        // 加载 PAG 资源
        audioPlaying.openAssets("moments/chat_audio_playing.pag")
        // 订阅播放状态
        lifecycleOwner()?.let { owner ->
            owner.observe(MomentVoicePlayer.audioPlayState, playingObserver)
        }
        // 设置点击监听（整个音频区域点击）
        audioView.setOnClickListener { onAudioTapped() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        MomentVoicePlayer.audioPlayState.removeObserver(playingObserver)
        // 如果当前正在播放此语音，停止播放
        if (isPlaying) {
            // This runs only if the last observed state was Playing for this bubble's URL, so
            // detaching an idle bubble leaves another bubble's audio running.
            MomentVoicePlayer.stopAudio()
        }
    }

    override fun prepareAnimate() {
        // audioView 初始不可见
        audioView.alpha = 0f
    }

    fun setData(message: TheaterMessageBean) {
        itemData = message

        // The cast holds because init added audioView with ConstraintLayout params; assigning them
        // back below applies the changed margins.
        val lp = audioView.layoutParams as ConstraintLayout.LayoutParams
        if (message.isUserSend()) {
            // 自己的语音消息：自己的气泡 bg
            bgView.setBackgroundResource(R.drawable.theater_bgpop_self)
            // Own messages get 16dp at the start and 20dp at the end, and other people's messages
            // get the reverse, so the extra 4dp sits on the side the bubble background is drawn
            // for.
            lp.marginStart = getDp(16)
            lp.marginEnd = getDp(20)
        } else {
            // 他人的语音消息：他人的气泡 bg
            bgView.setBackgroundResource(R.drawable.theater_bgpop_other)
            lp.marginStart = getDp(20)
            lp.marginEnd = getDp(16)
        }
        audioView.layoutParams = lp

        // 时长标签
        val duration = message.audioDuration ?: 0
        // A missing, zero or negative duration shows "0″", and 12 shows "12″".
        audioTimeLabel.text = if (duration > 0) "${duration}″" else "0″"

        // 根据当前播放状态设置初始图标显示
        onVoicePlayChanged()
    }
}

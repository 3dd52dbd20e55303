/*
 * Shows a full-screen, non-cancelable intro for a half-conversation egg, then hands over to
 * HalfCvsDialog. initData reads an IMHealingHalfCvsBody from the "extras_data" JSON argument into
 * halfCvsInfo and places the mood view according to eggUid. If the phone volume is zero, the intro
 * text is typed out; otherwise the intro audio plays. Either the text finishing or playback
 * stopping, completing or failing starts showContentAnim. That method runs a timed animation
 * sequence in lifecycleScope, then opens HalfCvsDialog with the same data and dismisses this one.
 */
package com.quanetia.moodtalker.vip

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.async.SafeTask
import com.quanetia.cookielib.hide
import com.quanetia.exoplayer.ExoMediaPlayer
import com.quanetia.exoplayer.ExoSourceBuilder
import com.quanetia.exoplayer.MediaPlayerListener
import com.quanetia.exoplayer.core.PlayerState
import com.quanetia.moodtalker.zalmefen.getPhoneVolume
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroDialogHalfcvsStartBinding
import com.quanetia.ui.configStatusBar
import com.quanetia.util.getDp
import com.quanetia.util.json.getCompatJson
import com.quanetia.util.json.toJson
import com.quanetia.util.logger.getFileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.entity.chat.IMHealingHalfCvsBody
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.resource.eggBubble
import com.quanetia.xindao.route.service.cache.actionDynamic
import com.quanetia.xindao.route.service.cache.healAction
import com.quanetia.xindao.route.util.getUserActionListByEggUid
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AppLogger

class HalfCvsEggDialog : BaseFillVBDialogFrag<MdrBratatroDialogHalfcvsStartBinding>() {

    /**
     * The Lazy is held separately so onDestroyView can check isInitialized without creating a
     * player on the muted path.
     */
    private val voicePlayerLazy = lazy { ExoMediaPlayer(requireContext()) }
    private val voicePlayer by voicePlayerLazy

    /**
     * Stop, completion and error all lead to showContentAnim, so the sequence still moves on when
     * audio fails. Other states are only logged.
     */
    private val playerListener by lazy { object : MediaPlayerListener {
        override fun onPlayStateChanged(stat: PlayerState?) {
            val message = "onPlayStateChanged-- $stat"
            AppLogger.tag("").d(message)
            if (isFileLoggingEnabled()) {
                getFileLogger()?.writeLog(message)
            }
            when (stat) {
                PlayerState.STOPPED,
                PlayerState.COMPLETED,
                PlayerState.ERROR -> {
                    showContentAnim(halfCvsInfo)
                }
                else -> {}
            }
        }

        override fun onPositionChanged(oldPos: Int, newPos: Int, isDiscontinuity: Boolean) {
        }

        override fun onPlayProgressUpdated(currentDuration: Long, totalDuration: Long) {
        }

        override fun onSeekCompleted() {
        }
    } }

    /**
     * Assigned in initData from the arguments. The player listener, the text listeners and
     * showContentAnim all read it, so they must not fire before that assignment.
     */
    lateinit var halfCvsInfo: IMHealingHalfCvsBody
    /**
     * Cached text line height, starting at 25dp. The scroll view is resized only when tvContent
     * reports a different value.
     */
    private var lastLineHeight = getDp(25f)

    private fun scrollToLine(line: Int) {
        if (lastLineHeight != binding.tvContent.textLineHeight) {
            lastLineHeight = binding.tvContent.textLineHeight
            binding.sclContent.updateLayoutParams {
                // 2行 * 行高
                this.height = (lastLineHeight * 2).toInt()
            }
        }
        // Odd lines do not scroll, so the view advances two lines at a time.
        if (line % 2 == 0) {
            // 偶数换行滚动 让最后两行始终在视图中
            binding.sclContent.scrollTo(0, (lastLineHeight * line).toInt())
        }
    }

    /**
     * Icon and animation URLs come from halfCvsInfo, while info is only passed on to the next
     * dialog. The timeline runs: fade-ins at 0.1s, move and scale at 1.1s, icon and bubble fade at
     * 2.9s, cover fades in at 3.1s, views swap at 4.1s, cover fades out at 4.4s, and the next
     * dialog opens at 4.9s.
     */
    fun showContentAnim(info: IMHealingHalfCvsBody) {
        binding.ivIcon.setImageResource(halfCvsInfo.eggUid.eggBubble)
        lifecycleScope.launch {

            delay(100)

            // The callback may arrive after the dialog is detached, hence the isAdded check. A
            // null eggUid falls back to "bear".
            getUserActionListByEggUid(halfCvsInfo.eggUid ?: "bear") { list ->
                if (isAdded) {
                    binding.pavImagery.openFromUrl(list?.healAction("fly"))
                }
            }

            binding.moodLast.alpha = 1f
            binding.moodLast.alphaShow(fromAlpha = 0f, duration = 500L)

            binding.ivShine.alpha = 1f
            binding.ivShine.alphaShow(fromAlpha = 0f, duration = 800L)

            delay(1000L)

            val animatorSet = AnimatorSet()
            // Offsets scale with the egg container. For a height of 400, the view moves by -120 on
            // x and -200 on y while growing to 1.5x.
            val animatorTransX = ObjectAnimator.ofFloat(binding.moodLast, "translationX", 0f, binding.clsEgg.measuredHeight * -0.3f)
            val animatorTransY = ObjectAnimator.ofFloat(binding.moodLast, "translationY", 0f, binding.clsEgg.measuredHeight * -0.5f)
            val animatorScaleX = ObjectAnimator.ofFloat(binding.moodLast, "scaleX", 1f, 1.5f)
            val animatorScaleY = ObjectAnimator.ofFloat(binding.moodLast, "scaleY", 1f, 1.5f)

            animatorSet.playTogether(animatorTransX, animatorTransY, animatorScaleX, animatorScaleY)
            animatorSet.duration = 1000L
            animatorSet.start()

            delay(1800L)

            binding.ivBubble.alphaHide(0f) {
                it.alpha = 0f
            }
            binding.ivIcon.alphaHide(0f) {
                it.alpha = 0f
            }

            delay(200L)

            binding.vCover.alpha = 1f
            binding.vCover.alphaShow(fromAlpha = 0f, duration = 800L)

            delay(1000L)

            // These views are hidden while the cover is fully opaque, so the swap is not visible.
            binding.moodLast.alpha = 0f
            binding.pavImagery.hide()
            binding.sclContent.hide()

            delay(300L)

            binding.vCover.alphaHide(0f, 800L) {
                it.alpha = 0f
            }

            delay(500L)

            showHalfCvsDialog(info)
        }
    }

    /**
     * This runs about 4.9s after the sequence starts, so the fragment may already be gone. The
     * data is passed under the same "extras_data" key this dialog reads.
     */
    private fun showHalfCvsDialog(info: IMHealingHalfCvsBody) {
        if (!isAdded) return
        val halfDialog = HalfCvsDialog()
        halfDialog.arguments = Bundle().apply {
            putString("extras_data", info.toJson())
        }
        halfDialog.show(rootActivity, allowStateLoss = true)
        safeDismiss()
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Listeners are attached before any text is shown. The end-of-text listener is what
        // advances the muted path.
        binding.tvContent.showRowListener = SafeTask<Int>(this) { scrollToLine(it) }
        binding.tvContent.textEndListener = SafeTask<Boolean>(this) {
            showContentAnim(halfCvsInfo)
        }
        val extrasData = arguments?.getString("extras_data")
        // A missing argument or unparsable JSON becomes null, and the dialog closes without
        // showing anything.
        val uidData = try {
            getCompatJson().fromJson(extrasData, IMHealingHalfCvsBody::class.java)
        } catch (e: Exception) {
            null
        }
        if (uidData == null) {
            safeDismiss()
            return
        }
        halfCvsInfo = uidData

        // The mood view's start position depends on the egg. Any other value, including null, uses
        // the default biases.
        when (halfCvsInfo.eggUid) {
            "fox" -> {
                binding.moodLast.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    horizontalBias = 0.46f
                    verticalBias = 0.6f
                }
            }
            "deer" -> {
                binding.moodLast.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    horizontalBias = 0.4f
                    verticalBias = 0.56f
                }
            }
            else -> {
                binding.moodLast.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    horizontalBias = 0.34f
                    verticalBias = 0.64f
                }
            }
        }
        // Hidden here and faded in later by showContentAnim.
        binding.moodLast.alpha = 0f
        getUserActionListByEggUid(halfCvsInfo.eggUid ?: "bear") { list ->
            binding.pavImagery.openFromUrl(list?.actionDynamic("HAPPY"))
        }

        // Only a volume of exactly 0 selects the text path. A null result, when there is no
        // activity, takes the audio path.
        val audioVolume = activity?.getPhoneVolume()
        if (audioVolume == 0) {
            binding.tvContent.showText(halfCvsInfo.induct.orEmpty(), true)
        } else {
            voicePlayer.setPlayerListener(playerListener)
            val mediaSource = ExoSourceBuilder(requireContext(), halfCvsInfo.inductUrl.orEmpty()).build()
            voicePlayer.mediaSource = mediaSource
            voicePlayer.prepare()
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Back presses and outside taps are blocked, so the timed sequence cannot be cut short.
        isCancelable = false
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onDestroyView() {
        // On the muted path the player was never created, so nothing is released.
        if (voicePlayerLazy.isInitialized()) {
            voicePlayer.release()
        }
        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.CustomFillDialog).apply {
            // Dim amount is 0.86, with status bar configuration and fade window animations.
            this.window?.setDimAmount(0.86f) // 弹窗背景透明度
            this.window?.configStatusBar()// 沉浸
            this.window?.setWindowAnimations(R.style.AlphaInOutAnim)
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = MdrBratatroDialogHalfcvsStartBinding.inflate(inflater, container, false)

}

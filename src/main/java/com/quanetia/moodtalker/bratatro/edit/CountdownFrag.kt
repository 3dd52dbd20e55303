/*
 * Shows a once-per-second countdown of remaining session time and, when it reaches zero, either
 * runs a half-conversation step or opens a recharge prompt. startCountdown runs a loop that
 * renders through computeCountdown, holds while speechPause is set, and counts startTime down to
 * 0. At zero, halfConventionFlag chooses between checkAndShowHalfCvs and checkAndShowRecharge, and
 * both wait until nobody is talking. halfCvtStat goes from 0 to 2 in playHalfCvtAudio, then to 3
 * at a later zero tick, then to 4 once time is positive again for a VIP. Tapping the time area, or
 * a time rollback, shows a tip pop that hides itself after 3 s.
 */
package com.quanetia.moodtalker.bratatro.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaHide
import com.quanetia.animator.animatorShowPop
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragCountdownTopBinding
import com.quanetia.ui.startShakeAnim
import com.quanetia.util.toTenStr
import com.quanetia.xindao.entity.chat.IMHealingHalfCvsBody
import com.quanetia.xindao.entity.chat.IMTalkHealBody
import com.quanetia.xindao.feature.base.ext.isVip
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.launchConfRecharge
import com.quanetia.xindao.route.util.getUserSpeechConf
import com.quanetia.xindao.vip.VipDescDialog
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Description:倒计时组件
 */
class CountdownFrag : BaseVBindingFrag<MdrBratatroFragCountdownTopBinding>() {

    /**
     * Only one countdown loop runs at a time, because startCountdown cancels this job before it
     * starts a new one.
     */
    private var countdownJob: Job? = null
    /**
     * Pending auto-hide of the tip pop. It is replaced on each pop, so the newest tip stays for
     * the full 3 s.
     */
    private var popDismissJob: Job? = null

    /**
     * Seconds left. It drops by one each tick and never goes below 0. showRechargeDialog also
     * reads it to pick extras_style.
     */
    private var startTime = 0
    /**
     * Scoped to rootActivity, so this state is shared with anything else that gets SpeechVM from
     * the same activity.
     */
    private val viewModel by lazy { rootActivity.getViewModel(SpeechVM::class.java) }

    /**
     * The zero branch runs every second, so this flag stops the prompt from repeating. Ticks with
     * time above zero clear it.
     */
    private val rechargeShowed by lazy { AtomicBoolean() }

    private fun checkAndShowHalfCvs() {
        // If anyone is talking or float analyze mode is on, nothing happens and the next tick
        // tries again. Otherwise this sets rechargeShowed.
        if (viewModel.userTalking.value != true
            && !viewModel.aiTalking
            && viewModel.onFloatAnalyzeMode.value != true
        ) {
            rechargeShowed.set(true)
            val halfCvs = viewModel.halfCvsInfo.value
            if (halfCvs != null) {
                // State 0 plays the intro, and playHalfCvtAudio leaves the state at 2.
                if (viewModel.halfCvtStat == 0) {
                    viewModel.halfCvtStat = 1
                    playHalfCvtAudio(halfCvs)
                } else if (viewModel.halfCvtStat == 2) {
                    viewModel.halfCvtStat = 3
                    viewModel.halfConventionFlag = 0
                    viewModel.showHalfCvs.postValue(true)
                }
            }
        }
    }

    private fun checkAndShowRecharge() {
        // analysisShowing must also be false. A blocked prompt is tried again every second until
        // these conditions clear.
        if (!rechargeShowed.get()
            && viewModel.onFloatAnalyzeMode.value != true
            && viewModel.userTalking.value != true
            && !viewModel.aiTalking
            && !viewModel.analysisShowing.get()
        ) {
            rechargeShowed.set(true)
            showRechargeDialog(true)
        }
    }

    private fun computeCountdown(leftTime: Int) {
        // Shakes only on the tick that shows exactly 120. The color switch below covers every
        // value of 120 or less.
        if (leftTime == 120) {
            binding.tvCountdown.startShakeAnim()
        }
        binding.tvCountdown.setTextColor(if (leftTime <= 120) -0x7a7b1 else -0xcf6463)
        // Example: 3725 gives h=1, m=2, s=5. For 125, h is 0, so the hours part and its colon are
        // left out.
        val h = leftTime / 3600
        val m = leftTime / 60 % 60
        val s = leftTime % 60
        val hStr = if (h > 0) "${h.toTenStr()}:" else ""
        binding.tvCountdown.text = "$hStr${m.toTenStr()}:${s.toTenStr()}"
    }

    private fun playHalfCvtAudio(info: IMHealingHalfCvsBody) {
        viewModel.onAiTalkNext()
        // When info has no mood, the mood "Surprised" is used.
        viewModel.receiveNewAction(info.mood ?: "Surprised")
        // When muted, the induct text is sent as a text reply followed by a "Done" reply.
        // Otherwise the audio URL goes to tempAudio.
        if (viewModel.isMute) {
            viewModel.onReceiveTextReply(IMTalkHealBody(11, info.induct, info.inductUrl, viewModel.healId.value, 0, "9999", null, 1))
            viewModel.onReceiveTextReply(IMTalkHealBody(11, "Done", null, viewModel.healId.value, 1, "9999", null, 1))

        } else {
            viewModel.tempAudio.postValue(info.inductUrl)
        }
        viewModel.halfCvtStat = 2
    }

    private fun showRechargeDialog(auto: Boolean) {
        // The check runs again inside the coroutine, because the fragment's state may have been
        // saved before the coroutine starts.
        if (activity?.isFinishing == false && isAdded) {
            lifecycleScope.launch {
                if (childFragmentManager.isStateSaved) return@launch
                // VIP users go straight to the recharge page, with extras_data set to 1 for an
                // automatic opening. Other users get VipDescDialog.
                if (viewModel.vipTime.value.isVip()) {
                    viewModel.onPortraitRechargePageOpening()
                    launchConfRecharge(activity) { card ->
                        card.withString("extras_arg", viewModel.healId.value)
                        card.withInt("extras_data", if (auto) 1 else 0)
                        card.withInt("extras_style", 0)
                    }
                } else {
                    val showRecharge = VipDescDialog()
                    viewModel.onPortraitRechargePromptShowing()
                    showRecharge.onRechargePageOpening = viewModel::onPortraitRechargePageOpening
                    showRecharge.addOnDismissListener { viewModel.onPortraitRechargePromptDismissed() }
                    showRecharge.arguments = Bundle().apply {
                        putString("extras_arg", viewModel.eggUid)
                        // The style is 1 when the time has run out and 3 when the prompt opens
                        // with time still left.
                        putInt("extras_style", if (startTime <= 0) 1 else 3)
                        putInt("extras_append", if (viewModel.isFirstChat()) 1 else 0)
                    }
                    showRecharge.show(rootActivity)
                }
            }
        }
    }

    private fun showTimePop(tips: String) {
        binding.popCountdown.text = tips
        popDismissJob?.cancel()
        popDismissJob = lifecycleScope.launchWhenResumed {
            delay(3000)
            withContext(Dispatchers.Main) {
                binding.popCountdown?.alphaHide(0f) { it.hide() }
            }
        }
        binding.popCountdown?.apply {
            // Only animates in when the pop is hidden, so repeated calls just update the text.
            if (visibility != View.VISIBLE) {
                animatorShowPop()
            }
        }
    }

    private fun startCountdown(start: Int) {
        countdownJob?.cancel()
        startTime = start
        // launchWhenCreated holds the loop while the lifecycle is below CREATED.
        countdownJob = lifecycleScope.launchWhenCreated {
            while (isActive) {
                // While paused, keep the already shown time and just wait
                if (viewModel.speechPause.get() && !binding.tvCountdown.text.isNullOrEmpty()) {
                    delay(1000)
                    continue
                }
                withContext(Dispatchers.Main) {
                    computeCountdown(startTime)
                    if (startTime <= 0) {
                        // A zero tick with halfConventionFlag at 1 goes to the half conversation.
                        // Any other value goes to recharge.
                        if (viewModel.halfConventionFlag == 1) {
                            checkAndShowHalfCvs()
                        } else {
                            checkAndShowRecharge()
                        }
                    } else {
                        // After time comes back, a half conversation that was shown (state 3) asks
                        // for a reply once for VIPs, and moving to state 4 stops a second request.
                        if (viewModel.halfCvtStat == 3 && viewModel.vipTime.value.isVip()) {
                            viewModel.halfCvtStat = 4
                            viewModel.requestHalfCvtReply()
                        }
                        rechargeShowed.set(false)
                    }
                }
                // Keeps the value at 0, so a loop at zero keeps rerunning the zero branch every
                // second.
                startTime = if (startTime > 0) startTime - 1 else 0
                delay(1000)
            }
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(getUserSpeechConf()) {
            // Each new config restarts the countdown from its time. A null config starts at 0, and
            // the first tick goes straight into the zero branch.
            startCountdown(it?.time ?: 0)
        }
        // A rollback only shows the tip. The countdown value changes only when a new config
        // arrives.
        observe(viewModel.timeRollback) {
            showTimePop("时间已返还")
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // A manual tap calls showRechargeDialog with auto=false.
        binding.flTime.setOnClickListener {
            showTimePop("剩余的聊愈时间")
            showRechargeDialog(false)
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrBratatroFragCountdownTopBinding =
        MdrBratatroFragCountdownTopBinding.inflate(inflater, viewGroup, false)
}

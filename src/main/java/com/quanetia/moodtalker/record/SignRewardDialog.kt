/*
 * Shows a sign-in reward read as JSON from the "extras_data" argument. If the argument is missing
 * or cannot be parsed, the dialog dismisses itself at once. Once resumed, it plays a title
 * animation and a reward animation chosen by rewardType, then reveals the receive button, which
 * dismisses the dialog. initView hides the button first, so it appears only after the animations
 * start.
 */
package com.quanetia.moodtalker.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.quanetia.animator.alphaShow
import com.quanetia.moodtalker.record.databinding.MdrRecordDialogSignRewardBinding
import com.quanetia.util.json.getCompatJson
import com.quanetia.xindao.entity.speech.WeekSignItemBean
import com.quanetia.xindao.feature.base.ui.dialog.BaseVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss

import kotlinx.coroutines.delay

/**
 * Des: 签到奖励弹窗
 */
class SignRewardDialog : BaseVBDialogFrag<MdrRecordDialogSignRewardBinding>() {

    /**
     * Assigned only when parsing succeeds. On failure initData returns before launching the
     * coroutine, so the coroutine never reads it unset.
     */
    private lateinit var rewardMeta: WeekSignItemBean

    override fun initData(contentView: View, savedInstanceState: Bundle?) {
        super.initData(contentView, savedInstanceState)

        val rewardData = arguments?.getString("extras_data")
        // A thrown exception and a null result both fall through to dismiss and return.
        val item = try {
            getCompatJson().fromJson(rewardData, WeekSignItemBean::class.java)
        } catch (e: Exception) {
            null
        } ?: let {
            safeDismiss()
            return
        }
        rewardMeta = item

        // The block waits until the dialog is resumed. It starts the animations 200 ms later and
        // shows the button 500 ms after that, about 700 ms in total.
        lifecycleScope.launchWhenResumed {
            delay(200)
            binding.apply {
                // The title plays once; the reward animation keeps its default loop setting.
                asiTitle.loops = 1
                asiTitle.openAssets("sign/ic_reward_title.svga")
                // rewardType 2 picks the time asset; any other value, including unknown ones,
                // picks the bottle asset.
                asiReward.openAssets(when(rewardMeta.rewardType) {
                    2 -> "sign/reward_time.svga"
                    else -> "sign/reward_bottle.svga"
                })
            }
            delay(500)
            binding.btnReceive.isVisible = true
            binding.btnReceive.alphaShow(0f)
        }
    }

    override fun initView(contentView: View, savedInstanceState: Bundle?) {
        super.initView(contentView, savedInstanceState)
        binding.apply {
            btnReceive.setOnClickListener {
                safeDismiss()
            }
            // Invisible rather than gone, so the button keeps its space in the layout and nothing
            // shifts when it appears.
            btnReceive.isInvisible = true
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        MdrRecordDialogSignRewardBinding.inflate(inflater, parent, false)
}

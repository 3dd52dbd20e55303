/*
 * Shows a prompt offering to make tonight's sleep audio or today's energy audio from tip data
 * passed as JSON under extras_data. initData parses that JSON into tipsInfo, then starts the
 * animations and sets the prompt text. The button handlers all depend on tipsInfo. The quick
 * button asks MeditationMainVM for a tape; on success, goWaiting opens one of two waiting dialogs
 * and closes this one.
 */
package com.quanetia.moodtalker.meditation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanetia.moodtalker.bratatro.databinding.MdrMeditationDialogNotifyBinding
import com.quanetia.util.isNotificationOpen
import com.quanetia.util.json.getCompatJson
import com.quanetia.xindao.entity.speech.IMTapeTipMsgBody
import com.quanetia.xindao.feature.base.goHealEditor
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss

class MeditationNotifyDialog:  BaseFillVBDialogFrag<MdrMeditationDialogNotifyBinding>() {

    private val viewModel by lazy { getViewModel(MeditationMainVM::class.java) }

    /**
     * Stays uninitialized when the JSON is missing, cannot be parsed or has no pop animation URL.
     * The button handlers check for that case and just dismiss.
     */
    private lateinit var tipsInfo: IMTapeTipMsgBody

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        val data = arguments?.getString("extras_data")
        try {
            val tipsBody = getCompatJson().fromJson(data, IMTapeTipMsgBody::class.java)
            // A null body or an empty tapePopAnimationUrl ends setup here, so the animations and
            // prompt text are never set.
            if (tipsBody?.tapePopAnimationUrl.isNullOrEmpty()) return
            tipsInfo = tipsBody!!
        } catch (e: Exception) {
            return
        }
        binding.pavShine.openAssets("meditation/meditation_shine.pag")
        binding.pavTape.openFromUrl(tipsInfo.tapePopAnimationUrl)
        binding.pavEgg.openFromUrl(tipsInfo.tapePopEggAnimationUrl)
        binding.tvPop.text = if (isNight) "到了要睡觉的时间啦！要帮你生成今晚的助眠音频吗？" else "每日能量时间到！要帮你生成今天的能量音频吗？"
    }

    /**
     * A null tapeType counts as 1 and reads as night; a tapeType of 2 gives false. It is only read
     * after initData has set tipsInfo.
     */
    private val isNight: Boolean
        get() = (tipsInfo.tapeType ?: 1) == 1

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.btnClose.setOnClickListener {
            safeDismiss()
        }
        binding.btnChat.setOnClickListener {
            if (!::tipsInfo.isInitialized) {
                safeDismiss()
                return@setOnClickListener
            }
            rootActivity.goHealEditor(tapeType = tipsInfo.tapeType ?: 1)
            safeDismiss()
        }
        binding.btnQuick.setOnClickListener {
            if (!::tipsInfo.isInitialized) {
                safeDismiss()
                return@setOnClickListener
            }
            // Stays disabled until the view model callback runs, so repeated taps cannot start
            // several generations. It is re-enabled on failure as well as on success.
            binding.btnQuick.isEnabled = false
            viewModel.genQuickTape(tipsInfo.tapeType ?: 1, null) {
                binding.btnQuick.isEnabled = true
                if (it) {
                    goWaiting()
                }
            }
        }
    }

    private fun goWaiting() {
        // The callback can arrive after the dialog has been removed, and nothing is shown in that
        // case.
        if (!isAdded) return
        val taskType = tipsInfo.tapeType ?: 1
        // The waiting dialogs receive the tape type under extras_arg and the egg id under
        // extras_data.
        val bundle = Bundle().apply {
            putInt("extras_arg", taskType)
            putString("extras_data", tipsInfo.eggUid)
        }
        if (rootActivity.isNotificationOpen()) {
            MeditationWaitingDialog().apply { arguments = bundle }.show(rootActivity, allowStateLoss = true)
        } else {
            MeditationNotifyWaitDialog().apply { arguments = bundle }.show(rootActivity, allowStateLoss = true)
        }
        safeDismiss()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrMeditationDialogNotifyBinding {
        return MdrMeditationDialogNotifyBinding.inflate(inflater, container, false)
    }
}

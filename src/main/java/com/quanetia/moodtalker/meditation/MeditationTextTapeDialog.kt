/*
 * Shows a prompt offering to generate audio for a tape message passed in as JSON under
 * "extras_data". initData parses that message into tapeMsg and fills in the title, animations and
 * prompt text, or dismisses the dialog when the message has none of tapeId, taskId or chapterId.
 * The button listeners set up in initView then read tapeMsg to ask MeditationMainVM to generate or
 * decline. A successful generation request goes to MeditationWaitingDialog through showWaiting,
 * which also closes this dialog.
 */
package com.quanetia.moodtalker.meditation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.quanetia.moodtalker.bratatro.databinding.MdrMeditationDialogTextTapeBinding
import com.quanetia.util.ToastUtils
import com.quanetia.util.json.getCompatJson
import com.quanetia.xindao.entity.speech.IMTapeTipMsgBody
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.route.util.event

class MeditationTextTapeDialog : BaseFillVBDialogFrag<MdrMeditationDialogTextTapeBinding>() {

    private val viewModel by lazy { getViewModel(MeditationMainVM::class.java) }
    private lateinit var tapeMsg: IMTapeTipMsgBody

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        val json = arguments?.getString("extras_data")
        // Absent or malformed JSON yields null instead of throwing, and a null body leaves all
        // three flags below false, so it reaches the early dismissal.
        val body: IMTapeTipMsgBody? = try {
            getCompatJson().fromJson(json, IMTapeTipMsgBody::class.java)
        } catch (e: Exception) {
            null
        }
        val hasTapeId = !body?.tapeId.isNullOrEmpty()
        val hasTaskId = !body?.taskId.isNullOrEmpty()
        val hasChapterId = body?.chapterId != null
        if (!hasTapeId && !hasTaskId && !hasChapterId) {
            safeDismiss()
            return
        }
        // The non-null assertion holds because a null body makes all three flags false and returns
        // above; on that early-dismiss path tapeMsg is never assigned.
        tapeMsg = body!!
        tapeMsg.let {
            binding.tvTitle.text = it.title
            binding.pavTape.openFromUrl(it.tapePopAnimationUrl)
            binding.pavEgg.openFromUrl(it.tapePopEggAnimationUrl)
            // tapeType 1, or a missing tapeType, gets the "generate" wording; any other value gets
            // the "record" wording.
            binding.tvPop.text = if ((it.tapeType ?: 1) == 1) {
                "时间到啦！今天的冥想主题和内容都准备好了，要开始生成音频吗？"
            } else {
                "今天的唤醒能量主题和内容都准备好了，要开始录制音频吗？"
            }
            binding.pavShine.openAssets("meditation/meditation_shine.pag")
        }

        event("LY0008")
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        binding.btnClose.setOnClickListener {
            // Closing reports flag 0, the same call the cancel button makes, before the dialog
            // goes away.
            val taskId = tapeMsg.taskId
            viewModel.genTextTape(taskId, tapeMsg.tapeId, 0)
            safeDismiss()
        }
        binding.btnGen.setOnClickListener {
            val taskId = tapeMsg.taskId
            // A non-empty taskId or tapeId takes the genTextTape path with flag 1. Only when both
            // are empty does chapterId drive generateAudio, and with no chapterId either the user
            // sees a failure toast.
            if (taskId.isNullOrEmpty() && tapeMsg.tapeId.isNullOrEmpty()) {
                // 无 taskId 和 tapeId 时按 chapterId 生成音频
                val chapterId = tapeMsg.chapterId
                if (chapterId != null) {
                    viewModel.generateAudio(chapterId) { success ->
                        if (success) showWaiting()
                    }
                } else {
                    ToastUtils.showToast("生成失败")
                }
            } else {
                val taskId = tapeMsg.taskId
                viewModel.genTextTape(taskId, tapeMsg.tapeId, 1) { success ->
                    if (success) {
                        showWaiting()
                    }
                }
            }
        }

        binding.btnCancel.setOnClickListener {
            val taskId = tapeMsg.taskId
            viewModel.genTextTape(taskId, tapeMsg.tapeId, 0)
            safeDismiss()
        }
    }

    fun showWaiting() {
        // The generation callback can arrive after this dialog was dismissed or detached, and the
        // isAdded check stops it from opening the waiting dialog from a fragment that is no longer
        // attached.
        if (!isAdded) return
        val dialog = MeditationWaitingDialog()
        // A missing tapeType is sent as 1, the same default that picks the prompt wording.
        dialog.arguments = bundleOf(
            "extras_arg" to (tapeMsg.tapeType ?: 1),
            "extras_data" to tapeMsg.eggUid,
        )
        dialog.show(rootActivity, null, true)
        safeDismiss()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
    ) = MdrMeditationDialogTextTapeBinding.inflate(inflater, parent, false)
}

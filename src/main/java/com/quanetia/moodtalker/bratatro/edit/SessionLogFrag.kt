/*
 * Shows the record icon of the session log. It sizes that icon by how the fragment was tagged: the
 * "text" tag gives a 49dp frame, a 40dp icon and a hidden count, and any other tag gives 56dp,
 * 44dp and a visible count. It also watches the shared SpeechVM's talk status, and when the status
 * returns to 0 after a mood end time exists, it wiggles the icon. When the element is released, it
 * closes the tips popup if one is held and showing.
 */
package com.quanetia.moodtalker.bratatro.edit

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observeForever
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragSessionLogBinding
import com.quanetia.ui.isAlive
import com.quanetia.util.getDp
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag

@StabilityInferred(parameters = 0)
class SessionLogFrag : BaseVBindingFrag<MdrBratatroFragSessionLogBinding>() {

    private val viewModel by lazy { rootActivity.getViewModel<SpeechVM>() }

    /**
     * Only the exact tag "text" counts as text input; a null or different tag selects the voice
     * layout.
     */
    private val textInput: Boolean
        get() = this.tag == "text"

    private var logTipsPop: LogTipsPop? = null

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        binding.run {
            tvLogcount.isVisible = !textInput
            flRecord.updateLayoutParams {
                width = if (textInput) getDp(49) else getDp(56)
                // Height copies the width just assigned, so the frame stays square in both modes.
                height = width
            }
            // For the same reason, the icon is square here too.
            ivRecordLoc.updateLayoutParams {
                width = if (textInput) getDp(40) else getDp(44)
                height = width
            }
        }
        //对话状态为0且已有心情结束时间时晃动记录图标
        observeForever(viewModel.aiTalkStat) {
            if (it == 0 &&
                viewModel.moodEndTs.get() > 0
            ) {
                // The task runs after 600 ms, and the animator adds an 800 ms start delay, so the
                // shake starts about 1.4 s after the status change and lasts 800 ms. The keyframes
                // swing between shrinking angles (-24, 20, -12, 10, -7, 5) and end at 0, so the
                // icon comes back upright.
                safeRunOnMainDelay(this, {
                    val rot = ObjectAnimator.ofFloat(
                        binding.ivRecordLoc,"rotation", 0f,
                        -24f, 0f, 20f, -12f, 0f,
                        10f, 0f, -7f, 0f, 5f, 0f
                    )
                    rot.interpolator = DecelerateInterpolator()
                    rot.duration = 800
                    rot.startDelay = 800
                    rot.start()
                }, 600)
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.ivRecordLoc.setOnClickListener {
            // A click is ignored once the fragment is no longer alive.
            if (!isAlive) return@setOnClickListener
            viewModel.healId.value?.length
        }
    }

    override fun onElementRelease() {
        super.onElementRelease()
        // Dismiss is called only while the popup is still showing.
        logTipsPop?.run {
            if (isShowing) {
                dismiss()
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ) = MdrBratatroFragSessionLogBinding.inflate(inflater, parent, false)
}

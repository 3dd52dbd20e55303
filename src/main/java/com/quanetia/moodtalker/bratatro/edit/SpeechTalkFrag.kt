package com.quanetia.moodtalker.bratatro.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.zalmefen.UnmuteTipsDialog
import com.quanetia.moodtalker.zalmefen.getPhoneVolume
import com.quanetia.moodtalker.zalmefen.getMarketIllegalReport
import com.quanetia.moodtalker.zalmefen.navFeedback
import com.quanetia.moodtalker.zalmefen.openPhoneVolume
import com.quanetia.moodtalker.bratatro.R
import app.bratatro.binding.SpeechTalkBinding
import com.quanetia.moodtalker.bratatro.edit.analyse.FirstChatGuideFrag
import com.quanetia.util.ToastUtils
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.speech.HealingInteractionMsg
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM
import com.quanetia.xindao.route.util.event
import kotlinx.coroutines.delay

class SpeechTalkFrag : BaseVBindingFrag<SpeechTalkBinding>() {

    private val viewModel by lazy { rootActivity.getViewModel(SpeechVM::class.java) }
    private val statusVM by lazy { rootActivity.getViewModel(StatusListenerVM::class.java) }

    /**
     * The second animation starts 1100 ms after the first, and the location change and log follow
     * 560 ms later, about 1660 ms in all. launchWhenCreated pauses these steps while the lifecycle
     * is below CREATED.
     */
    private fun showMusicDisAnim() {
        lifecycleScope.launchWhenCreated {
            binding.asiHalo.openAssets("bratatro/dismiss_halo.svga")
            delay(1100)
            binding.asiDown.openAssets("bratatro/dismiss_up.svga")
            delay(560)
            viewModel.changeImageryLoc(0)
            viewModel.logIncrement()
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        observe(statusVM.statusHeight) { height ->
            binding.btnMute.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = height + getDp(4)
            }
            // The offset grows with the status height. For example, a 60 px status bar with
            // getDp(86f) = 258 px gives -198 px.
            binding.asiDown.translationY = height - getDp(86f)
        }
        observe(viewModel.hideMenu) {
            // A null value counts as not hidden.
            binding.btnMute.isInvisible = it == true
            binding.fragUnlock.isInvisible = it == true
        }
        observe(viewModel.rcMusic) {
            binding.btnFeedback.isVisible = getMarketIllegalReport() && it == null
        }
        observe(viewModel.showThemeGuide) {
            // The guide is shown only when firstChat is 1 or 3.
            if (it == true && (viewModel.firstChat.value == 1 || viewModel.firstChat.value == 3)) {
                val fragId = R.id.frag_theme
                val fragment = childFragmentManager.findFragmentById(fragId)
                // A guide is added only if the container is empty, so repeated true values never
                // stack a second one.
                if (fragment == null) {
                    val transaction = childFragmentManager.beginTransaction()
                    fragment?.let { transaction.remove(fragment) }
                    transaction.replace(fragId, FirstChatGuideFrag(), null)
                    transaction.commitAllowingStateLoss()
                }
                // This is logged on every qualifying emission, even when the guide already exists.
                event("LYW0018")
            }
        }
        observe(viewModel.keyQuestion, object : PrimitiveObserver<HealingInteractionMsg?>() {
            override fun onValueChanged(oldOne: HealingInteractionMsg?, newOne: HealingInteractionMsg?) {
                // Counts only the move from a non-empty question to none, and only while there is
                // no speech analysis.
                if (viewModel.speechAnalysis.value == null && (newOne == null || newOne.isNullOrEmpty()) && oldOne != null && !oldOne.isNullOrEmpty()) {
                    viewModel.logIncrement()
                }
            }
        })
        observe(viewModel.muteMode, object : PrimitiveObserver<Boolean>() {
            override fun onValueChanged(oldOne: Boolean?, newOne: Boolean) {
                // Repeated posts of the same mode do not relayout or log again.
                if (oldOne != newOne) {
                    binding.btnMute.setImageResource(if (newOne) R.drawable.room_text_button_off else R.drawable.room_text_button_on)
                    binding.fragSentence.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        topToBottom = if (newOne) R.id.space_egg else ConstraintLayout.LayoutParams.UNSET
                        bottomToTop = if (newOne) ConstraintLayout.LayoutParams.UNSET else R.id.space_egg
                    }
                    event("LYW0011") {
                        put("mute", if (newOne) "静音" else "非静音")
                    }
                }
            }
        })
        binding.btnFeedback.isVisible = getMarketIllegalReport() && viewModel.rcMusic.value == null
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        binding.btnFeedback.setOnClickListener {
            navFeedback()
        }
        binding.btnMute.setOnClickListener {
            if (!viewModel.canChangeMute()) {
                ToastUtils.showToast("动物伙伴在讲话，请稍等")
                return@setOnClickListener
            }
            if (viewModel.isMute) {
                val curActivity = activity
                // When the phone volume is 0, mute stays on unless the dialog's second callback
                // unmutes it.
                if (curActivity != null && getPhoneVolume(curActivity) == 0) {
                    UnmuteTipsDialog(rootActivity, true, {}, {
                        activity?.let { openPhoneVolume(it) }
                        viewModel.muteMode.postValue(false)
                    }).show()
                    return@setOnClickListener
                }
                viewModel.muteMode.postValue(false)
            } else {
                // postValue applies on the main thread later, so isMute() still returns the old
                // mode right after this call.
                viewModel.muteMode.postValue(true)
                viewModel.changeInputMode(2)
            }
        }

        // Push the sentence area down once laid out if it sits too close to the status bar
        binding.fragSentence.apply {
            // Before the first layout, or while a layout is pending, top is stale, so the check
            // waits for the next layout pass instead.
            if (!isLaidOut || isLayoutRequested) {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        // Removed first so the check runs only once, not on every later relayout.
                        v.removeOnLayoutChangeListener(this)
                        // statusHeight must already hold a value here, or the !! throws.
                        if (binding.fragSentence.top < getDp(36) + statusVM.statusHeight.value!!) {
                            binding.fragSentence.translationY = getDp(24f)
                        }
                    }
                })
            } else if (top < getDp(36) + statusVM.statusHeight.value!!) {
                translationY = getDp(24f)
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): SpeechTalkBinding {
        return SpeechTalkBinding.inflate(inflater, viewGroup, false)
    }
}

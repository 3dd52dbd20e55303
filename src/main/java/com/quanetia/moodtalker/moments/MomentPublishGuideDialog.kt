/*
 * Shows a dimmed overlay that plays guide animations on a publish button, then closes itself. When
 * the view data is set up, a coroutine waits until the dialog is resumed. It pauses 200 ms, starts
 * the button, finger and pop animations, and dismisses after a further 5 s. A flag keeps the
 * sequence to a single run. Tapping anywhere dismisses the dialog, and tapping the publish button
 * also opens the publish flow first.
 */
package com.quanetia.moodtalker.moments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quanetia.moodtalker.moments.databinding.MdrMomentsDialogGuidePublishBinding
import com.quanetia.ui.setOnClick
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 主页面引导publish气泡弹窗
 */
class MomentPublishGuideDialog : BaseFillVBDialogFrag<MdrMomentsDialogGuidePublishBinding>() {

    /**
     * This tracks the animation coroutine so a repeat call cannot start a second one while it is
     * active.
     */
    private var appearJob: Job? = null
    /**
     * The flag is set before any animation starts. Because it is public, setting it to true
     * beforehand skips the whole sequence.
     */
    var hasShownAnimation = false

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        showAppearAnim()
    }

    private fun showAppearAnim() {
        if ((appearJob == null || appearJob!!.isActive == false) && !hasShownAnimation) {
            appearJob = lifecycleScope.launch {
                // The block restarts on each resume and is cancelled when the dialog leaves
                // RESUMED. A later restart exits at once because the flag is already true, so an
                // interrupted run does not replay or reach its timed dismissal.
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    if (hasShownAnimation) return@repeatOnLifecycle
                    hasShownAnimation = true
                    // 延迟200毫秒执行手指动画
                    delay(200)
                    binding.btnPublish.openAssets("moments/moment_publish_button.pag")
                    binding.asiFinger.openAssets("photo/photo_guide_finger.svga")
                    // The pop animation plays once. The 5000 ms wait that follows sets how long
                    // the guide stays before it closes itself.
                    binding.pavPop.setLoops(1)
                    binding.pavPop.openAssets("moments/moment_publish_pop.pag")
                    delay(5000)
                    safeDismiss()
                }
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.root.setOnClick {
            safeDismiss()
        }
        binding.btnPublish.setOnClick {
            // Navigation is attempted only while the fragment is attached to an activity.
            if (isAdded && activity != null && !isDetached) {
                // 跳转发布耳语组件
                toPublishMoment()
            }
            // Dismissal is posted to the view's queue, so it runs after this click handler
            // returns, even when navigation was skipped.
            view.post {
                safeDismiss()
            }
        }
    }

    override fun onDestroyView() {
        binding.btnPublish.removeCallbacks(null)
        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog uses a full-fill style with fade in and out animations and an 80% background
        // dim.
        val dialog = Dialog(requireContext(), R.style.CustomFillDialog)
        dialog.window?.setWindowAnimations(R.style.AlphaInOutAnim)
        dialog.window?.setDimAmount(0.8f)
        return dialog
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrMomentsDialogGuidePublishBinding {
        return MdrMomentsDialogGuidePublishBinding.inflate(inflater, viewGroup, false)
    }
}

/*
 * Shows an animated waiting card with an OK button and, only when notifications are off, a button
 * that starts the notification permission flow. initView wires both buttons and sets the notify
 * button's visibility and the OK button's margin; initData then runs animateAppear, which fades in
 * whichever of the buttons are visible. Tapping the notify button sets toOpenNotify, so the dialog
 * closes once the permission result arrives or the host resumes. resetAnimate and animateAppear
 * work as a pair: the first hides the labels and buttons and drops them 20dp, and the second moves
 * them back into place.
 */
package com.quanetia.moodtalker.bratatro.rank

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.quanetia.moodtalker.bratatro.databinding.FiverankDialogWaitingBinding
import com.quanetia.util.checkNotificationPermission
import com.quanetia.util.dp
import com.quanetia.util.isNotificationOpen
import com.quanetia.xindao.feature.base.utils.safeDismiss
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FiveRankWaitingDialog : FiveRankBaseDialog<FiverankDialogWaitingBinding>() {

    companion object {
        /**
         * Creates a new instance each time, so nothing from an earlier dialog carries over.
         */
        fun show(activity: FragmentActivity) {
            FiveRankWaitingDialog().show(activity)
        }
    }

    /**
     * Set only by the notify button and never cleared, so every later onResume after that tap
     * schedules a dismiss.
     */
    private var toOpenNotify = false

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?) =
        FiverankDialogWaitingBinding.inflate(inflater, viewGroup, false)




    /**
     * These getters give the base dialog views from this binding.
     */
    override val bearImageView: View get() = binding.bearImageView

    override val foxImageView: View get() = binding.foxImageView

    override val deerImageView: View get() = binding.deerImageView

    override val dialogView: View get() = binding.dialogView

    override val cardImageView: View get() = binding.cardImageView

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        animateAppear()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.btnOk.setOnClickListener {
            safeDismiss()
        }
        binding.btnNotify.setOnClickListener {
            toOpenNotify = true
            checkNotificationPermission()
        }
        // The OK margin and notify visibility are set here, before any animation reads isVisible.
        checkNotification()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Results for any other request code leave the dialog open.
        if (requestCode != 201) return

        // An empty grantResults gives null, which is treated the same as a denial.
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            // 用户同意了通知权限
            safeDismiss()
        } else {
            // The rationale check only separates the two denial cases; every branch below
            // dismisses.
            val shouldShow = shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)

            if (!shouldShow) {
                // 用户选择了“不再提醒”
                safeDismiss()
            } else {
                // 用户只是拒绝了，但还没选“不再提醒”
                safeDismiss()
            }
        }
    }

    /**
     * 检测是否开启通知
     */
    private fun checkNotification() {
        // A detached fragment has a null activity, which counts as notifications off and shows the
        // button.
        val notificationOpen = activity?.isNotificationOpen() == true
        // 通知未开启时才显示通知按钮
        binding.btnNotify.isVisible = !notificationOpen
        // 更新 btnOk 的底部边距
        val layoutParams = binding.btnOk.layoutParams as ViewGroup.MarginLayoutParams
        // With the notify button hidden, OK moves up to the bottom, so it gets the 22dp margin
        // that the button below it would otherwise provide.
        layoutParams.bottomMargin = if (notificationOpen) 22.dp else 0
        binding.btnOk.layoutParams = layoutParams
    }

    override fun onResume() {
        super.onResume()
        // Returning from the permission prompt or settings resumes the fragment; the 300ms wait
        // lets that transition settle before closing, and lifecycleScope drops the job if the
        // fragment is destroyed first.
        if (toOpenNotify) {
            lifecycleScope.launch {
                delay(300)
                safeDismiss()
            }
        }
    }

    // 重设
    override fun resetAnimate() {
        super.resetAnimate()
        // 重设
        binding.titleLabel.alpha = 0f
        binding.titleLabel.translationY = 20f.dp

        binding.descLabel.alpha = 0f
        binding.descLabel.translationY = 20f.dp

        binding.btnOk.alpha = 0f
        binding.btnOk.translationY = 20f.dp

        binding.btnNotify.alpha =0f
        binding.btnNotify.translationY = 20f.dp
    }

    // 动画
    override fun animateAppear() {
        // Delays stagger the items by 100ms after a 700ms base: title at 700, description at 800,
        // OK at 900, notify at 1000, and each takes 300ms, so the last one ends at 1300ms.
        super.animateAppear()
        binding.titleLabel.animate()
            .translationY(0f)
            .alpha(1f)
            .setDuration(300)
            .setStartDelay(700L)
            .setInterpolator(DecelerateInterpolator())
            .start()

        binding.descLabel.animate()
            .translationY(0f)
            .alpha(1f)
            .setDuration(300)
            .setStartDelay(100 + 700L)
            .setInterpolator(DecelerateInterpolator())
            .start()

        binding.btnOk.animate()
            .translationY(0f)
            .alpha(1f)
            .setDuration(300)
            .setStartDelay(200 + 700L)
            .setInterpolator(DecelerateInterpolator())
            .start()

        // A hidden notify button is skipped, so it keeps the alpha of 0 that resetAnimate gave it.
        if (binding.btnNotify.isVisible) {
            binding.btnNotify.animate()
                .translationY(0f)
                .alpha(1f)
                .setDuration(300)
                .setStartDelay(300 + 700L)
                .setInterpolator(DecelerateInterpolator())
                .start()
        }
    }

}

/*
 * Shows a full-screen dialog that asks the user to turn on notifications and cannot be dismissed
 * by back press or outside touch. On setup it fades in and plays two animations and pads the
 * confirm button above the navigation bar. Confirm either calls checkNotificationPermission or, if
 * notifications are already on, shows a toast and dismisses. Cancel shows a toast and dismisses.
 * The dialog also dismisses itself when a permission result with code 201 reports a grant, or on
 * any resume that finds notifications enabled.
 */
package com.quanetia.moodtalker.meditation

import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.quanetia.animator.alphaShow
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroDialogFirstExitNotifyOpenBinding
import com.quanetia.util.checkNotificationPermission
import com.quanetia.util.dp
import com.quanetia.util.isNotificationOpen
import com.quanetia.util.ToastUtils
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillEdgeVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss

class MeditationFirstExitNotifyOpenDialog : BaseFillEdgeVBDialogFrag<MdrBratatroDialogFirstExitNotifyOpenBinding>() {


    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        // Both animation views are set up the same way, each loading its own asset from the vip
        // folder.
        binding.psychology1.run {
            alphaShow(0f, 500)
            openAssets("vip/psychology1.svga")
        }

        binding.psychology2.run {
            alphaShow(0f, 500)
            openAssets("vip/psychology2.svga")
        }

    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // Blocking cancel on the fragment and on the Dialog, including outside touches, leaves the
        // buttons and the notification checks as the only ways to close.
        isCancelable = false
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        // Keep the save button above the navigation bar
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val bb = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // The bar inset is raised to at least 20dp before 30dp is added: a 48dp bar gives
            // 78dp, and no bar gives 50dp.
            binding.btnSave.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = bb.bottom.coerceAtLeast(20.dp) + 30.dp
            }
            insets
        }
        binding.btnSave.setOnClickListener {
            // The same check is used in onResume, so the toast and dismissal happen here only when
            // notifications are already on.
            if (!rootActivity.isNotificationOpen()) {
                checkNotificationPermission()
            } else {
                ToastUtils.showToast("你先忙，晚点聊！")
                safeDismiss()
            }
        }
        binding.btnCancel.setOnClickListener {
            ToastUtils.showToast("那晚点要记得回来哦！")
            safeDismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The animation is set on the window that the base class created, before the dialog is
        // shown.
        dialog.window?.setWindowAnimations(R.style.BottomDialogAnim)
        return dialog
    }
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 201 is handled; an empty result array is treated as not granted.
        if (requestCode == 201) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                safeDismiss()
            } else {
                shouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so enabling notifications while away from this screen closes the
        // dialog with the same toast as the confirm button.
        if (rootActivity.isNotificationOpen()){
            ToastUtils.showToast("你先忙，晚点聊！")
            safeDismiss()
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrBratatroDialogFirstExitNotifyOpenBinding {
        // attachToParent is false because the fragment attaches the returned view itself.
        return MdrBratatroDialogFirstExitNotifyOpenBinding.inflate(inflater, viewGroup, false)
    }
}

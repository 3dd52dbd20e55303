/*
 * Shows an edge-to-edge dialog that plays four PAG animations from the assets and asks the user to
 * allow notifications. initView sets up the insets, the animations and both buttons.
 * onCreateDialog adds the bottom window animation. Accepting runs the permission check, dismisses
 * the dialog and logs "ZY0011". Refusing only dismisses.
 */
package com.quanetia.xindao.vip.notify

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.quanetia.util.checkNotificationPermission
import com.quanetia.util.dp
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillEdgeVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.vip.R
import com.quanetia.xindao.vip.databinding.MdrVipDialogNotifyBinding

/**
 * Des: 通知动画弹框
 */
class NewNotifyDialog : BaseFillEdgeVBDialogFrag<MdrVipDialogNotifyBinding>() {


    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Keeps the refuse button above the navigation bar: its bottom margin is max(bar height,
        // 10dp) + 15dp, so a 48dp bar gives 63dp and no bar gives 25dp.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val navigation = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            binding.btnRefuse.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = navigation.bottom.coerceAtLeast(10.dp) + 15.dp
            }
            // The insets are returned unconsumed so that child views still receive them.
            insets
        }
        // Each path is relative to the app's assets folder.
        binding.notifyDay.openAssets("vip/notify_morning.pag")
        binding.notifyNight.openAssets("vip/notify_night.pag")
        binding.notifyLetter.openAssets("vip/notify_letter.pag")
        binding.notifyCare.openAssets("vip/notify_care.pag")
        binding.btnRefuse.setOnClickListener {
            safeDismiss()
        }
        binding.btnAccept.setOnClickListener {
            checkNotificationPermission()
            // Dismissing and logging follow without a condition, whatever
            // checkNotificationPermission does.
            safeDismiss()
            event("ZY0011")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // window can be null, so the style is applied only when a window exists.
            window?.setWindowAnimations(R.style.BottomDialogAnim)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): MdrVipDialogNotifyBinding {
        return MdrVipDialogNotifyBinding.inflate(inflater, container, false)
    }
}

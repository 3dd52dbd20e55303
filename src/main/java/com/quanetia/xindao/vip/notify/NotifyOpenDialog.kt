/*
 * Asks the user to turn on notifications. Refuse only closes the dialog. Open runs the
 * notification permission check, closes the dialog and then records the "ZY0011" event.
 */
package com.quanetia.xindao.vip.notify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanetia.util.checkNotificationPermission
import com.quanetia.xindao.feature.base.ui.dialog.BaseVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.route.util.event
import app.vip.binding.MdrVipDialogNotificationOpenBinding

class NotifyOpenDialog : BaseVBDialogFrag<MdrVipDialogNotificationOpenBinding>() {

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.btnRefuse.setOnClickListener {
            safeDismiss()
        }
        binding.btnOpen.setOnClickListener {
            // The dialog closes and the event is recorded after this call returns, on each Open
            // tap, whatever the check does.
            checkNotificationPermission()
            safeDismiss()
            event("ZY0011")
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrVipDialogNotificationOpenBinding =
        MdrVipDialogNotificationOpenBinding.inflate(inflater, viewGroup, false)
}

/*
 * Shows a dialog that cannot be cancelled, playing a PAG animation from assets and asking the user
 * to turn on notifications. Whenever it closes, it posts the moment-published event carrying
 * momentId. The save button starts the permission flow when notifications are off, or closes the
 * dialog when they are already on. After the permission flow starts, the dialog closes from the
 * permission result or when the screen resumes with notifications enabled. Callers set momentId
 * before the dialog is dismissed.
 */
package com.quanetia.moodtalker.moments.notify

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanetia.moodtalker.moments.databinding.MdrMomentsDialogNotifyOpenBinding
import com.quanetia.util.checkNotificationPermission
import com.quanetia.util.isNotificationOpen
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillEdgeVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.route.event.BrataTroEvent
import java.util.concurrent.atomic.AtomicBoolean

class MomentNotifyOpenDialog : BaseFillEdgeVBDialogFrag<MdrMomentsDialogNotifyOpenBinding>() {

    /**
     * Marks the first onResume so that the initial showing is not taken as a return from the
     * permission flow.
     */
    private var isFirstEntry = AtomicBoolean(true)

    /**
     * Forwarded as is, possibly null, in the event that onDismiss posts.
     */
    var momentId: String? = null

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        with(binding) {
            pavComment.openAssets("moments/moment_notify_open.pag")
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Turning off cancel on the fragment and its dialog, and turning off outside taps, means
        // back presses and taps outside cannot close the dialog. It closes through the buttons,
        // the permission result or onResume.
        isCancelable = false
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        with(binding) {
            btnSave.setOnClickListener {
                // With notifications off the dialog stays open, and a later permission result or
                // resume decides whether it closes.
                if (!rootActivity.isNotificationOpen()) {
                    checkNotificationPermission()
                } else {
                    safeDismiss()
                }
            }

            btnCancel.setOnClickListener {
                safeDismiss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every way the dialog closes, cancel included, so the event is posted even when
        // notifications stay off.
        BrataTroEvent.onMomentPublished.postEvent(momentId)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 201 is handled. A grant closes the dialog, and a denial leaves it open
        // so the user can try again or cancel.
        if (requestCode == 201) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                safeDismiss()
            } else {
                shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Closes once the user comes back with notifications enabled
        if (!isFirstEntry.get() && rootActivity.isNotificationOpen()) {
            safeDismiss()
        }
        // Cleared only after the check, so the resume right after the dialog is first shown never
        // dismisses it.
        isFirstEntry.set(false)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrMomentsDialogNotifyOpenBinding {
        return MdrMomentsDialogNotifyOpenBinding.inflate(inflater, viewGroup, false)
    }
}

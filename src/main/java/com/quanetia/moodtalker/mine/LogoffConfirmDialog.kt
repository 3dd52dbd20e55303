/*
 * Shows a bottom sheet that asks the user to confirm deleting their account. Confirming sends
 * loginService.userLogoff() through routeHttp, and its result block opens LogoffSuccessDialog on
 * the host activity and closes this sheet. Cancel only closes the sheet, and the final logout is
 * left to LogoffSuccessDialog.
 */
package com.quanetia.moodtalker.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.quanetia.moodtalker.mine.databinding.MdrMineFragLogoffConfirmBinding
import com.quanetia.xindao.feature.base.ui.dialog.BaseBottomVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.route.util.routeHttp

class LogoffConfirmDialog : BaseBottomVBDialogFrag<MdrMineFragLogoffConfirmBinding>() {

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?) =
        MdrMineFragLogoffConfirmBinding.inflate(inflater, viewGroup, false)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Keep the dialog content above the navigation bar
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val inset = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            binding.root.updatePadding(bottom = inset.bottom)
            // Returning the insets unconsumed lets other views still apply them.
            insets
        }

        binding.btnLogoffConfirm.setOnClickListener {
            routeHttp({
                loginService.userLogoff()
            }, {
                // The result block can run after the sheet was closed while the request was
                // pending, so the follow-up dialog is shown only while still attached.
                if (isAdded) {
                    LogoffSuccessDialog().show(rootActivity)
                    // dismissAllowingStateLoss avoids an exception if the activity state was
                    // already saved.
                    dismissAllowingStateLoss()
                }
            })
        }

        binding.btnLogoffCancel.setOnClickListener {
            safeDismiss()
        }
    }
}

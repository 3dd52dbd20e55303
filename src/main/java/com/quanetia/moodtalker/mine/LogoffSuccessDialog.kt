/*
 * Tells the user the account was deleted and logs them out when it closes. The description is
 * rendered from an HTML string resource. Logout is tied to onDismiss rather than to the button, so
 * any way of closing the dialog ends the session.
 */
package com.quanetia.moodtalker.mine

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import com.quanetia.moodtalker.mine.databinding.MdrMineFragLogoffSuccessBinding
import com.quanetia.xindao.feature.base.ui.dialog.BaseVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.route.util.userLogout

class LogoffSuccessDialog : BaseVBDialogFrag<MdrMineFragLogoffSuccessBinding>() {

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?) =
        MdrMineFragLogoffSuccessBinding.inflate(inflater, viewGroup, false)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // FROM_HTML_MODE_LEGACY turns the markup in the string into styled text before it is set
        // on the view.
        binding.tvDesc.setText(
            HtmlCompat.fromHtml(
                getString(R.string.mdr_mine_del_desc),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        )

        binding.btnConfirm.setOnClickListener {
            safeDismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal path, including the confirm button's safeDismiss.
        userLogout(true)
    }
}

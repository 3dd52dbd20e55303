/*
 * A bottom dialog that asks the user to confirm logging out. Confirm calls cleanUser without
 * closing the dialog, and closing is left to the observer of currentUserInfo, so the dialog stays
 * up until the user is actually cleared. Cancel only closes it.
 */
package com.quanetia.moodtalker.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.mine.binding.DialogLogoutConfirmBinding
import com.quanetia.cookielib.observe
import com.quanetia.xindao.feature.base.ui.dialog.BaseBottomVbDialog
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.route.util.cleanUser
import com.quanetia.xindao.route.util.currentUserInfo

class UserInfoDialog : BaseBottomVbDialog<DialogLogoutConfirmBinding>() {
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?)=
        DialogLogoutConfirmBinding.inflate(inflater, container, false)

    override fun onRootViewReady(view: View, savedInstanceState: Bundle?) {
        super.onRootViewReady(view, savedInstanceState)
        // There is no dismiss here because the observer below closes the dialog once the user data
        // changes.
        vb.btnConfirm.setOnClickListener {
            cleanUser()
        }
        vb.btnCancel.setOnClickListener {
            safeDismiss()
        }
    }

    override fun observeUserInfo(view: View, savedInstanceState: Bundle?) {
        super.observeUserInfo(view, savedInstanceState)

        // Closes once no user is logged in any more
        observe(currentUserInfo()) {
            // A null user, a null id and an empty id all count as logged out.
            if (it?.id.isNullOrEmpty()) {
                safeDismiss()
            }
        }
    }

}

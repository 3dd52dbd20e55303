/*
 * Bottom sheet that asks the user to confirm logging out. The confirm button only calls
 * userLogout(). The sheet closes through its userInfoLive observer once the user info has no id,
 * while cancel closes it directly. Bottom padding follows the navigation bar inset with a minimum.
 */
package com.quanetia.moodtalker.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.mine.databinding.MdrMineDialogLogoutConfirmBinding
import com.quanetia.util.dp
import com.quanetia.xindao.feature.base.ui.dialog.BaseBottomVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.route.util.userInfoLive
import com.quanetia.xindao.route.util.userLogout

class LogoutConfirmDialog : BaseBottomVBDialogFrag<MdrMineDialogLogoutConfirmBinding>() {

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?) =
        MdrMineDialogLogoutConfirmBinding.inflate(inflater, viewGroup, false)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        // Close the dialog once no user is logged in
        observe(userInfoLive) {
            // A null user and a user with a null or empty id both count as logged out.
            if (it?.id.isNullOrEmpty()) {
                safeDismiss()
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // Keep at least 8dp bottom padding above the navigation bar
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val inset = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // Example: with no navigation bar the inset is 0 and padding becomes 8.dp, while an
            // inset larger than 8.dp is used unchanged.
            binding.root.updatePadding(bottom = inset.bottom.coerceAtLeast(8.dp))
            insets
        }

        binding.btnConfirm.setOnClickListener {
            // No dismiss here: closing is left to the userInfoLive observer in initData.
            userLogout()
        }

        binding.btnCancel.setOnClickListener {
            safeDismiss()
        }
    }
}

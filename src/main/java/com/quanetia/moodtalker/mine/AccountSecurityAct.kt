/*
 * Hosts the account-security page at route /mine/security; it only pads its toolbar below the
 * status bar and wires the back button.
 */
package com.quanetia.moodtalker.mine

import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.alibaba.android.arouter.facade.annotation.Route
import app.mine.binding.SecurityBinding
import com.quanetia.xindao.feature.base.ui.act.BaseEdgeVBindingAct
import com.quanetia.xindao.feature.base.utils.safeBackPressed

@Route(path = "/mine/security")
class AccountSecurityAct : BaseEdgeVBindingAct<SecurityBinding>() {
    override val pageId: Int
        get() = 51

    override fun initView() {
        super.initView()
        // The toolbar gets top padding equal to the status-bar height, because the edge-to-edge
        // base draws content behind that bar. The insets are returned unconsumed, so other views
        // still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val b = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            binding.tools.updatePadding(top = b.top)
            insets
        }
        binding.back.setOnClickListener { safeBackPressed() }
    }

    override fun getViewBinding(parentView: ViewGroup?): SecurityBinding {
        // When a parent is supplied, the layout is inflated straight into it; when the parent is
        // null, the root is returned unattached.
        return SecurityBinding.inflate(layoutInflater, parentView, parentView != null)
    }
}

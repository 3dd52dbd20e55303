/*
 * Bottom-sheet dialog that hosts ShareLayoutFrag in its frag_share container and hands it the
 * dialog's own arguments. It closes itself when the ShareVM from getParentViewModel emits onExit
 * or reportSuc. It also pads that container above the navigation bar.
 */
package com.quanetia.xindao.vip.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.cookielib.observe
import com.quanetia.util.dp
import com.quanetia.xindao.feature.base.ui.dialog.BaseBottomVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.route.router.base.SimpleDialogFragmentProvider
import com.quanetia.xindao.vip.R
import com.quanetia.xindao.vip.databinding.MdrVipDialogShareBinding

class ShareDialog : BaseBottomVBDialogFrag<MdrVipDialogShareBinding>() {
    
    /**
     * Created lazily, so the lookup runs on first access in initData.
     */
    private val viewModel by lazy { getParentViewModel(ShareVM::class.java) }
    
    override fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?): MdrVipDialogShareBinding {
        return MdrVipDialogShareBinding.inflate(inflater, parent, false)
    }
    
    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        
        // Built on every initData call, but dropped when the container already holds a fragment,
        // such as one the FragmentManager restored after recreation.
        val childFragment = ShareLayoutFrag().apply { arguments = this@ShareDialog.arguments    }
        // Only attach the share layout if it isn't there yet
        if (childFragmentManager.findFragmentById(R.id.frag_share) == null) {
            childFragmentManager.beginTransaction().run {
                replace(R.id.frag_share, childFragment, null)
                // Allowing state loss avoids an exception when the commit lands after the state
                // has been saved.
                commitAllowingStateLoss()
            }
        }
        
        observe(viewModel.onExit) { safeDismiss() }
        observe(viewModel.reportSuc) { safeDismiss() }
    }
    
    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            // Bottom padding is the navigation bar inset minus 20dp, floored at zero. If 20.dp is
            // 55px, a 48px inset gives 0 and a 100px inset gives 45px.
            binding.fragShare.setPadding(
                binding.fragShare.paddingLeft,
                binding.fragShare.paddingTop,
                binding.fragShare.paddingRight,
                (bottom - 20.dp).coerceAtLeast(0)
            )
            // Insets are returned unconsumed, so child views still receive them.
            insets
        }
    }
    
    @Route(path = "/vip/shareDialog")
    class Provider : SimpleDialogFragmentProvider<ShareDialog>(ShareDialog::class.java)
}

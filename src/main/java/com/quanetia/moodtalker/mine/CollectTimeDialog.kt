/*
 * Bottom-sheet dialog with three time options. Picking one writes its index (0, 1 or 2) into
 * selectTime on AccountCollectVM and then closes the dialog. The view model is obtained from the
 * parent, so the choice lands on state the host shares and not on anything the dialog owns. This
 * means the dialog must be shown from a host that can supply an AccountCollectVM.
 */
package com.quanetia.moodtalker.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.moodtalker.mine.databinding.MdrMineDialogCollectTimeBinding
import com.quanetia.xindao.feature.base.ui.dialog.BaseBottomVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss

class CollectTimeDialog : BaseBottomVBDialogFrag<MdrMineDialogCollectTimeBinding>() {

    private val viewModel: AccountCollectVM by lazy { getParentViewModel(AccountCollectVM::class.java) }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            binding.tvReportType3.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // Only the third option is raised by the navigation-bar height; with no bar the
                // margin is 0.
                bottomMargin = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            }
            insets
        }
        binding.tvReportType1.setOnClickListener {
            // postValue queues the update for the main thread, so observers see it after this
            // click handler and the dismissal have run.
            viewModel.selectTime.postValue(0)
            safeDismiss()
        }
        binding.tvReportType2.setOnClickListener {
            viewModel.selectTime.postValue(1)
            safeDismiss()
        }
        binding.tvReportType3.setOnClickListener {
            viewModel.selectTime.postValue(2)
            safeDismiss()
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrMineDialogCollectTimeBinding {
        return MdrMineDialogCollectTimeBinding.inflate(inflater, viewGroup, false)
    }
}

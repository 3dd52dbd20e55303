/*
 * Bottom-sheet dialog that shows the reported item's tip icon and quoted content, then lets the
 * user pick one of four report categories. The `PhotoConfig` and style come from the argument keys
 * "extras_arg" and "extras_style", which `ReportMenuDialog` fills when it opens this dialog. A
 * category tap passes the config and type to `ReportVM`, and the dialog closes only from the
 * success callback.
 */
package com.quanetia.xindao.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.ui.setOnClick
import com.quanetia.xindao.entity.PhotoConfig
import com.quanetia.xindao.feature.base.ui.dialog.BaseBottomVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.report.databinding.MdrReportDialogEntryBinding
import com.quanetia.xindao.route.router.base.SimpleDialogFragmentProvider

class ReportListDialog : BaseBottomVBDialogFrag<MdrReportDialogEntryBinding>() {

    /**
     * Read once on first access; null when there are no arguments or no parcel under this key.
     */
    private val config by lazy{ arguments?.getParcelable<PhotoConfig>("extras_arg") }
    /**
     * Falls back to 1 only when there is no arguments bundle; a bundle without the key gives 0
     * from `getInt`.
     */
    private val style by lazy { arguments?.getInt("extras_style") ?: 1 }
    private val viewModel by lazy { getViewModel(ReportVM::class.java) }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MdrReportDialogEntryBinding.inflate(inflater, container, false)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        // Shown only when `showTips` is exactly true, so a null config or null flag hides the
        // icon.
        binding.ivTips.visibility = if (config?.showTips == true) View.VISIBLE else View.GONE
        // True only for non-null, non-empty content: content "" or null gives GONE.
        binding.llContentTips.visibility =
            if (config?.content.isNullOrEmpty().not()) View.VISIBLE else View.GONE
        // Same test as the visibility above, so the texts are filled only when the block is shown.
        if (config?.content.isNullOrEmpty().not()) {
            binding.tvContentUser.text = config?.user
            binding.tvContentText.text = config?.content
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Keep the cancel button above the navigation bar
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // The listener may run on every insets dispatch, so it sets the margin rather than
            // adding to it; a 48px navigation bar always gives a 48px margin. The insets are
            // returned unconsumed, so child views still get them.
            val params = binding.tvCancel.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = navInsets.bottom
            binding.tvCancel.layoutParams = params
            insets
        }

        binding.tvCancel.setOnClick {
            safeDismiss()
        }

        // Values 1 to 4 go to `ReportVM.report` unchanged as the report type.
        binding.tvReportType1.setOnClick{
            reportContent(1)
        }
        binding.tvReportType2.setOnClick{
            reportContent(2)
        }
        binding.tvReportType3.setOnClick{
            reportContent(3)
        }
        binding.tvReportType4.setOnClick{
            reportContent(4)
        }
    }

    /**
     * With no config nothing is sent and the dialog stays open.
     */
    private  fun reportContent(type: Int){
        val config=config?: return
        viewModel.report(config,type){
            safeDismiss()
        }
    }

    /**
     * Registers this dialog under the path that `ReportMenuDialog` resolves through ARouter.
     */
    @Route(path = "/report/dialog")
    class Provider : SimpleDialogFragmentProvider<ReportListDialog>(ReportListDialog::class.java)
    
}

/*
 * Bottom-sheet menu with a report entry and a cancel button, padded above the navigation bar.
 * Tapping report resolves "/report/dialog" through ARouter to a provider. The provider builds
 * `ReportListDialog` with this menu's config and style under the same argument keys. The new
 * dialog is shown on `rootActivity`, and then the menu dismisses itself.
 */
package com.quanetia.xindao.report

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.ui.setOnClick
import com.quanetia.xindao.entity.PhotoConfig
import com.quanetia.xindao.feature.base.ui.dialog.BaseBottomVBDialogFrag
import com.quanetia.xindao.feature.base.ui.dialog.BaseDialogFragment
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.report.databinding.MdrReportDialogMenuBinding
import com.quanetia.xindao.route.router.base.DialogFragmentProvider
import com.quanetia.xindao.route.router.base.SimpleDialogFragmentProvider

class ReportMenuDialog : BaseBottomVBDialogFrag<MdrReportDialogMenuBinding>() {

    private val config by lazy{ arguments?.getParcelable<PhotoConfig>("extras_arg") }
    private val style by lazy { arguments?.getInt("extras_style") ?: 1 }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MdrReportDialogMenuBinding.inflate(inflater, container, false)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        // Only delegates to the base setup.
        super.initData(view, savedInstanceState)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Pad the menu above the navigation bar
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val bottomMargin = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            val llReport = binding.llReport
            // Replaces only the bottom padding and keeps the other sides, so repeated dispatches
            // do not accumulate.
            llReport.setPadding(llReport.paddingLeft, llReport.paddingTop, llReport.paddingRight, bottomMargin)
            insets
        }
        // The report entry appears only when the config has a non-empty id, the same id `ReportVM`
        // needs before it sends anything.
        binding.tvReport.visibility =
            if (config?.id.isNullOrEmpty().not()) View.VISIBLE else View.GONE

        binding.tvReport.setOnClick {
            // For a provider route `navigation()` returns the registered provider instance, or
            // null when the path is not registered.
            val provider = ARouter.getInstance().build("/report/dialog").navigation()
            if (provider == null) {
                Log.e("aRoute", "route not found: /report/dialog, target=${DialogFragmentProvider::class.java.name}")
            }
            // The keys match those `ReportListDialog` reads. The safe cast gives null for any
            // other fragment type, and then nothing is shown.
            val fragment = (provider as DialogFragmentProvider?)!!.create(rootActivity) {
                putParcelable("extras_arg", config)
                putInt("extras_style", style)
            } as? BaseDialogFragment
            // The list dialog is shown on the activity before this menu is dismissed, so it does
            // not depend on the menu staying open.
            fragment?.show(rootActivity)
            safeDismiss()
        }

        binding.tvCancel.setOnClick{
            safeDismiss()
        }
    }

    /**
     * Route path used to open this menu.
     */
    @Route(path = "/report/dialog_menu")
    class Provider : SimpleDialogFragmentProvider<ReportMenuDialog>(ReportMenuDialog::class.java)

}

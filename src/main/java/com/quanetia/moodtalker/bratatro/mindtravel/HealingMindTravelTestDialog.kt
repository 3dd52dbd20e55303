/*
 * Hosts HealingMindTravelMainFrag full-screen inside the fragMain container of a dialog fragment.
 * It passes a HealingMindTravelBean serialized to JSON under the "extras_data" argument. The
 * dialog dismisses itself whenever the view model's onCloseClick emits. onCreateDialog sets up the
 * window, and getViewBinding supplies the layout that holds the container.
 */
package com.quanetia.moodtalker.bratatro.mindtravel

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrMindtravelDialogDetailBinding
import com.quanetia.ui.configStatusBar
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.speech.HealingMindTravelBean
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss

class HealingMindTravelTestDialog : BaseFillVBDialogFrag<MdrMindtravelDialogDetailBinding>() {

    private val viewModel by lazy { getViewModel(HealingMindTravelVM::class.java) }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // The close event comes from the shared view model, so the hosted fragment can close the
        // dialog without holding a reference to it.
        observe(viewModel.onCloseClick) {
            safeDismiss()
        }

        val fragment = HealingMindTravelMainFrag().apply {
            arguments = bundleOf(
                "extras_data" to HealingMindTravelBean(
                    sessionInfo = "115", status = "1"
                ).toJson()
            )
        }
        val fragMain = R.id.fragMain
        val existing = childFragmentManager.findFragmentById(fragMain)
        // The child fragment is only added while the container is empty, so a fragment restored
        // after recreation is kept rather than duplicated.
        if (existing == null) {
            val transaction = childFragmentManager.beginTransaction()
            if (existing != null) {
                transaction.remove(existing)
            }
            transaction.replace(fragMain, fragment, null)
            // This does not throw if state was already saved, but the transaction may then be
            // lost.
            transaction.commitAllowingStateLoss()
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.CustomFillDialog).apply {
            /**设置动画*/
            window?.setWindowAnimations(R.style.AlphaInOutAnim)
            /**设置无模糊度**/
            window?.setDimAmount(0F)
            /**设置状态栏样式**/
            window?.configStatusBar()
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrMindtravelDialogDetailBinding {
        // attachToParent is false because the dialog fragment attaches the returned root itself.
        return MdrMindtravelDialogDetailBinding.inflate(inflater, container, false)
    }
}

/*
 * Shows a full-screen, undimmed dialog that reads a HealingMindTravelBean from the "extras_data"
 * JSON argument and displays it through a child HealingMindTravelResultFrag hosted in
 * R.id.fragMain. initView puts that child in place only when the container is empty, and initData
 * passes it the parsed bean. The bean is also posted to HealingMindTravelVM's detailInfo. The
 * dialog dismisses itself when parsing yields nothing or when the view model's onCloseClick fires.
 */
package com.quanetia.moodtalker.bratatro.mindtravel

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrMindtravelDialogDetailBinding
import com.quanetia.ui.configStatusBar
import com.quanetia.util.json.getCompatJson
import com.quanetia.xindao.entity.speech.HealingMindTravelBean
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss

class HealingMindTravelDetailDialog : BaseFillVBDialogFrag<MdrMindtravelDialogDetailBinding>() {

    private val viewModel by lazy {
        getParentViewModel(HealingMindTravelVM::class.java)
    }

    /**
     * Reuses the fragment already in fragMain, such as one the child manager restored, and
     * otherwise creates one. Being lazy, initData and initView share the same instance.
     */
    private val detailFrag by lazy {
        childFragmentManager.findFragmentById(R.id.fragMain) as? HealingMindTravelResultFrag
            ?: HealingMindTravelResultFrag()
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        val json = arguments?.getString("extras_data")
        // Any exception from parsing a malformed string is caught and treated the same as a
        // missing bean.
        val bean: HealingMindTravelBean? = try {
            getCompatJson().fromJson(json, HealingMindTravelBean::class.java)
        } catch (e: Exception) {
            null
        }

        // Returns before anything is posted or observed, so a dialog without data never touches
        // the child fragment.
        if (bean == null) {
            safeDismiss()
            return
        }
        // postValue delivers asynchronously, so detailInfo observers see the bean on a later
        // main-thread pass, not during this call.
        viewModel.detailInfo.postValue(bean)
        detailFrag.setResult(bean)
        detailFrag.toResultEnd()

        observe(viewModel.onCloseClick) {
            safeDismiss()
        }

    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        val fragId = R.id.fragMain
        val fragMain = childFragmentManager.findFragmentById(fragId)
        // Only an empty container gets a transaction, so a restored child is not replaced by a
        // second copy.
        if (fragMain == null) {
            val transaction = childFragmentManager.beginTransaction()
            fragMain?.let {
                transaction.remove(it)
            }
            transaction.replace(fragId, detailFrag, null)
            // Allows the commit to go through even if the host's state has already been saved.
            transaction.commitAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.CustomFillDialog).also {
            it.window?.setWindowAnimations(R.style.AlphaInOutAnim)
            it.window?.setDimAmount(0f)
            it.window?.configStatusBar()
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): MdrMindtravelDialogDetailBinding {
        return MdrMindtravelDialogDetailBinding.inflate(inflater, container, false)
    }
}

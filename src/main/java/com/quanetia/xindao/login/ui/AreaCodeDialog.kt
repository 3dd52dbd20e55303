/*
 * Shows a full-screen dialog that lets the user pick a phone area code from a sectioned list and
 * returns the choice through the Fragment Result API. show() stores the current area in the
 * arguments. The root-view callback seeds the view model with that area, observes the section list
 * and the selected area, and then requests loading. The view callback attaches the adapter and the
 * click handling. Tapping an entry row records it in the view model, publishes its code and
 * dismisses the dialog.
 */
package com.quanetia.xindao.login.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.ui.setOnClick
import com.quanetia.util.getResColor
import com.quanetia.xindao.entity.areacode.AreaCodeBean
import com.quanetia.xindao.entity.areacode.AreaCodeSection
import com.quanetia.xindao.feature.base.ui.dialog.BindingDialog
import com.quanetia.xindao.login.R
import login.databinding.AreaCodeFragmentBinding

class AreaCodeDialog : BindingDialog<AreaCodeFragmentBinding>() {

    /**
     * Created lazily from viewModelOwner() rather than from this dialog, so its scope follows that
     * owner.
     */
    private val viewModel: AreaCodeViewModel by lazy {
        getViewModel(viewModelOwner(), AreaCodeViewModel::class.java)
    }

    private val adapter: AreaCodeAdapter by lazy { AreaCodeAdapter() }

    companion object {
        private const val SELECTED_AREA = "selected_area"

        /**
         * Shown on target's parent manager, which is also where setFragmentResult posts, so the
         * listener for "LoginAreaCodeReq" must be registered on that manager.
         */
        fun show(target: Fragment, selectArea: String) {

            AreaCodeDialog()
                .apply {
                    val bundle = Bundle()
                    bundle.putString(SELECTED_AREA, selectArea)
                    setArguments(bundle)
                }
                .show(target.parentFragmentManager, "javaClass")
        }
    }


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = AreaCodeFragmentBinding.inflate(inflater, container, false)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.CustomFillDialog).apply {
            // The window may still be null here, so the status bar colour is applied only when it
            // exists.
            window?.setStatusBarColor(getResColor(R.color.colorPrimary))
        }
    }

    override fun onRootViewReady(view: View, savedInstanceState: Bundle?) {

        // A missing argument or a null string falls back to "86".
        viewModel.setSelectedArea(arguments?.getString(SELECTED_AREA) ?: "86")

        observe(this, viewModel.areaSections) {
            adapter.z0(it)
        }

        observe(this, viewModel.selectedArea) {
            binding.selectedContent.text = it.country
        }

        // Called only after both observers are registered.
        viewModel.loadAreaList()
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {

        binding.areaList.adapter = adapter

        binding.ivBack.setOnClick {
            dismiss()
        }

        adapter.I0 { adapter, _, position ->
            onItemClick(adapter, position)
        }
    }

    // Section headers are not selectable; only area entries pick a code.
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
        val item = adapter.p(position)
        if (item is AreaCodeSection && !item.isHeader) {
            // A content value that is not an AreaCodeBean fails the cast quietly, so neither the
            // selection nor the result changes.
            val bean = item.content as? AreaCodeBean
            bean?.let {
                viewModel.selectArea(it)
            }

            // A bean with a null areaCode still updates the selection, but no result is sent and
            // the dialog stays open.
            bean?.areaCode?.let {
                sendAreaCodeResult(it)
            }
        }
    }

    private fun sendAreaCodeResult(code: String) {
        val bundle = Bundle()
        bundle.putString("picker_result", code)
        setFragmentResult("LoginAreaCodeReq", bundle)
        dismiss()
    }

    /**
     * The first layout is used for section headers and the second for entry rows.
     */
    private class AreaCodeAdapter : BaseSectionQuickAdapter<AreaCodeSection, BaseViewHolder>(
        R.layout.mdr_login_section_area_code,
        R.layout.mdr_login_item_area_code
    ) {
        override fun convert(holder: BaseViewHolder, item: AreaCodeSection) {
            val bean = item.content as? AreaCodeBean ?: return

            holder.setText(R.id.tv_text, bean.country)
            // For example, an areaCode of "44" is shown as "+44".
            holder.setText(R.id.tv_code, "+${bean.areaCode}")
            val rflItem: View = holder.getView(R.id.rfl_item)
            // Only the currently selected entry's row is disabled; every other row is re-enabled,
            // which matters when holders are recycled.
            rflItem.isEnabled = !bean.isSelected
        }

        override fun convertHeader(helper: BaseViewHolder, item: AreaCodeSection) {
            // Headers must carry a String; any other content leaves the recycled holder showing
            // its previous text.
            val header = item.content as? String ?: return
            val tvSection: TextView = helper.getView(R.id.section_area)
            tvSection.text = header
        }
    }


}

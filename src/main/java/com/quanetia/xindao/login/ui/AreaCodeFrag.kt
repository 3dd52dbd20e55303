/*
 * Full-screen dialog that lists area codes in sections and returns the user's pick to the caller.
 * showDialog passes the current code as an argument. initData gives that code to an
 * AreaCodeViewModel shared through the host activity, observes the code list and the selected
 * country, then requests the list. Tapping a non-header row updates the view model's selection. If
 * that row has an area code, the dialog posts it as picker_result under the request key
 * LoginAreaCodeReq and closes.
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
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.ui.setOnClick
import com.quanetia.util.getResColor
import com.quanetia.xindao.entity.areacode.AreaCodeBean
import com.quanetia.xindao.entity.areacode.AreaCodeSection
import com.quanetia.xindao.feature.base.ui.dialog.BaseVBDialogFrag
import com.quanetia.xindao.login.R
import com.quanetia.xindao.login.databinding.MdrLoginFragAreaCodeBinding
import com.chad.library.adapter.base.BaseSectionQuickAdapter

class AreaCodeFrag : BaseVBDialogFrag<MdrLoginFragAreaCodeBinding>() {

    private val mAdapter by lazy { AreaCodeAdapter() }
    /**
     * Scoped to the host activity rather than this dialog, so selection state lives with the
     * activity.
     */
    private val viewModel by lazy {
        rootActivity.getViewModel(AreaCodeViewModel::class.java)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        // Without an argument it falls back to 86, the same default area code the login state
        // uses.
        val selectArea = arguments?.getString(SELECTED_AREA) ?: "86"
        viewModel.selectCode(selectArea)
        observe(viewModel.areaCodeList) {
            mAdapter.setList(it)
        }
        observe(viewModel.selectedCountry) {
            // A null selection clears the shown country name.
            binding.tvSelectedContent.text = it?.country
        }
        // The list is requested only after both observers are attached.
        viewModel.getCodeList()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding.tvAreaList.adapter = mAdapter
        binding.ivBack.setOnClick {
            dismiss()
        }
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position)
            // Header rows hold a section title instead of an AreaCodeBean, so only content rows
            // change the selection.
            if (item is AreaCodeSection && !item.isHeader) {
                val areaCodeBean  = (item.content as? AreaCodeBean)?.apply {
                    viewModel.selectCountry(this)
                }
                // A bean with no area code updates the selection but sends no result and leaves
                // the dialog open.
                areaCodeBean?.areaCode?.let {
                    onSelectedArea(it)
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.CustomFillDialog).apply {
            window?.statusBarColor = getResColor(R.color.colorPrimary)
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrLoginFragAreaCodeBinding =
        MdrLoginFragAreaCodeBinding.inflate(inflater, viewGroup, false)

    private fun onSelectedArea(result: String) {
        val bundle = Bundle().apply {
            putString("picker_result", result)
        }
        // Delivered to a listener registered for LoginAreaCodeReq on the fragment manager that
        // showed this dialog.
        setFragmentResult("LoginAreaCodeReq", bundle)
        dismiss()
    }

    class AreaCodeAdapter : BaseSectionQuickAdapter<AreaCodeSection, BaseViewHolder>(
        R.layout.mdr_login_section_area_code,
        R.layout.mdr_login_item_area_code
    ) {

        override fun convert(holder: BaseViewHolder, item: AreaCodeSection) {
            val item = item.content as? AreaCodeBean
            item?.let {
                holder.setText(R.id.tv_text, item.country)
                holder.setText(R.id.tv_code, "+${item.areaCode}")
                // The row whose bean is marked selected is drawn disabled.
                holder.getView<View>(R.id.rfl_item).isEnabled = !item.isSelected
            }
        }

        override fun convertHeader(helper: BaseViewHolder, item: AreaCodeSection) {
            (item.content as? String)?.let {
                helper.getView<TextView>(R.id.section_area).text = it
            }
        }
    }

    companion object {

        private const val SELECTED_AREA = "selected_area"

        fun showDialog(target: Fragment, selectArea: String) {
            val frag = AreaCodeFrag()
            frag.arguments = Bundle().apply {
                putString(SELECTED_AREA, selectArea)
            }
            // Shown on the target's parent fragment manager, the same manager that receives the
            // fragment result.
            frag.show(target.parentFragmentManager, "javaClass")
        }

    }
}

/*
 * Shows the success dialog that follows a finished memory inheritance. As soon as its view is set
 * up, it switches the star map's page to the person view. Its confirm button closes the dialog and
 * asks the activity-level HouseVM to show the memory page.
 */
package com.quanetia.moodtalker.memory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanetia.cookielib.getViewModel
import com.quanetia.moodtalker.bratatro.HomePage
import com.quanetia.moodtalker.bratatro.HouseVM
import com.quanetia.moodtalker.bratatro.databinding.MdrMemoryDialogInheritSucBinding
import com.quanetia.xindao.feature.base.ui.dialog.BaseVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss

class MemoryInheritSucDialog : BaseVBDialogFrag<MdrMemoryDialogInheritSucBinding>() {

    /**
     * Both view models come from rootActivity and are created lazily on first use. This dialog
     * therefore changes the same instances the activity's other screens observe.
     */
    private val starMapVM by lazy { rootActivity.getViewModel(StarMapVM::class.java) }

    private val viewModel by lazy { rootActivity.getViewModel(HouseVM::class.java) }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        binding.btnConfirm.setOnClickListener {
            safeDismiss()
            // postValue hands the value to the main thread later, so the page change reaches
            // observers after the dismiss call has already run.
            viewModel.showPage.postValue(HomePage.MEMORY)
        }

        // This runs every time the view is set up, before and regardless of any tap on confirm.
        starMapVM.changeShowPageToPerson()
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrMemoryDialogInheritSucBinding {
        return MdrMemoryDialogInheritSucBinding.inflate(inflater, viewGroup, false)
    }
}

/*
 * Shows a dismissable pager of story book entries for the skin shop, driven by the host activity's
 * shared SkinShopVM. initData subscribes to two view-model streams: paperIndex supplies the page
 * to show and skinDetail supplies the entry list. Both values are written into Compose state, so
 * the content set in initView redraws whenever either stream emits.
 */
package com.quanetia.moodtalker.skinshop.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.skinshop.SkinShopVM
import com.quanetia.moodtalker.skinshop.compose.SkinPagerDialog
import com.quanetia.moodtalker.skinshop.databinding.MdrSkinshopDialogPaperBinding
import com.quanetia.xindao.entity.skinshop.StoryBookEntity
import com.quanetia.xindao.feature.base.ui.dialog.BaseVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.general.R

class SkinPaperDialogDrag : BaseVBDialogFrag<MdrSkinshopDialogPaperBinding>() {

    /**
     * Taken from the host activity rather than this fragment, so the dialog reads the same
     * paperIndex and skinDetail as the shop screen; when activity is null this is null and no
     * observers are registered.
     */
    private val viewModel: SkinShopVM? by lazy {
        activity?.getViewModel(SkinShopVM::class.java)
    }

    /**
     * Compose state, so assigning it from the observer recomposes the pagerView content.
     */
    private var storyBookList by mutableStateOf<List<StoryBookEntity>?>(null)
    private var index by mutableIntStateOf(0)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Builds the dialog with the full-screen CustomFillDialog style and dims the screen behind
        // it at 70 percent.
        return Dialog(requireContext(), R.style.CustomFillDialog).apply {
            window?.setDimAmount(0.7f)
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        viewModel?.let { vm ->
            observe(vm.paperIndex) {
                index = it
            }
        }
        viewModel?.let { vm ->
            observe(vm.skinDetail) {
                storyBookList = it.storybookList
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.pagerView.setContent {
            // Nothing is drawn while the list is null or empty, so the pager appears only after
            // skinDetail has delivered at least one entry.
            storyBookList.let {
                if (!it.isNullOrEmpty()) {
                    // The last argument is the pager's close action, which dismisses this dialog
                    // through safeDismiss.
                    SkinPagerDialog(it, index) {safeDismiss()}
                }
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrSkinshopDialogPaperBinding {
        return MdrSkinshopDialogPaperBinding.inflate(inflater, viewGroup, false)
    }
}

/*
 * Shows a round help button whose look depends on the tag the fragment was added with, and opens
 * the help dialog when tapped. During view setup it reads the tag, picks the background, size,
 * bottom margin and padding for that mode, then sets the click listener. The dialog is shown
 * through the child fragment manager, so it is tied to this fragment.
 */
package com.quanetia.moodtalker.zalmefen.rmind

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import app.zalmefen.binding.RmindHelpBinding
import com.quanetia.util.DimensionUtils
import com.quanetia.xindao.feature.base.ui.frag.BindingFragment

class RMindHelpFragment : BindingFragment<RmindHelpBinding>() {

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)

        // Only the exact tag "Text" selects the compact light style (50dp, 5dp padding, no
        // margin); "Voice", any other tag or a null tag gets the larger one.
        val isText = tag == "Text"

        // 背景
        binding.btnRmindHelp.setBackgroundResource(if (isText) com.quanetia.moodtalker.zalmefen.R.drawable.mdr_zalmefen_bg_menu_light else com.quanetia.moodtalker.zalmefen.R.drawable.mdr_zalmefen_bg_menu)
        // 布局
        binding.btnRmindHelp.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            height = DimensionUtils.dpToPx(if (isText) 50 else 56)
            width = DimensionUtils.dpToPx(if (isText) 50 else 56)
            bottomMargin = if (isText) 0 else DimensionUtils.dpToPx(20)
        }
        // 内边距
        val padding = DimensionUtils.dpToPx(if (isText) 5 else 6)
        binding.btnRmindHelp.setPadding(padding, padding, padding, padding)
        // click
        binding.btnRmindHelp.setOnClickListener {
            showHelpDialog(it)
        }
    }

    override fun createBinding(inflater: LayoutInflater, viewGroup: ViewGroup?) =
        RmindHelpBinding.inflate(inflater, viewGroup, false)

    private fun showHelpDialog(view: View) {
        RMindHelpDialog().showWithManager(childFragmentManager)
    }
}

/*
 * Shows a help button that opens RMindDescDialog. Its size and background depend on the fragment
 * tag set by the screen that adds it: RMindInputTextFrag uses "Text" and RMindInputVoiceFrag uses
 * "Voice".
 */
package com.quanetia.moodtalker.zalmefen.rmind

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanetia.moodtalker.zalmefen.R
import com.quanetia.moodtalker.zalmefen.databinding.MdrZalmefenFragRmindHelpBinding
import com.quanetia.util.getDp
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag

class RMindHelpFrag : BaseVBindingFrag<MdrZalmefenFragRmindHelpBinding>() {

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MdrZalmefenFragRmindHelpBinding.inflate(inflater, container, false)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // The text input screen shows a smaller, lighter help button
        val isText = tag == "Text"
        binding.btnRmindHelp.setBackgroundResource(
            if (isText) R.drawable.mdr_zalmefen_bg_menu_light
            else R.drawable.mdr_zalmefen_bg_menu
        )
        // Reassigning layoutParams after changing them makes the view lay out again. The text
        // screen gets a getDp(50) square with no bottom margin; the voice screen gets getDp(56)
        // with a getDp(20) bottom margin.
        binding.btnRmindHelp.layoutParams =
            (binding.btnRmindHelp.layoutParams as ViewGroup.MarginLayoutParams).apply {
                height = if (isText) getDp(50) else getDp(56)
                width = if (isText) getDp(50) else getDp(56)
                bottomMargin = if (isText) 0 else getDp(20)
            }
        val padding = getDp(if (isText) 5 else 6)
        binding.btnRmindHelp.setPadding(padding, padding, padding, padding)
        binding.btnRmindHelp.setOnClickListener {
            // The dialog is shown through childFragmentManager, so this fragment hosts it.
            RMindDescDialog().showByFM(childFragmentManager)
        }
    }
}

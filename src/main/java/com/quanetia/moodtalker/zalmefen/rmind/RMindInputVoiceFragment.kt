/*
 * Voice input screen for the RMind flow: it hides the name view, loads an RMindBaseFrag into the
 * record frame and puts a help button in the right frame.
 */
package com.quanetia.moodtalker.zalmefen.rmind

import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import com.quanetia.cookielib.AppConstants
import com.quanetia.moodtalker.zalmefen.ZalmefenBaseFrag
import com.quanetia.xindao.feature.base.utils.FragmentUtils

class RMindInputVoiceFragment : ZalmefenBaseFrag() {

    override val viewModel: RMindVM by lazy { AppConstants.obtainViewModel(viewModelOwner(), RMindVM::class.java) }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        // isInvisible hides the view but keeps its layout space.
        binding.tyName.isInvisible = true
        FragmentUtils.loadFragment(
            this,
            binding.recordFrame.id,
            cls = { RMindBaseFrag() }
        )
        // Any tag other than "Text" gives the larger help-button style.
        childFragmentManager.beginTransaction().throws_(
            binding.rightFrame.id,
            RMindHelpFragment(),
            "Voice"
        ).class_()
    }
}

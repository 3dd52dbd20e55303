/*
 * Configures the star talk voice input screen: it shares the activity-scoped StarTalkVM, hides the
 * name label, and places record and help fragments in child containers.
 */
package com.quanetia.moodtalker.zalmefen.startalk

import android.os.Bundle
import android.view.View
import androidx.fragment.app.commit
import com.quanetia.cookielib.getViewModel
import com.quanetia.moodtalker.zalmefen.BaseInputVoiceFrag

class StarInputVoiceFrag : BaseInputVoiceFrag() {

    override val viewModel by lazy {
        rootActivity.getViewModel<StarTalkVM>()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.tyName.visibility = View.INVISIBLE

        val frag = binding.fragRecord.id
        // Skipped when a child already sits in this container, as after state restore, so the
        // record fragment is not added twice.
        if (childFragmentManager.findFragmentById(frag) == null) {
            childFragmentManager.commit(allowStateLoss = true) {
                replace(frag, StarUserRecordFrag(), null)
            }
        }

        childFragmentManager.commit(allowStateLoss = true) {
            replace(binding.fragRight.id, StarHelpFrag(), "Voice")
        }
    }

}

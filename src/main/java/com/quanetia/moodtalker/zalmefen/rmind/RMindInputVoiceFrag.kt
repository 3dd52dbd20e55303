/*
 * Voice entry for the rmind flow. It hides the name label, makes sure fragRecord holds a
 * RMindUserRecordFrag, and places the help button in fragRight with tag "Voice".
 */
package com.quanetia.moodtalker.zalmefen.rmind

import android.os.Bundle
import android.view.View
import com.quanetia.cookielib.getViewModel
import com.quanetia.moodtalker.zalmefen.BaseInputVoiceFrag

class RMindInputVoiceFrag : BaseInputVoiceFrag() {

    override val viewModel: RMindVM by lazy { getViewModel(rootActivity, RMindVM::class.java) }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // INVISIBLE, unlike GONE, keeps the label's space in the layout.
        binding.tyName.visibility = View.INVISIBLE

        val id = binding.fragRecord.id
        val fragment = childFragmentManager.findFragmentById(id)
        // The recorder is added only when the container is empty, so an existing one is kept
        // rather than stacked.
        if (fragment == null) {
            val transaction = childFragmentManager.beginTransaction()
            if (fragment != null) {
                transaction.remove(fragment)
            }
            transaction.replace(id, RMindUserRecordFrag(), null)
            transaction.commitAllowingStateLoss()
        }

        // The help fragment is replaced on every initView call.
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(binding.fragRight.id, RMindHelpFrag(), "Voice")
        transaction.commitAllowingStateLoss()
    }
}

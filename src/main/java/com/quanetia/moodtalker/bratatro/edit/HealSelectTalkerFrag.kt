/*
 * Talker selection screen that checks for zero phone volume before starting and decides whether to
 * start in mute mode. A per-user counter stored under a sticky key records each answer to the
 * unmute tip dialog. Once more than one answer is recorded, the dialog is skipped and mute mode
 * starts directly. selectAndStart passes the pager's current item and muteMode to onSelectEgg.
 */
package com.quanetia.moodtalker.bratatro.edit

import com.quanetia.cookielib.getViewModel
import com.quanetia.moodtalker.zalmefen.BaseSelectTalkerFrag
import com.quanetia.moodtalker.zalmefen.UnmuteTipsDialog
import com.quanetia.moodtalker.zalmefen.getPhoneVolume
import com.quanetia.moodtalker.zalmefen.openPhoneVolume
import com.quanetia.storage.saveStickyUserValue
import com.quanetia.storage.stickyUserValue

/**
 * 选择对话对象界面
 */
class HealSelectTalkerFrag : BaseSelectTalkerFrag() {

    override val viewModel: SpeechVM by lazy{ getViewModel(rootActivity, SpeechVM::class.java) }

    /**
     * Read fresh on each access and 0 when nothing is saved.
     */
    private val tipsAmount: Int
        get() = "bratatro@muteTipsAmount".stickyUserValue(0)

    override fun checkVolumeMute(): Boolean {
        // Null when the fragment is detached, which fails the zero check and counts as not muted.
        val phone = activity?.getPhoneVolume()
        if (phone == 0) {
            val tips = tipsAmount
            // Counts 0 and 1 show the dialog; from 2 the user goes straight into mute mode.
            if (tips > 1) {
                muteMode = true
                selectAndStart()
                return true
            }
            // The first callback starts muted; the second opens volume settings and starts
            // unmuted. Both add one to the counter.
            UnmuteTipsDialog(rootActivity, false, {
                muteMode = true
                selectAndStart()
                "bratatro@muteTipsAmount".saveStickyUserValue(tipsAmount + 1)
            }, {
                activity?.openPhoneVolume()
                muteMode = false
                selectAndStart()
                "bratatro@muteTipsAmount".saveStickyUserValue(tipsAmount + 1)
            }).show()
            return true
        }
        muteMode = false
        return false
    }

    private fun selectAndStart() {
        val available = binding.vpEggs.currentItem
        val egg = itemAdapter.getItem(available)

        // Nothing starts if the adapter has no item at the current page.
        egg ?: return
        onSelectEgg(egg, muteMode)
    }
}

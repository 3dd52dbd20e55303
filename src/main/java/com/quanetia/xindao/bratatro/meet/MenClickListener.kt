/*
 * Handles a tap on an egg view. Channel switches and config values can gate the tap. If it passes,
 * the listener finds the egg whose id is in the view's tag and opens the moment circle page for
 * that egg. It then clears the egg's new-moment dot by storing the latest publish time and
 * reassigning the fragment's eggList.
 */
package com.quanetia.xindao.bratatro.meet

import android.view.View
import com.quanetia.cookielib.AppChannel
import com.quanetia.storage.KeyValueStore
import com.quanetia.xindao.bratatro.R
import com.quanetia.xindao.route.RouterHelper
import prefs.EggMomentKeys

class MenClickListener(private val frag: HouseMeetFrag) : View.OnClickListener {

    override fun onClick(v: View?) {
        // On this channel kdMomentEnable must be exactly 1, so a null user config also blocks the
        // tap.
        if (AppChannel.isKd()) {
            if (frag.userConfigLiveData.value?.kdMomentEnable != 1) {
                return
            }
        }
        if (AppChannel.hasMomentSwitch()) {
            if (frag.appConfigLiveData.value?.momentDisabled == 1) {
                return
            }
        }
        // A null momentEnabled blocks the tap, just as false does.
        if (frag.momentEnabled != true) {
            return
        }
        // A missing or non-String tag, or an id with no matching egg, ends the tap silently.
        val id = v?.getTag(R.id.view_value) as? String
        val bean = frag.appConfigLiveData.value?.eggs?.firstOrNull {
            it.eggId == id
        } ?: return

        // The circle has moments newer than the last stored read time
        val showDot = KeyValueStore.read(
            EggMomentKeys.forEgg(bean.eggId.orEmpty()),
            0L,
        ) < (bean.moment?.latestPublishTimestamp ?: 0L)
        RouterHelper.navigation(frag, "/moment/circle", EggExtrasPostcardInit(bean))
        // Stored 100 and latest 250 gives a write of 250. A null latest compares as 0, so it never
        // writes.
        if (showDot) {
            KeyValueStore.write(EggMomentKeys.forEgg(bean.eggId.orEmpty()), bean.moment?.latestPublishTimestamp)
            frag.eggList = frag.appConfigLiveData.value?.eggs
        }
    }
}

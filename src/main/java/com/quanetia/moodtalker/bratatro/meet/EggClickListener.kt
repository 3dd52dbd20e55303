/*
 * Handles taps on egg views in HouseMeetFrag: it takes the egg id from the view's tag and opens
 * the record screen with it. It then checks the fragment's user config for the latest memory of
 * that egg. If that memory's id differs from the one saved in preferences, it saves the new id and
 * hides the tip at the egg's index.
 */
package com.quanetia.moodtalker.bratatro.meet

import android.view.View
import android.widget.FrameLayout
import app.homemenu.HomeMenuCache
import com.quanetia.cookielib.AppConstants
import com.quanetia.cookielib.makeInvisible
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.storage.PreferenceStore
import com.quanetia.xindao.route.navigateFromFragment
import com.quanetia.xindao.route.util.event

class EggClickListener(private val frag: HouseMeetFrag) : View.OnClickListener {

    override fun onClick(view: View?) {
        // With the feature flag on, taps are ignored unless kdMomentEnable is exactly 1; a null
        // config also blocks them.
        if (AppConstants.isKdMomentFeatureOn() && frag.userConfigLiveData.value?.kdMomentEnable != 1) {
            return
        }
        val eggId = view?.getTag(R.id.view_value) as? String ?: return
        frag.navigateFromFragment("/record/main") {
            withString("extras_arg", eggId)
        }
        val memoryBean =
            frag.userConfigLiveData.value?.lastedMemories?.find { it.eggId == eggId }
        val pfTime = PreferenceStore.getString(HomeMenuCache.lastMemoryTimeKey(eggId), "")
        val needHideTip = memoryBean?.id != pfTime
        // A missing memory makes needHideTip true, but its null id fails the first check, so
        // nothing is saved or hidden.
        if (!memoryBean?.id.isNullOrEmpty() && needHideTip) {
            // 记忆id与本地记录不同时才更新记录
            PreferenceStore.put(HomeMenuCache.lastMemoryTimeKey(eggId), memoryBean?.id)
            // 隐藏对应蛋位置的提示
            val index =
                frag.eggViews.indexOfFirst { it.getTag(R.id.view_value) as? String == eggId }
            // If no egg view matches, indexOfFirst gives -1 and getOrNull(-1) gives null, so
            // nothing is hidden.
            frag.tipLayouts.getOrNull(index)?.makeInvisible()
        }
        event("LY0004")

    }
}

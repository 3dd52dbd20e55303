/*
 * Waits, shows the third guide over the bottle view, hands the layout to the fragment and stores
 * guide3 as shown.
 */
package com.quanetia.moodtalker.record

import android.view.View
import com.quanetia.moodtalker.record.guide.GuideStep3Layout
import com.quanetia.storage.PreferenceStore
import kotlinx.coroutines.delay

internal suspend fun showGuide3Job(frag: MemoryListFrag, flag: Boolean?) {
    // A flag of true waits 800 ms; false or null waits 360 ms.
    delay(if (flag == true) 800 else 360)
    val highLines = arrayListOf<View>()
    // Without a bottle view the guide gets an empty highlight list.
    frag.binding.root.findViewById<View>(R.id.asi_bottle)?.let { highLines.add(it) }
    GuideStep3Layout(frag.requireContext())
        .apply { showGuide(frag.activity?.window, highLines) }
        .also { frag.attachGuide(it) }
    PreferenceStore.putBoolean("healRecord@guide3", true)
}

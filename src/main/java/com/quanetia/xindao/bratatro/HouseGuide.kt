/*
 * Holds a typewriter text animation and a touch-guide check whose result is published through
 * touchGuideLiveData for observers.
 */
package com.quanetia.xindao.bratatro

import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class HouseGuide(private val frag: HouseMainFrag) {
    val touchGuideLiveData: MutableLiveData<Boolean> = MutableLiveData()

    // 文字打字机效果
    private suspend fun textAnim(count: Int, text: String, view: TextView) {
        val cText = StringBuilder()
        // count must not exceed text.length or text[i] throws; each pass shows the prefix so far,
        // then waits 85 ms.
        for (i in 0 until count) {
            cText.append(text[i])
            withContext(Dispatchers.Main) {
                view.text = cText
            }
            delay(85)
        }
    }

    suspend fun touchGuide() {
        // Assigning value uses LiveData.setValue, which must run on the main thread, so callers
        // must invoke this there.
        touchGuideLiveData.value = touchGuideIds().any { isTouchGuide(it) }
    }
}

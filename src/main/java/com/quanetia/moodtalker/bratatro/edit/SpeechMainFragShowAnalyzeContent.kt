/*
 * Swaps the heal content fragment once the mood window is over. It waits the optional select
 * delay, posts the analysis type, then suspends until moodEndTs passes before it replaces the
 * content. It clears the scheduled blocking type only when that type matches nextBlockingType, and
 * clears showMoodJob before the swap.
 */
package com.quanetia.moodtalker.bratatro.edit

import android.os.SystemClock
import androidx.fragment.app.Fragment
import com.quanetia.cookielib.base.HealInteractionType
import com.quanetia.moodtalker.bratatro.R
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

suspend fun SpeechMainFrag.showAnalyzeContent(
    selectDelayMs: Int,
    type: HealInteractionType,
    nextBlockingType: HealInteractionType,
    newFrag: Fragment
) {
    if (selectDelayMs > 0) delay(selectDelayMs.milliseconds)
    viewModel.showAnalysisMode.postValue(type)
    // 等到心情结束时间后再替换内容页
    val delayTime = viewModel.moodEndTs.get() - SystemClock.elapsedRealtime()
    if (delayTime > 0) delay(delayTime.milliseconds)
    val oldFrag = childFragmentManager.findFragmentById(R.id.frag_heal)
    if (scheduledPortraitBlockingContentType == nextBlockingType) {
        scheduledPortraitBlockingContentType = null
    }
    showMoodJob = null
    replaceContentFrag(newFrag, oldFrag, type)
}

/*
 * Reveals the newest item after a caller-set wait, plays its entry animation, then clears the
 * reading flag, highlights the target and either shows or defers the click guide.
 */
package com.quanetia.moodtalker.moments.theater

import com.quanetia.xindao.entity.post.TheaterMessageBean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

suspend fun animateAppearListItem(
    delayTime: Ref.LongRef,
    lastItem: TheaterMessageItemView,
    msg: TheaterMessageBean,
    dialog: TheaterRoomDialog,
    itemViews: List<TheaterMessageItemView>
) {
    delay(delayTime.element)

    lastItem.alpha = 1f
    lastItem.playSpecialEntryAnimation(msg)

    delay(600)

    dialog.viewModel.itemReading.set(false)
    dialog.highlightTargetView()

    delay(240)

    // The guide animates in only when it is enabled and exactly two item views exist.
    if (dialog.showClickGuide && itemViews.size == 2) {
        dialog.animateGuideAppear()
    } else {
        dialog.delayGuideAppear()
    }
}

/*
 * Suspends in awaitLayout on locEgg before calling dispatchEggPosition.
 */
package com.quanetia.moodtalker.bratatro.edit.lightweight

import android.widget.Space

/** 等蛋的占位视图完成布局后再分发其位置。 */
internal suspend fun MiniChecklistFrag.awaitEggLayoutAndDispatch(locEgg: Space) {
    awaitLayout(locEgg)
    dispatchEggPosition()
}

/*
 * Suspending HouseMeetFrag extension that waits 200 ms and marks the memory guide as shown in
 * preferences. It then opens a GuideMemoryLayout over the activity window with one rounded hole
 * around the given view, whose top is raised 36dp. A tap on the hole forwards a click to that
 * view.
 */
package com.quanetia.moodtalker.bratatro.meet

import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import homemenu.GuideShownCache
import com.quanetia.moodtalker.bratatro.widget.GuideMemoryLayout
import com.quanetia.storage.PreferenceStore
import com.quanetia.util.dp
import com.quanetia.widgets.svga.AssetsSVGAImageView
import com.quanetia.xindao.feature.views.widgets.guide.GuideHole
import kotlinx.coroutines.delay

private suspend fun HouseMeetFrag.showMemoryGuideCont(thisFrag: AssetsSVGAImageView) {
    delay(200L)
    // The shown flag is written before the guide is built, so it stays set even if showing fails.
    PreferenceStore.put(GuideShownCache.getGuideShownKey(), true)
    val holes = mutableListOf<GuideHole>()
    val rect = Rect()
    thisFrag.getGlobalVisibleRect(rect)
    // 高亮区域顶部上移36dp
    rect.top -= 36.dp
    val rectF = RectF(rect)
    val clickListener = View.OnClickListener { thisFrag.performClick() }
    holes.add(GuideHole(rectF, 10f.dp, clickListener))
    guideLayout = GuideMemoryLayout(requireContext())
    guideLayout?.showGuide(activity?.window, holes = holes)
}

/*
 * Forwards a guide layout's dismiss event to the fragment's onGuideDismissed, whichever layout was
 * dismissed.
 */
package com.quanetia.moodtalker.record

import com.quanetia.xindao.feature.views.widgets.guide.BaseGuideLayout

private class GuideDismissListener(private val frag: MemoryListFrag) :
    BaseGuideLayout.OnDismissListener {
    override fun onDismiss(layout: BaseGuideLayout?) {
        frag.onGuideDismissed()
    }
}

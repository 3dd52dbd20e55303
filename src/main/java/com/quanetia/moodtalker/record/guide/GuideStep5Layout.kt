/*
 * Shows the step-five animation at a fixed spot near the top of the guide layout and starts its
 * asset; the given items play no part in placing it. The view is added once, so its margins are
 * set only at that time. A touch-down calls dismiss() before the base class handles the event.
 */
package com.quanetia.moodtalker.record.guide

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import com.quanetia.cookielib.statusbar.StatusBarTools
import com.quanetia.util.dp
import com.quanetia.widgets.svga.AssetsSVGAImageView
import com.quanetia.xindao.feature.views.widgets.guide.BaseGuideLayout
import com.quanetia.xindao.feature.views.widgets.guide.HighlightRectF

class GuideStep5Layout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
  defStyleRes: Int = 0
) : BaseGuideLayout(context, attrs, defStyleAttr, defStyleRes) {

  private val asiGuide by lazy { AssetsSVGAImageView(context) }

  override fun showGuide(
    window: Window?,
    itemView: List<View>?,
    highlight: List<HighlightRectF>?
  ) {
    super.showGuide(window, itemView, highlight)
    if (asiGuide.parent == null) {
      addView(asiGuide, FrameLayout.LayoutParams(246.dp, 185.dp).apply {
        gravity = Gravity.CENTER_HORIZONTAL
        // Subtracting 17.dp makes the top margin smaller than the status bar height, and it goes
        // negative if that height is under 17.dp.
        topMargin = StatusBarTools.getStatusBarHeightCompat(context) - 17.dp
        // With centre-horizontal gravity, FrameLayout subtracts the right margin from the centred
        // left edge, which shifts the view left by 44.dp.
        rightMargin = 44.dp
      })
    }

    asiGuide.openAssets("record/guide_5.svga")
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    when (event.action) {
      MotionEvent.ACTION_DOWN -> {
        dismiss()
      }
    }
    return super.onTouchEvent(event)
  }

  override fun performClick(): Boolean {
    return super.performClick()
  }
}

/*
 * Holds state shared across the guide: the current step, the skip-button flags, two reusable
 * rectangles and a pop event.
 */
package com.quanetia.xindao.splash.frag

import android.graphics.Rect
import android.view.View
import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel

class SplashGuideVM : BaseViewModel() {

    val guideStep = Store<Int>()

    val startRect = Rect()

    val centerRect = Rect()

    val popEvent = LiveEvent<Int>()

    val showSkip = Store<Boolean>()
    val hideSkip = Store<Boolean>()

    /**
     * Writes the view's on-screen bounds into rect using its measured size. For a view at screen
     * position (40, 300) measuring 200×80, rect becomes (40, 300, 240, 380). Before measurement,
     * the width and height are zero.
     */
    fun calViewRect(view: View, rect: Rect) {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val sl = location[0]
        val st = location[1]
        rect.set(sl, st, sl + view.measuredWidth, st + view.measuredHeight)
    }
}

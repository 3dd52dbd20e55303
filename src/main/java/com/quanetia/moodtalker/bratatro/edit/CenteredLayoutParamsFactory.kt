/*
 * Builds new FrameLayout params on each call that wrap content both ways and center the child
 * within its parent.
 */
package com.quanetia.moodtalker.bratatro.edit

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

object CenteredLayoutParamsFactory : () -> FrameLayout.LayoutParams {
    override fun invoke() = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    ).apply {
        gravity = Gravity.CENTER
    }
}

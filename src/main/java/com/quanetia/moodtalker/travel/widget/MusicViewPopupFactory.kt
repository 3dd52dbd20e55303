/*
 * Builds a new LocScenePop from the held Context each time it is invoked.
 */
package com.quanetia.moodtalker.travel.widget

import android.content.Context

private class MusicViewPopupFactory(private val context: Context) : Function0<LocScenePop> {
    override fun invoke(): LocScenePop {
        return LocScenePop(context)
    }
}

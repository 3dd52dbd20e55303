/*
 * Extension helper that finds a view by ID in a LifePlanCalendarView and appends it to a
 * caller-owned list.
 */
package com.quanetia.xindao.lifeplan

import android.view.View
import androidx.annotation.IdRes

object LifePlanViewCollector {

    /** 按 ID 查找 View 并加入列表,找不到时抛出异常 */
    @JvmStatic
    fun LifePlanCalendarView.collectViewById(
        @IdRes id: Int,
        describe: String,
        container: MutableList<View>,
    ) {
        // A missing ID throws NullPointerException naming describe, so nothing is added and the
        // caller's run stops there.
        val target = findViewById<View>(id)
            ?: throw NullPointerException("$describe must not be null")
        container.add(target)
    }
}

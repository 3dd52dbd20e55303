/*
 * Contract for child views that show an event and take a collapse state.
 */
package com.quanetia.moodtalker.travel.widget

import com.quanetia.xindao.entity.travel.TravelEventBean

interface EventView {

    fun showTravelEvent(info: TravelEventBean)

    fun changeCollapse(expand: Boolean, userClick: Boolean = false)
}

/*
 * Initializable provider contract for world data updates and place image lookup.
 */
package com.quanetia.xindao.route.router

import com.quanetia.xindao.entity.PlaceInfoBean
import com.quanetia.xindao.route.InitProvider

abstract class IWorldRouter : InitProvider() {

    /**
     * onEnd defaults to null, so callers may omit the completion callback that receives a Boolean.
     */
    abstract fun updateGraphMeta(onEnd: ((Boolean) -> Unit)? = null)
    abstract fun getPlaceImage(place: PlaceInfoBean?, timeDivision: Int?): String?
    abstract fun updateEvent(onEnd: ((Boolean) -> Unit)? = null)
}

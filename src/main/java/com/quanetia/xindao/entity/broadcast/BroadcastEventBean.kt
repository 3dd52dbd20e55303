/*
 * Describes one broadcast event with title, content, time, a place string, a voice URL and a
 * structured MomentPlaceBean place.
 */
package com.quanetia.xindao.entity.broadcast

import androidx.annotation.Keep
import com.quanetia.xindao.entity.post.MomentPlaceBean

/**
 * Every field defaults to null, so an instance can be built with no arguments.
 */
@Keep
data class BroadcastEventBean(
    var id: String? = null,
    var title: String? = null,
    var content: String? = null,
    var time: String? = null,
    var place: String? = null,
    var voiceUrl: String? = null,
    var placeVO: MomentPlaceBean? = null,
)

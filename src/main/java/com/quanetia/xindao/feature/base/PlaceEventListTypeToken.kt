/*
 * Kodein TypeReference capturing the nested type Channel<List<PlaceEventInfo>>, with both generic
 * levels kept past erasure.
 */
package com.quanetia.xindao.feature.base

import com.quanetia.user.Channel
import com.quanetia.xindao.entity.PlaceEventInfo
import org.kodein.type.TypeReference

class PlaceEventListTypeToken : TypeReference<Channel<List<PlaceEventInfo>>>()

/*
 * Kodein TypeReference capturing Channel<PlaceMetaInfo> so its type argument survives erasure.
 */
package com.quanetia.xindao.feature.base

import com.quanetia.user.Channel
import com.quanetia.xindao.entity.PlaceMetaInfo
import org.kodein.type.TypeReference

class PlaceMetaInfoTypeToken : TypeReference<Channel<PlaceMetaInfo>>()

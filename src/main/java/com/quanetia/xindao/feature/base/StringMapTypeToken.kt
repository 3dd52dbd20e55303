package com.quanetia.xindao.feature.base

import com.quanetia.user.Channel
import org.kodein.type.o_2

/**
 * Subclassing keeps the generic argument, so the nested map type survives erasure.
 */
class StringMapTypeToken : o_2<Channel<Map<String, String>>>()

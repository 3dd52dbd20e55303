/*
 * Kodein TypeReference for Channel<Map<String, String>>, the Channel counterpart of
 * StringMapLiveDataToken.
 */
package com.quanetia.xindao.feature.base

import com.quanetia.user.Channel
import org.kodein.type.TypeReference

class StringMapTypeToken : TypeReference<Channel<Map<String, String>>>()

/*
 * Captures the ChatApi type for Kodein as a TypeReference subclass.
 */
package com.quanetia.xindao.feature.http

import api.ChatApi
import org.kodein.type.TypeReference

class ChatApiTypeToken : TypeReference<ChatApi>()

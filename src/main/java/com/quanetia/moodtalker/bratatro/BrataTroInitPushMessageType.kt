package com.quanetia.moodtalker.bratatro

import com.quanetia.cookielib.livedata.LiveSticky
import com.quanetia.xindao.entity.WrapPushMessageBean

import org.kodein.type.TypeReference

/**
 * Des: 推送消息
 */
class BrataTroInitPushMessageType : TypeReference<LiveSticky<WrapPushMessageBean>>()

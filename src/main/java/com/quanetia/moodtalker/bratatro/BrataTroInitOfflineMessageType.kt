package com.quanetia.moodtalker.bratatro

import com.quanetia.cookielib.livedata.LiveSticky
import com.quanetia.xindao.entity.WrapOfflineMessageBean

import org.kodein.type.TypeReference

/**
 * Des: 离线消息
 */
class BrataTroInitOfflineMessageType : TypeReference<LiveSticky<WrapOfflineMessageBean>>()

/*
 * Exposes one shared Store object holding a List of ChatDetailBean.
 */
package com.quanetia.moodtalker.chat.cvs

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.message.ChatDetailBean

object CvsEvent {

    val ChatShowCvs = Store<List<ChatDetailBean>>()
}

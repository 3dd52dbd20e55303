/*
 * Adapts a one-argument callback: it forwards the possibly null bean, with the stored view and
 * text, to MeetEventView.handleChatDetail.
 */
package com.quanetia.moodtalker.travel.widget

import com.quanetia.xindao.entity.message.ChatDetailBean

private class MeetEventViewChatDetailHandler(private val view: MeetEventView, private val text: String):
    Function1<ChatDetailBean?, Unit> {
    override fun invoke(bean: ChatDetailBean?) {
        MeetEventView.handleChatDetail(view, bean, text)
    }
}

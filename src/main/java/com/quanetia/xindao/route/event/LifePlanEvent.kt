/*
 * Groups life-plan signals, mixing Store fields that keep the latest value with LiveEvent fields
 * for one-off notifications.
 */
package com.quanetia.xindao.route.event

import android.graphics.Rect
import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.cookielib.livedata.Store

object LifePlanEvent {

    val vipExitEvent = Store<Boolean>()

    val stepEvent = Store<String>()

    val completeTodolist = LiveEvent<Boolean>()

    val picChapterIdEvent = Store<Long>()

    /**
     * The element type is nullable, so null is a valid value to store here.
     */
    val itemPicLocation: Store<Rect?> = Store()

    //领取礼品页面，开启lifeplan第一次支付
    val userRestartLifePlanFirstPay: Store<Boolean> = Store()

    //用于更新todolist状态干预推送请求, 0：全部没完成，1：部分完成或已完成
    val changeTodoListState = LiveEvent<Int>()
}

/*
 * Carries nullable small-house entrance data: a new-skin flag, day and night image addresses, and
 * current eggs.
 */
package com.quanetia.xindao.entity.skinshop

import androidx.annotation.Keep
import com.quanetia.xindao.entity.egg.EggModelBean

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class HouseEntranceBean(
    //是否有小房子未使用的时装
    val mallHasSkinNew: Int?,
    //小屋入口白天图片地址
    val fireDayImg : String?,
    //小屋入口夜晚图片地址
    val fireNightImg : String?,
    //小房子当前蛋信息
    val eggList : MutableList<EggModelBean>?)

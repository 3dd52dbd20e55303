/*
 * Read-only record of a talker's profile text and postcard greeting with its expiry time; every
 * field may be null.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class TalkerVoiceBean(
    val eggId: String?,    //鸡蛋ID
    val name: String?,    //鸡蛋名称
    val eggUid: String?,    //鸡蛋UserId
    val introduction: String?,    //简介
    val defaultContent: String?,    //默认文案
    val postcardGreetingContent: String?,    //明信片文案
    val postcardGreetingUrl: String?,    //明信片问候的Url
    val postcardGreetingExpiredTime: Long?    //明信片问候的过期时间
    )

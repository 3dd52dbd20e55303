/*
 * Groups one instance of each HTTP service type from the http package into a single value, so code
 * that needs several services can take one object instead of sixteen separate ones. Every service
 * must be supplied at construction, since none has a default and none is nullable.
 */
package com.quanetia.xindao.route.service

import com.quanetia.xindao.route.service.http.BroadcastService
import com.quanetia.xindao.route.service.http.ChatService
import com.quanetia.xindao.route.service.http.CommonService
import com.quanetia.xindao.route.service.http.IMConnService
import com.quanetia.xindao.route.service.http.LifePlanService
import com.quanetia.xindao.route.service.http.LoginService
import com.quanetia.xindao.route.service.http.MemoryService
import com.quanetia.xindao.route.service.http.MomentService
import com.quanetia.xindao.route.service.http.RechargeService
import com.quanetia.xindao.route.service.http.SkinShopRechargeService
import com.quanetia.xindao.route.service.http.SkinShopService
import com.quanetia.xindao.route.service.http.SpeechService
import com.quanetia.xindao.route.service.http.SurveyService
import com.quanetia.xindao.route.service.http.TravelService
import com.quanetia.xindao.route.service.http.VideoService
import com.quanetia.xindao.route.service.http.WorldService

/**
 * As a data class, equals, hashCode, toString and copy come from all sixteen properties; all are
 * val, so replacing one service means calling copy with that named argument, for example
 * copy(chatService = other), which keeps the other fifteen references.
 */
data class HttpServiceManager(
    val commonService: CommonService,//公共服务
    val loginService: LoginService,//登录接口
    val rechargeService: RechargeService,//充值
    val imService: IMConnService,//IM连接
    val speechService: SpeechService,//语音服务
    val videoService: VideoService,
    val chatService: ChatService,//聊天服务
    val momentService: MomentService,
    val travelService: TravelService,
    val surveyService: SurveyService,
    val worldService: WorldService,
    val memoryService: MemoryService,//回忆录
    val lifePlanService: LifePlanService,//人生计划
    val skinShopService: SkinShopService,//皮肤商店
    val skinShopRechargeService: SkinShopRechargeService,//皮肤充值
    val broadcastService: BroadcastService
)

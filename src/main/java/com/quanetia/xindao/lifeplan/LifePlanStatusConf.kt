/*
 * Exposes the logged-in user's ongoing life-plan state: a DI-provided store holding the day-end
 * marker, plus helpers that read the reborn info from the login config, falling back to day 1.
 */
package com.quanetia.xindao.lifeplan

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.lifeplan.LifePlanStatusEntity
import com.quanetia.xindao.entity.post.UserLifePlanShowDayEndMetaBean
import com.quanetia.xindao.route.util.getAppKodein
import com.quanetia.xindao.route.util.getLoginUserConf
import org.kodein.di.instance

val lifePlanDayTaskFinishSaved: Store<UserLifePlanShowDayEndMetaBean> by getAppKodein().instance("User@lifePlanDayEnd")

/**
 * 正在进行的计划的天数
 */
fun getLifePlanGoingDayNum(): Int = getLoginUserConf().value?.rebornInfo?.dayNum ?: 1

/**
 * 在进行中计划
 */
fun getLifePlanUserRebornInfo(): LifePlanStatusEntity? = getLoginUserConf().value?.rebornInfo

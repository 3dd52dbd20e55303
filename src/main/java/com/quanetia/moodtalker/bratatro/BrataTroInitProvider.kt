package com.quanetia.moodtalker.bratatro

import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.cookielib.livedata.Store
import com.quanetia.user.UserSavedStore
import com.quanetia.xindao.entity.post.UserLifePlanShowDayEndMetaBean
import com.quanetia.xindao.route.util.appKodein
import org.kodein.di.instance

/**
 * Resolved lazily from appKodein on first access, using the User@lifePlanDayEnd tag.
 */
val userLifePlanStageSaved by
appKodein.instance<Store<UserLifePlanShowDayEndMetaBean>>(tag = "User@lifePlanDayEnd")

val needSelectPartner = UserSavedStore("needSelectPartner", false)

/** The letter id whose gift was just opened. */
val onGiftOpenEv = LiveEvent<String>()

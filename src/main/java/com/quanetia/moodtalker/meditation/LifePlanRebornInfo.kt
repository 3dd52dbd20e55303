package com.quanetia.moodtalker.meditation

import com.quanetia.xindao.entity.lifeplan.LifePlanStatusEntity
import com.quanetia.xindao.lifeplan.getLifePlanUserRebornInfo

/**
 * The login user's life plan (reborn) info, as the home screens read it: the same value as
 * [getLifePlanUserRebornInfo].
 */
val lifePlanUserRebornInfo: LifePlanStatusEntity?
    get() = getLifePlanUserRebornInfo()

package com.quanetia.moodtalker.meditation

import com.quanetia.xindao.entity.lifeplan.LifePlanStatusEntity

/** The ongoing life plan's reborn info, under the property name that the home part reads. */
val lifePlanUserRebornInfo: LifePlanStatusEntity?
    get() = getLifePlanUserRebornInfo()

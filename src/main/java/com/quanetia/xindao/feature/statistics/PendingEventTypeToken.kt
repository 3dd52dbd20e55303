/*
 * Gives Gson the generic list type used to restore cached pending statistics events.
 */
package com.quanetia.xindao.feature.statistics

import com.quanetia.util.json.GsonTypeToken

internal class PendingEventTypeToken :
    GsonTypeToken<MutableList<StatisticsRouter.PendingEvent>>()

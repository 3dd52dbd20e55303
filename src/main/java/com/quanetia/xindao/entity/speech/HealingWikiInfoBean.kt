/*
 * Holds a title, a body and an eggUid; only eggUid can be reassigned after construction.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 0)
class HealingWikiInfoBean(val title: String?, val body: String?, var eggUid: String?)

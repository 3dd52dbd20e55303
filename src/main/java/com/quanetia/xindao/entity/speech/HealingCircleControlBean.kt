/*
 * Holds controllable and uncontrollable string lists with a summary; every field may be null.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
class HealingCircleControlBean(val controllable: List<String>?,
                               val uncontrollable: List<String>?,
                               val summary: String?)

/*
 * Wraps a nullable string list; as a plain class, it compares by identity.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
class HealingImpressionSketchBean(
    val impressionSketch: List<String>?
) {

}

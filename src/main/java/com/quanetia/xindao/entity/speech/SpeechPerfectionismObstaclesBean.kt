/*
 * Three nullable before/after string pairs; not a data class, so equality is by reference.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
class SpeechPerfectionismObstaclesBean(
    val before1: String?,
    val after1: String?,
    val before2: String?,
    val after2: String?,
    val before3: String?,
    val after3: String?,
)

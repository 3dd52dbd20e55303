/*
 * Holds three nullable before/after string pairs; as a plain class rather than a data class, it
 * gets no generated equals, hashCode, toString or copy.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
class OldHealingErasePerfectionBean(
    val before1: String?,
    val after1: String?,
    val before2: String?,
    val after2: String?,
    val before3: String?,
    val after3: String?,
)

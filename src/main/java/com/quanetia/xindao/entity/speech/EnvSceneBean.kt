/*
 * Holds a scene record's image links, music link, display fields and playback flags as a
 * Parcelable value, with one helper that picks a side-specific cover image.
 */
package com.quanetia.xindao.entity.speech

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcel reading and writing from the primary constructor's properties, so a
 * field added there is carried too.
 */
@Keep
@Parcelize
data class EnvSceneBean(
    var id: String?,
    val bgImg: String?,
    val dynamicImg: String?,
    var musicLink: String?,
    val name: String?,
    val icon: String?,
    val seq: Int,
    val qpImageLeft: String? = null,
    val qpImageRight: String? = null,
    val color: String? = null,
    var isRsnMusic: Boolean = false,
    val weathTypes: List<Int>? = null,
    val maxMood: String? = null,
    val number: Int? = null,
    var targetVolume: Float? = null,
    var canBackground: Boolean? = null
) : Parcelable {
    /**
     * Returns qpImageRight when isSelf is true, else qpImageLeft; the result can be null.
     */
    fun coverImage(isSelf: Boolean) = if (isSelf) qpImageRight else qpImageLeft
}

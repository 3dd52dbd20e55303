/*
 * Pairs a psychology test id with the star diagram being submitted; both are required.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class SubmitStarTalkBody(
    val psychologyTestId: String,
    val starDiagram: StarDiagramBean,
)

package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

/**
 * Ids of the stars picked for an astrology test.
 */
@Keep
class AstrologyTestStarIdsBean(val starIds: IntArray)

/*
 * Wraps either a section header title or one star entry as a SectionEntity, so a sectioned list
 * adapter can mix both row kinds.
 */
package com.quanetia.moodtalker.memory.astrology.model

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.SectionEntity

@Keep
class BrataTroAstrologyTestStarSectionModel(
    override val isHeader: Boolean = false,
    val headerTitle: String? = null,
    val starInfo: BrataTroAstrologyTestStarInfoModel? = null,
) : SectionEntity

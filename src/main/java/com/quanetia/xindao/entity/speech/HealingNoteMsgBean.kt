/*
 * Exposes a healing note's pieces, stored as a list of typed parts, through read-only properties
 * that each pick the first part whose type matches a fixed tag. String properties return that
 * part's url, the Data properties return the whole part, and the two size properties return its
 * width and height. Nothing is cached, so every read scans parts again and sees the list as it is
 * now.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class HealingNoteMsgBean(
    var healId: String? = null,
    var parts: List<HealingNoteImageBean>? = null,
) {
    /**
     * The result is null when parts is null, is empty, or has no YEAR_MONTH part; if several parts
     * share a tag, only the first counts.
     */
    val month: String?
        get() = parts?.firstOrNull { it.type == "YEAR_MONTH" }?.url

    val day: String?
        get() = parts?.firstOrNull { it.type == "DAY" }?.url

    val title: String?
        get() = parts?.firstOrNull { it.type == "TITLE" }?.url

    val desc: String?
        get() = parts?.firstOrNull { it.type == "BODY" }?.url

    val author: String?
        get() = parts?.firstOrNull { it.type == "BOTTOM_SIGNATURE" }?.url

    val monthData: HealingNoteImageBean?
        get() = parts?.firstOrNull { it.type == "YEAR_MONTH" }

    val dayData: HealingNoteImageBean?
        get() = parts?.firstOrNull { it.type == "DAY" }

    val titleData: HealingNoteImageBean?
        get() = parts?.firstOrNull { it.type == "TITLE" }

    val descData: HealingNoteImageBean?
        get() = parts?.firstOrNull { it.type == "BODY" }

    val authorData: HealingNoteImageBean?
        get() = parts?.firstOrNull { it.type == "BOTTOM_SIGNATURE" }

    val week: String?
        get() = parts?.firstOrNull { it.type == "WEEK_OR_FESTIVAL" }?.url

    val weekData: HealingNoteImageBean?
        get() = parts?.firstOrNull { it.type == "WEEK_OR_FESTIVAL" }

    val time: String?
        get() = parts?.firstOrNull { it.type == "TIME_SLOT" }?.url

    val timeData: HealingNoteImageBean?
        get() = parts?.firstOrNull { it.type == "TIME_SLOT" }

    val egg: String?
        get() = parts?.firstOrNull { it.type == "EGG_MOOD_HEAD" }?.url

    val eggData: HealingNoteImageBean?
        get() = parts?.firstOrNull { it.type == "EGG_MOOD_HEAD" }

    /**
     * A missing width or height becomes 0, so a BODY part with no dimensions gives 0 to 0, while
     * having no BODY part at all gives null.
     */
    val descSize: Pair<Int, Int>?
        get() = parts?.firstOrNull { it.type == "BODY" }?.let { (it.width ?: 0) to (it.height ?: 0) }

    val titleSize: Pair<Int, Int>?
        get() = parts?.firstOrNull { it.type == "TITLE" }?.let { (it.width ?: 0) to (it.height ?: 0) }
}

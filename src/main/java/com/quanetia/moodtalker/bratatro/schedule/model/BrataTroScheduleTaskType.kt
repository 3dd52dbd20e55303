/*
 * Schedule task types, each keyed by a string typeName that fromString matches exactly and
 * case-sensitively.
 */
package com.quanetia.moodtalker.bratatro.schedule.model

import androidx.annotation.Keep

/**
 * Title:BrataTroScheduleTaskType
 */
@Keep
enum class BrataTroScheduleTaskType(val typeName: String) {
    /**
     * 找回心动瞬间
     */
    REBORN_START_CARD("REBORN_START_CARD"),

    /**
     * 完成“让所变之事心动永恒”
     */
    HEAREBORN_TODO("REBORN_TODO"),

    /**
     * 完成一次冥想
     */
    HEAL("HEAL"),

    /**
     * tape夜
     */
    TAPE_NIGHT("TAPE_NIGHT"),

    /**
     * 完成一封来信
     */
    LETTER("LETTER"),

    /**
     * tape晨
     */
    TAPE_MORNING("TAPE_MORNING"),

    /**
     * 完成周记
     */
    WEEKLY_REPORT("WEEKLY"),

    ACTION_CARD("ACTION_CARD");

    companion object {
        /**
         * Matching uses typeName, not the constant name. So "REBORN_TODO" and "WEEKLY" resolve,
         * but "HEAREBORN_TODO" or "WEEKLY_REPORT" return null.
         */
        fun fromString(typeStr: String): BrataTroScheduleTaskType? {
            return entries.find { it.typeName == typeStr }
        }
    }
}

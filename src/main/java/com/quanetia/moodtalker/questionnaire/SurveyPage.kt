/*
 * Lists the survey's pages in order, each paired with its index num.
 */
package com.quanetia.moodtalker.questionnaire

enum class SurveyPage(val num: Int) {

    START(0),
    STATUS(1),
    MEDAL(2),
    MOOD(3),
    LIFE(4),
    IMPROVE(5),
    OBTAIN(6),
    RESULT(7)
}

/*
 * Survey key names under "survey@"; most suffixes are shorter than the property names, e.g.
 * surveyGain is "survey@gain".
 */
package com.quanetia.xindao.route.key

object KeySurvey {

    private const val PRE = "survey@"

    const val shouldSurvey = "${PRE}shouldSurvey"

    const val surveyGain = "${PRE}gain"

    const val surveyMood = "${PRE}mood"

    const val surveyStatus = "${PRE}status"

    const val surveyBody = "${PRE}body"

    const val surveyDaily = "${PRE}daily"
}

/*
 * Holds one path whose name is main but whose value is '/questionnaire/video'.
 */
package com.quanetia.xindao.route.path

object APathQuestionnaire {
    private const val path = "/questionnaire"

    const val main = "$path/video"
}

/*
 * Key names for heal record state, all prefixed with "healRecord@" so they stay apart from
 * same-named keys in other groups.
 */
package com.quanetia.xindao.route.key

object KeyHealRecord {

    private const val PRE = "healRecord@"

    const val lastRead = "${PRE}lastRead"

    const val lastTheme = "${PRE}lastTheme"

    const val pleasure = "${PRE}pleasure"

    /**
     * Five numbered guide keys, "healRecord@guide1" through "healRecord@guide5"; the number is
     * part of the key text.
     */
    const val guide1 = "${PRE}guide1"
    const val guide2 = "${PRE}guide2"
    const val guide3 = "${PRE}guide3"
    const val guide4 = "${PRE}guide4"
    const val guide5 = "${PRE}guide5"

    /**
     * # 本周心情短语Id
     */
    const val weekMoodId = "${PRE}weekMoodId"

    /**
     * # 本周心情短语
     */
    const val weekMoodMsg = "${PRE}weekMoodMsg"
}

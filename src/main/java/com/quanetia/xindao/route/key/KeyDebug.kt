/*
 * Two debug key names, each prefixed with "debug@", e.g. "debug@isAppDebug".
 */
package com.quanetia.xindao.route.key

object KeyDebug {
    private const val PRE = "debug@"

    const val isAppDebug = "${PRE}isAppDebug"

    const val isNetDebug = "${PRE}isNetDebug"
}

/*
 * Holds the ARouter path '/debug/main' for the debug home screen.
 */
package com.quanetia.xindao.route.path

object APathDebug {
    private const val path = "/debug"
    //debug主页
    const val main = "$path/main"

}

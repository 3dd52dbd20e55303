/*
 * One key name, "screenshot@hasReqStorage", built from the prefix.
 */
package com.quanetia.xindao.route.key

object KeyScreenshot {

    private const val PRE = "screenshot@"

    const val hasReqStorage = "${PRE}hasReqStorage"
}

/*
 * One key name, "teenager@openMode", built from the prefix.
 */
package com.quanetia.xindao.route.key

object KeyTeenager {

    private const val PRE = "teenager@"

    const val openMode = "${PRE}openMode"
}

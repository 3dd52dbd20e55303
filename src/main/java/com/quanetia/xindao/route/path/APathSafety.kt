/*
 * Holds the single safety router path '/safety/router'.
 */
package com.quanetia.xindao.route.path

object APathSafety {
    private const val path = "/safety"

    const val router = "$path/router"

}

/*
 * Prefixes caller-given keys with webapp@, so "theme" becomes "webapp@theme".
 */
package com.quanetia.xindao.route.key

object KeyWebApp {

    private const val PRE = "webapp@"

    fun convertKey(key: String): String {
        return PRE + key
    }
}

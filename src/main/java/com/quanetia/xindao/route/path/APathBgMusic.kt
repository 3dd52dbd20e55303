/*
 * Holds the single ARouter path string '/bgmusic/init', built from a private prefix.
 */
package com.quanetia.xindao.route.path

object APathBgMusic {

    private const val path = "/bgmusic"

    const val init = "$path/init"
}

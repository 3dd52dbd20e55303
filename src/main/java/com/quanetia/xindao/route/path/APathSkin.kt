/*
 * Holds the '/skin' main, recharge and record paths, plus the key 'skin_egg_id' for passing an egg
 * id.
 */
package com.quanetia.xindao.route.path

object APathSkin {

    private const val path = "/skin"

    const val main = "$path/main"

    const val recharge = "$path/recharge"

    const val record = "$path/record"

    object Extras {
        const val EGG_ID = "skin_egg_id"
    }
}

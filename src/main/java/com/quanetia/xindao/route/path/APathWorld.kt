/*
 * Route path strings under the "/world" prefix, such as "/world/init".
 */
package com.quanetia.xindao.route.path

object APathWorld {
    private const val path = "/world"
    const val init = "$path/init"
    const val homeFrag = "$path/homeFrag"
    const val unlockFeature = "$path/unlockFeature"
}

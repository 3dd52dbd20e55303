/*
 * Holds two '/memory' paths: the home fragment and the dimension record page.
 */
package com.quanetia.xindao.route.path

object APathMemory {

    private const val path = "/memory"

    const val homeFrag = "$path/homeFrag"
    const val dimensionRecord = "$path/dimensionRecord"

}

/*
 * Holds the single '/recommend/detail' path for the recommend detail page.
 */
package com.quanetia.xindao.route.path

object APathRecommend {

    private const val path = "/recommend"

    const val detail = "$path/detail"

}

/*
 * Defines the video@-prefixed key holding the video sharing sort text.
 */
package com.quanetia.xindao.route.key

object KeyVideo {

    private const val PRE = "video@"

    /**
     * 视频分享排序文案
     * Value: String
     */
    const val sortText = PRE + "sortText"
}

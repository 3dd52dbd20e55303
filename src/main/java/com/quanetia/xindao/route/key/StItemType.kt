/*
 * Content type ids, plus a mapping from them to tracking type strings.
 */
package com.quanetia.xindao.route.key

/**
 * 内容类型
 */
object StItemType {

    /**
     * 动态-心情：mood
     */
    const val TYPE_MOOD = 1

    /**
     * 动态-帖子：post
     */
    const val TYPE_POST = 2

    /**
     * 动态：moment
     */
    const val TYPE_TRAVEL = 3
    /**
     * 文章
     */
    const val TYPE_ARTICLE = 4

    /**
     * 埋点内容类型转换
     */
    fun convertContentType(type: Int) = when (type) {
        // The mapping is not identity: 1 gives "1", 2 gives "4", 3 gives "2" and raw 5 gives "3".
        // Any other value, including TYPE_ARTICLE 4, gives an empty string.
        TYPE_MOOD -> "1"
        TYPE_POST -> "4"
        5 -> "3"
        TYPE_TRAVEL -> "2"
        else -> ""
    }
}

/*
 * Defines the widget@-prefixed key storing the widget's last refresh timestamp.
 */
package com.quanetia.xindao.route.key

object KeyWidget {

    private const val PRE = "widget@"


    /**
     * 小组件最近刷新时间戳
     * Value: Long
     */
    const val lastSvRefresh = PRE + "lastSvRefresh"
}

/*
 * One key name, "screenConf@statusHeight", for the status bar height.
 */
package com.quanetia.xindao.route.key

object KeyScreenConf {

    private const val PRE = "screenConf@"

    /** 状态栏高度 **/
    const val statusHeight = "${PRE}statusHeight"
}

/*
 * Holds the uploadLog@-prefixed key for the last file error time.
 */
package com.quanetia.xindao.route.key

object KeyUploadLog {

    private const val PRE = "uploadLog@"

    /**
     * 上次文件的报错时间
     */
    const val lastFileTime = PRE + "lastFileTime"
}

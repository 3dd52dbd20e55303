/*
 * Upgrade dialog route, its app-info extra key, and the download job's unique name and progress
 * key.
 */
package com.quanetia.xindao.route.path

/**
 * 功能模块 - upgrade - 路由列表
 */
object APathUpgrade {

    private const val path = "/upgrade"

    /**
     * 系统升级弹窗
     */
    const val dialog = "$path/dialog"

    /**
     * 扩展参数key
     */
    object Extras {

        /**
         * app信息
         */
        const val info = "app_info"
    }

    /**
     * These are plain keys with no route prefix, unlike dialog.
     */
    object DownloadWork {
        /**
         * 下载任务唯一名
         */
        const val uniqueName = "apk_download"

        /**
         * 下载进度
         */
        const val progressKey = "download_progress"
    }
}

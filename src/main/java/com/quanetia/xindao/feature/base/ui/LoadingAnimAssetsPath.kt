/*
 * Maps loading-animation kinds to asset file names; both name one file.
 */
package com.quanetia.xindao.feature.base.ui

enum class LoadingAnimAssetsPath(val path: String) {

    /**
     * 默认
     */
    DEFAULT("loading.svga"),

    /**
     * 内容区内部 loading
     */
    LOADING_INSIDE("loading.svga")
}

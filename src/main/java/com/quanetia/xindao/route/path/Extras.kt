package com.quanetia.xindao.route.path

/**
 * 普通Activity传递参数。
 */
object Extras {

    // 业务

    /**
     * 附加数据
     */
    const val EXTRAS_APPEND = "extras_append"

    /**
     * 参数
     */
    const val EXTRAS_ARG = "extras_arg"

    /**
     * 数据
     */
    const val EXTRAS_DATA = "extras_data"

    /**
     * 标识(是否保存或者用于区分)
     */
    const val EXTRAS_MARK = "extras_mark"

    /**
     * 样式
     */
    const val EXTRAS_STYLE = "extras_style"

    /**
     * 横竖方向
     */
    const val EXTRAS_PORTRAIT = "extras_portrait"

    /**
     * 全屏
     */
    const val EXTRAS_ZOOM = "extras_zoom"

    /**
     * 父级
     */
    const val EXTRAS_PARENT = "extras_parent"

}

package com.quanetia.loading

import androidx.annotation.DrawableRes

/**
 * desc : 加载页面配置
 *
 */
data class LoadingConfig(
    val loadingPath: String? = null,
    val loadingStr: String = DefaultLoadingStr,
    @DrawableRes val errorRes: Int = DefaultErrorRes,
    val errorStr: String = DefaultErrorStr,
    val dialogPath: String? = null,
    val isNightMode: Boolean = false,
    val cancelable: Boolean = false,
    val transparent: Boolean = false
)

/*
 * Shares four LiveEvent channels between screens: refresh requests, refresh completion, the object
 * to refresh, and list scroll signals.
 */
package com.quanetia.xindao.feature.base.viewmodel

import androidx.lifecycle.ViewModel
import com.quanetia.cookielib.livedata.LiveEvent

class RefreshVM: ViewModel() {

    // 是否需要刷新数据
    val onRefresh = LiveEvent<Boolean>()

    // 刷新数据是否完成（取消刷新动效）
    val refreshFinish = LiveEvent<Boolean>()

    // 需要刷新的目标
    val refreshTarget = LiveEvent<Any>()

    // 列表页面偏移（滚动）
    val listPageOffset = LiveEvent<Boolean>()

}

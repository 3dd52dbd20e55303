/*
 * Business init provider whose user-refresh and upgrade hooks default to no-ops.
 */
package com.quanetia.xindao.route.router

import com.quanetia.xindao.route.InitProvider

/**
 * 业务初始化路由
 */
abstract class IBizRouter : InitProvider() {

    open fun refreshUserInfo() {}

    /**
     * 检查到新版本
     */
    open fun bizUpgrade() {}


}

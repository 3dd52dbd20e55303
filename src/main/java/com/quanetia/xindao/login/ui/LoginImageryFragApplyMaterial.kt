package com.quanetia.xindao.login.ui

import com.quanetia.xindao.entity.login.LoginInfo
import com.quanetia.xindao.route.util.UserUtils

/**
 * 使用当前用户信息中的 materialId
 */
fun LoginInfo.applyMaterialId() {
    val user = UserUtils.getUserInfo()
    // With no current user, materialId is set to null, clearing any earlier value.
    materialId = user?.materialId
}

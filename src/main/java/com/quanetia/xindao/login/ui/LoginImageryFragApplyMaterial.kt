/*
 * Copies the current user's materialId into this LoginInfo; null when no user exists.
 */
package com.quanetia.xindao.login.ui

import com.quanetia.xindao.entity.login.LoginInfo
import com.quanetia.xindao.route.util.getUserInfo

/**
 * 使用当前用户信息中的 materialId
 */
fun LoginInfo.applyMaterialId() {
    val user = getUserInfo()
    materialId = user?.materialId
}

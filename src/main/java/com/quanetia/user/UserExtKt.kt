/*
 * Holds the process-wide user configuration; initUserConfig must run before first access.
 */
@file:JvmName("UserExtKt")

package com.quanetia.user

import com.quanetia.xindao.entity.user.IUserInfo

lateinit var userExtConfig: UserExtConfig<out IUserInfo>

fun initUserConfig(config: UserExtConfig<out IUserInfo>) {
    userExtConfig = config
}

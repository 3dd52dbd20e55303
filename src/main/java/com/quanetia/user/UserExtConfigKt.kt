/*
 * Holds one UserExtConfig; setConfig must run before userExtConfig is read, or the lateinit read
 * throws.
 */
package com.quanetia.user

import com.quanetia.xindao.entity.user.IUserInfo

lateinit var userExtConfig: UserExtConfig<out IUserInfo>

fun setConfig(config: UserExtConfig<out IUserInfo>) {
    userExtConfig = config
}

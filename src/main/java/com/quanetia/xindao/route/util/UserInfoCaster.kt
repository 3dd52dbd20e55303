/*
 * Casts a nullable IUserInfo to UserInfoBean: null passes through, and any other implementation
 * throws ClassCastException.
 */
package com.quanetia.xindao.route.util

import com.quanetia.xindao.entity.user.IUserInfo
import com.quanetia.xindao.entity.user.UserInfoBean

internal object UserInfoCaster : (IUserInfo?) -> UserInfoBean? {

    override fun invoke(info: IUserInfo?): UserInfoBean? = info as UserInfoBean?
}

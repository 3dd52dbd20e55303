/*
 * Receives a UserInfoBean and asks the view model to bind by its openId. A null or empty openId is
 * silently ignored, so no bind call happens.
 */
package com.quanetia.xindao.login.ui

import com.quanetia.xindao.entity.user.UserInfoBean
import kotlin.jvm.functions.Function1

internal class UserInfoBindCallback(private val frag: LoginMainFrag) : Function1<UserInfoBean, Unit> {

    override fun invoke(userInfo: UserInfoBean) {
        onUserInfoBound(userInfo)
    }

    fun onUserInfoBound(userInfo: UserInfoBean) {
        val openId = userInfo.openId
        if (!openId.isNullOrEmpty()) {
            frag.viewModel.bindByOpenId(openId, userInfo)
        }
    }

}

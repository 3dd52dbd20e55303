/*
 * Receives a UserInfoBean and starts an openId login through the view model. A null or empty
 * openId is silently ignored, so no login call happens.
 */
package com.quanetia.xindao.login.ui

import com.quanetia.xindao.entity.user.UserInfoBean
import kotlin.jvm.functions.Function1

internal class UserInfoLoginCallback(private val frag: LoginMainFrag) : Function1<UserInfoBean, Unit> {

    override fun invoke(userInfo: UserInfoBean) {
        onUserInfoLoaded(userInfo)
    }

    fun onUserInfoLoaded(userInfo: UserInfoBean) {
        val openId = userInfo.openId
        if (!openId.isNullOrEmpty()) {
            frag.viewModel.loginByOpenId(openId, userInfo)
        }
    }

}

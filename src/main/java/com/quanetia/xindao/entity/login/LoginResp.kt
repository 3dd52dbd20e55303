/*
 * Login response with tokens and user info. Both checks treat only an exact 0 as missing, so a
 * null flag counts as neither.
 */
package com.quanetia.xindao.entity.login

import com.quanetia.xindao.entity.user.UserInfoBean

data class LoginResp(
    val bindedMobile: Int?,
    val filledInfo: Int?,
    val thirdLoginAccessToken: String?,
    val userSecret: String,
    val userInfo: UserInfoBean?,
    val userToken: String,
) {
    /**
     * 信息未填充
     */
    fun missingInfo() = filledInfo == 0

    /**
     * 是否未绑定手机号
     */
    fun unboundPhoneNumber() = bindedMobile == 0
}

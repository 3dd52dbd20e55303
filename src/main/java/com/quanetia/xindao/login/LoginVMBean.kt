/*
 * Mutable login state: phone number with area code (default 86), a type, third-party openId and
 * user data, login response and login info.
 */
package com.quanetia.xindao.login

import com.quanetia.xindao.entity.login.LoginInfo
import com.quanetia.xindao.entity.login.LoginResp
import com.quanetia.xindao.entity.user.UserInfoBean

data class LoginVMBean(
    var phoneNumber: String = "",
    var type: Int = 0,
    var openId: String? = null,//第三方授权，唯一标识
    var loginResp: LoginResp? = null,//登录回执
    var thirdUserInfo: UserInfoBean? = null,//第三方授权用户数据
    var info: LoginInfo = LoginInfo(),
    var areaCode: String = "86",//区号
)

package com.quanetia.xindao.entity.login

/**
 * @Description: 验证码登录请求入参
 */
data class LoginCheckCode(
    val captcha: String,
    val areaCode: String,
    val type: Int,
    val openId: String? = null,
    val mobile: String,
    val accessToken: String? = null,
    val thirdType: Int = 0,
)

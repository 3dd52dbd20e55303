package com.quanetia.xindao.entity.login

/**
 * @Description: 一键登录请求入参
 */
data class OneKeyLoginBody(
    val mobileAccessToken: String,
    val uniqueCode: String,
    val type: Int,
    val openId: String? = null,
    val accessToken: String? = null,
    val thirdType: Int = 0,
)

package com.quanetia.xindao.login.ui

import com.quanetia.xindao.login.LoginViewModel
import org.kodein.type.TypeReference

/**
 * LoginViewModel 的 Kodein 类型令牌
 */
class LoginImageryFragViewModelType : TypeReference<LoginViewModel>()

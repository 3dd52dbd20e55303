package com.quanetia.xindao.login

import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel

/**
 * 专为login业务的天气View跑基础类
 */
abstract class LoginWeatherVM : BaseViewModel()

package com.quanetia.xindao.login.ui

import com.quanetia.xindao.login.LoginViewModel
import org.kodein.type.TypeReference

// Captures the generic type of LoginViewModel for Kodein lookups.
class LoginViewModelTypeToken : TypeReference<LoginViewModel>()

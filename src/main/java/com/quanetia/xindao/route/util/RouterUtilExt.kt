package com.quanetia.xindao.route.util

import android.app.Application
import com.quanetia.cookielib.livedata.LiveValue

// The IM part's forms of the user and IM helpers above: the login flag as a getter, and the IM
// start as an extension of the Application it starts in.

fun getUserIsLogin(): LiveValue<Boolean> = userIsLogin

fun Application.imSDKInit() = imSDKInit(this)

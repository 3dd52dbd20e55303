/*
 * Contract for checking nicknames: a verify call with optional callback, a per-name state query,
 * and an event stream.
 */
package com.quanetia.xindao.route.router

import com.quanetia.cookielib.async.SafeTask
import com.quanetia.cookielib.livedata.LiveEvent

interface ILoginViewModel {
    fun verifyNickname(nickName: String, callback: SafeTask<Boolean>? = null)

    fun nicknameState(name: String): Boolean?

    val verifyNickname: LiveEvent<String>
}

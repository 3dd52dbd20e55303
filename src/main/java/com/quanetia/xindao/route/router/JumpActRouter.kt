/*
 * Router contract for opening a screen from a nullable Context with optional Bundle arguments.
 */
package com.quanetia.xindao.route.router

import android.content.Context
import android.os.Bundle
import com.quanetia.xindao.route.BaseRouter

abstract class JumpActRouter : BaseRouter() {

    abstract fun onJumpAct(context: Context?, args: Bundle? = null)

}

/*
 * Login screen that watches the view model's login result and routes onward. Each emission is a
 * pair of type and success flag. On success it calls jumpHome, and type 2 also reports an event
 * whether or not login succeeded. loginModule is imported into the activity's DI builder, and the
 * loading dialog is bound to the same view model.
 */
package com.quanetia.xindao.login

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.observe
import com.quanetia.loading.initLoadingDialog
import com.quanetia.ui.lightSystemBar
import com.quanetia.xindao.feature.thirdshare.ThirdShareAct
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.router.IBizRouter
import com.quanetia.xindao.route.util.event
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.instance

@Route(path = "/login/login")
class LoginAct : ThirdShareAct() {

    private val loginModel: LoginViewModel by instance()

    override fun getLayoutId(): Int = R.layout.mdr_login_act_main

    override val pageId: Int get() = 53

    override fun initData() {
        super.initData()
        window?.lightSystemBar()
        observe(loginModel.loginSuccess) {
            //判断是否登陆成功
            if (it.second) {
                jumpHome(it.first)
            }

            /**
             * 类型为 2 时上报事件
             */
            if (it.first == 2) {
                event("ZLTX0003")
            }
        }
        initLoadingDialog(loginModel)
    }

    override fun initKodeinModule(builder: DI.MainBuilder) {
        super.initKodeinModule(builder)
        builder.import(loginModule)
    }

    override fun isKodeinRetained(): Boolean = true

    /**
     * Type 2 opens the questionnaire video with login=true and refreshes user info. Any other type
     * goes to bratatro main.
     */
    private fun jumpHome(type: Int) {
        if (type == 2) {
            navigation("/questionnaire/video") {
                withBoolean("login", true)
            }
            // Resolves the init service by path so user info can be refreshed after a type 2
            // login. A null result is logged with the expected interface name.
            val router = ARouter.getInstance().build("/feature_general/init").navigation()
            if (router == null) {
                Log.e("aRoute", "route not found: /feature_general/init, target=" + IBizRouter::class.java.name)
            }
            (router as IBizRouter?)!!.refreshUserInfo()
            // Finishing is delayed 500 ms on the lifecycle scope, so it is cancelled if the
            // activity is destroyed first. The other branch finishes immediately.
            lifecycleScope.launch {
                delay(500L)
                finish()
            }
        } else {
            navigation("/bratatro/main")
            finish()
        }
    }
}

/*
 * Screen routed at /login/modify that shows the modify layout and listens to a login view model.
 * When that view model reports a successful change, the screen shows a confirmation toast and goes
 * back. The view model comes from Kodein, using the module set up in initKodeinModule.
 */
package com.quanetia.xindao.login.info

import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.cookielib.observe
import com.quanetia.util.ToastUtils
import com.quanetia.xindao.feature.base.ui.act.BaseEdgeAct
import com.quanetia.xindao.feature.base.utils.safeBackPressed
import com.quanetia.xindao.login.LoginViewModel
import com.quanetia.xindao.login.R
import com.quanetia.xindao.login.loginModule
import org.kodein.di.DI
import org.kodein.di.instance

@Route(path = "/login/modify")
class ModifyInfoAct : BaseEdgeAct() {

    /**
     * Resolved through Kodein, so the module imported in initKodeinModule must provide it.
     */
    private val viewModel: LoginViewModel by instance()

    override fun getLayoutId(): Int = R.layout.mdr_login_act_modify

    override fun initData() {
        super.initData()

        // Each emission of modifySuccess both toasts and pops the screen, whatever value it
        // carries.
        observe(viewModel.modifySuccess) {
            ToastUtils.showToast("修改成功")
            safeBackPressed()
        }
    }

    override fun initKodeinModule(builder: DI.MainBuilder) {
        super.initKodeinModule(builder)
        builder.import(loginModule)
    }
}

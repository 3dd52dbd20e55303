/*
 * Registers the "/record/weekSignin" route, shows the weekly sign-in layout, and configures the
 * status bar after base setup.
 */
package com.quanetia.moodtalker.record

import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.ui.configStatusBar
import com.quanetia.xindao.feature.base.ui.act.BaseAct

@Route(path = "/record/weekSignin")
class WeekSignAct : BaseAct() {

    override fun getLayoutId(): Int {
        return R.layout.mdr_record_act_week_signin
    }

    override fun initView() {
        super.initView()
        configStatusBar()
    }
}

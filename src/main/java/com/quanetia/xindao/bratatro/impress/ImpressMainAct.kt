/*
 * Activity reachable through the route "/bratatro/impressMain" that shows the impress layout and
 * turns on the window style after the base window setup runs.
 */
package com.quanetia.xindao.bratatro.impress

import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.ui.applyWindowStyle
import com.quanetia.xindao.bratatro.R
import com.quanetia.xindao.feature.base.ui.act.BaseAct

/**
 * Description: 投缘主页面
 */
@Route(path = "/bratatro/impressMain")
class ImpressMainAct : BaseAct() {

    override fun getLayoutId(): Int = R.layout.mdr_bratatro_act_impress

    override fun initWindow() {
        super.initWindow()
        applyWindowStyle(enabled = true)
    }

}

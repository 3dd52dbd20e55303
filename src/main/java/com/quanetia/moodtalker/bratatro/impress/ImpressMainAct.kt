/*
 * Hosts the impress screen layout as an ARouter destination with a light status bar.
 */
package com.quanetia.moodtalker.bratatro.impress

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.ui.configStatusBar
import com.quanetia.xindao.feature.base.ui.act.BaseAct

@Route(path = "/bratatro/impressMain")
class ImpressMainAct : BaseAct() {

    override fun getLayoutId(): Int = R.layout.mdr_bratatro_act_impress

    override fun initView() {
        super.initView()
        configStatusBar(lightBar = true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the slide-down animation applies to the window from the
        // start.
        window?.setWindowAnimations(R.style.WindowSlideDownAnim)
        super.onCreate(savedInstanceState)
    }

}

/*
 * Entry screen for the mood history, reached by the /record/monthlyPager route. It inflates the
 * monthly layout and sets the navigation bar to a light colour with the light system bar style.
 */
package com.quanetia.moodtalker.record.monthly

import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.cookielib.safeColor
import com.quanetia.moodtalker.record.R
import com.quanetia.ui.lightSystemBar
import com.quanetia.xindao.feature.base.ui.act.BaseEdgeAct

/**
 * 历史情绪入口
 */
@Route(path = "/record/monthlyPager")
class MonthlyPagerAct : BaseEdgeAct() {

    override fun getLayoutId(): Int = R.layout.mdr_record_act_monthly

    override fun initView() {
        super.initView()
        window?.setNavigationBarColor("#fafbf8".safeColor())
        window?.lightSystemBar(lightNav = true)
    }

}

/*
 * Activity registered under a router path. It shows the star map catalog layout, sets both the
 * status bar and the navigation bar to non-light appearance, and reports a tracking event once its
 * views are initialised.
 */
package com.quanetia.moodtalker.memory

import androidx.core.view.WindowCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.xindao.feature.base.ui.act.BaseEdgeAct
import com.quanetia.xindao.route.util.event

@Route(path = "/bratatro/starMapCatalog")
class StarMapCatalogAct : BaseEdgeAct() {

    override fun getLayoutId(): Int {
        return R.layout.mdr_bratatro_act_star_map_catalog
    }

    override fun initView() {
        super.initView()
        window?.let {
            WindowCompat.getInsetsController(it, it.decorView).let { controller ->
                controller.isAppearanceLightNavigationBars = false
                controller.isAppearanceLightStatusBars = false
            }
        }
        event("JY0004")
    }
}

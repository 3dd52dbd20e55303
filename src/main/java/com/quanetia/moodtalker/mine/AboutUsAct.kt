/*
 * Hosts the about screen at route "/mine/about" on the edge-layout base activity, inflating
 * AboutBinding and sending taps on its back control to safeBackPressed.
 */
package com.quanetia.moodtalker.mine

import android.view.ViewGroup

import com.alibaba.android.arouter.facade.annotation.Route
import app.mine.binding.AboutBinding
import com.quanetia.xindao.feature.base.ui.act.BaseEdgeVBindingAct
import com.quanetia.xindao.feature.base.utils.safeBackPressed

@Route(path = "/mine/about")
class AboutUsAct : BaseEdgeVBindingAct<AboutBinding>() {

    override fun initView() {
        super.initView()

        binding.back.setOnClickListener { safeBackPressed() }

    }

    override fun getViewBinding(parent: ViewGroup?): AboutBinding {
        return AboutBinding.inflate(layoutInflater, parent, false)
    }

}

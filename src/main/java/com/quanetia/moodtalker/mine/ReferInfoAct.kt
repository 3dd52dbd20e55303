/*
 * Shows a static routed screen whose back button closes it through safeBackPressed, and whose link
 * row opens a fixed web address in the webapp entry.
 */
package com.quanetia.moodtalker.mine

import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import app.mine.binding.ReferBinding
import com.quanetia.xindao.feature.base.ui.act.BaseVBindingAct
import com.quanetia.xindao.feature.base.utils.safeBackPressed
import com.quanetia.xindao.route.path.APathWebapp

@Route(path = "/mine/refer")
class ReferInfoAct : BaseVBindingAct<ReferBinding>() {

    override fun initView() {
        super.initView()

        binding.back.setOnClickListener {
            safeBackPressed()
        }
        binding.net.setOnClickListener {
            APathWebapp.entryWebapp(this, "https://beian.miit.gov.cn")
        }
    }

    /**
     * The inflated layout is attached only when a parent is given.
     */
    override fun getViewBinding(parent: ViewGroup?) =
        ReferBinding.inflate(layoutInflater, parent, parent != null)
}

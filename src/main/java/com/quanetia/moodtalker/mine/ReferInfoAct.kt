package com.quanetia.moodtalker.mine

import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.moodtalker.mine.databinding.MdrMineActReferBinding
import com.quanetia.xindao.feature.base.ui.act.BaseVBindingAct
import com.quanetia.xindao.feature.base.utils.safeBackPressed
import com.quanetia.xindao.route.path.APathWebapp

@Route(path = "/mine/refer")
class ReferInfoAct : BaseVBindingAct<MdrMineActReferBinding>() {

    override fun initView() {
        super.initView()

        binding.ivBack.setOnClickListener {
            safeBackPressed()
        }
        binding.tvNet.setOnClickListener {
            // Opens the fixed external page inside the in-app web container rather than a browser.
            APathWebapp.entryWebapp(this, "https://beian.miit.gov.cn")
        }
    }

    /**
     * Attaches to the parent only when one is supplied; otherwise the root is returned unattached.
     */
    override fun getViewBinding(parent: ViewGroup?) =
        MdrMineActReferBinding.inflate(layoutInflater, parent, parent != null)
}

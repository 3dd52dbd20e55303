package com.quanetia.moodtalker.mine

import android.view.ViewGroup

import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.moodtalker.mine.databinding.MdrMineActAboutBinding
import com.quanetia.xindao.feature.base.ui.act.BaseEdgeVBindingAct
import com.quanetia.xindao.feature.base.utils.safeBackPressed

@Route(path = "/mine/about")
class AboutUsAct : BaseEdgeVBindingAct<MdrMineActAboutBinding>() {

    override fun initView() {
        super.initView()

        binding.ivBack.setOnClickListener { safeBackPressed() }

    }

    override fun getViewBinding(parent: ViewGroup?): MdrMineActAboutBinding {
        return MdrMineActAboutBinding.inflate(layoutInflater, parent, false)
    }

}

package com.quanetia.moodtalker.mine

import android.view.ViewGroup

import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.moodtalker.mine.databinding.MdrMineActCollectBinding
import com.quanetia.xindao.feature.base.ui.act.BaseVBindingAct
import com.quanetia.xindao.feature.base.utils.safeBackPressed

/**
 * 个人页面信息收集页
 */
@Route(path = "/mine/collect")
class AccountCollectAct : BaseVBindingAct<MdrMineActCollectBinding>() {

    override fun initView() {
        super.initView()

        binding.ivBack.setOnClickListener {
            safeBackPressed()
        }

    }

    override fun getViewBinding(parent: ViewGroup?): MdrMineActCollectBinding {
        return MdrMineActCollectBinding.inflate(layoutInflater, parent, false)
    }

}

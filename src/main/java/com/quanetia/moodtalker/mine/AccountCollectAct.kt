/*
 * Activity registered at "/mine/collect" that inflates CollectBinding and goes back through
 * safeBackPressed when its back control is tapped; it keeps no state of its own.
 */
package com.quanetia.moodtalker.mine

import android.view.ViewGroup

import com.alibaba.android.arouter.facade.annotation.Route
import app.mine.binding.CollectBinding
import com.quanetia.xindao.feature.base.ui.act.BaseVBindingAct
import com.quanetia.xindao.feature.base.utils.safeBackPressed

/**
 * 个人页面信息收集页
 */
@Route(path = "/mine/collect")
class AccountCollectAct : BaseVBindingAct<CollectBinding>() {

    override fun initView() {
        super.initView()

        binding.back.setOnClickListener {
            safeBackPressed()
        }

    }

    override fun getViewBinding(parent: ViewGroup?): CollectBinding {
        return CollectBinding.inflate(layoutInflater, parent, false)
    }

}

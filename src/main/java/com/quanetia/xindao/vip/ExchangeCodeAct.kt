/*
 * Lets the user type a code and redeem it: the confirm button trims the input and passes any
 * non-empty text to ExchangeCodeVM. The Activity observes the ViewModel's sucReward store and
 * shows VipRewardDialog with the granted reward. The observer is registered in initData and the
 * click handlers in initView.
 */
package com.quanetia.xindao.vip

import android.os.Bundle
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.cookielib.observe
import com.quanetia.ui.lightSystemBar
import com.quanetia.util.ToastUtils
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.vip.RechargeRewardBean
import com.quanetia.xindao.feature.base.ui.act.BaseEdgeVBindingAct
import com.quanetia.xindao.feature.base.utils.safeBackPressed
import com.quanetia.xindao.vip.databinding.MdrVipActExchangeCodeBinding

@Route(path = "/vip/exchangeCode")
class ExchangeCodeAct : BaseEdgeVBindingAct<MdrVipActExchangeCodeBinding>() {

    private val viewModel: ExchangeCodeVM by lazy { getViewModel(ExchangeCodeVM::class.java) }

    override fun initData() {
        super.initData()
        observe(viewModel.sucReward) { showRewardDialog(it) }
    }

    override fun initView() {
        super.initView()
        window?.lightSystemBar(true, true)

        binding.ivBack.setOnClickListener { safeBackPressed() }
        binding.btnConfirm.setOnClickListener {
            // Trimming first means input of only spaces, such as "   ", becomes empty and gets the
            // hint toast instead of a request.
            val code = binding.etExchange.text?.trim()?.toString()
            if (code.isNullOrEmpty()) {
                ToastUtils.showToast(getString(R.string.mdr_vip_exchange_code_hint))
            } else {
                viewModel.exchangeReward(code)
            }
        }
    }

    private fun showRewardDialog(reward: RechargeRewardBean?) {
        if (reward == null) return
        // The reward reaches the dialog as a JSON string under "extras_arg".
        val bundle = Bundle().apply { putString("extras_arg", reward.toJson()) }
        VipRewardDialog().apply { arguments = bundle }.show(this)
    }

    override fun getViewBinding(parent: ViewGroup?): MdrVipActExchangeCodeBinding {
        // Attaches to the parent only when one is given.
        return MdrVipActExchangeCodeBinding.inflate(layoutInflater, parent, parent != null)
    }
}

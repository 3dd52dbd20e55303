/*
 * Shows the user's bottle count from RecordMainVM and opens the weekly sign-in route when tapped.
 * initData subscribes to userBalance, and initView attaches the click to the root view.
 */
package com.quanetia.moodtalker.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.record.databinding.MdrRecordFragBottleBalanceBinding
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.route.navigation

class BottleBalanceFrag : BaseVBindingFrag<MdrRecordFragBottleBalanceBinding>() {

    /**
     * Fetched from rootActivity rather than from this fragment, so the balance comes from the
     * activity's RecordMainVM.
     */
    private val pageVM by lazy { rootActivity.getViewModel<RecordMainVM>() }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(pageVM.userBalance) {
            // A null balance and a null bottleAmount both display as 0.
            binding.tvBalance.text = (it?.bottleAmount ?: 0).toString()
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.root.setOnClickListener {
            navigation("/record/weekSignin")
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrRecordFragBottleBalanceBinding =
        MdrRecordFragBottleBalanceBinding.inflate(inflater, viewGroup, false)
}

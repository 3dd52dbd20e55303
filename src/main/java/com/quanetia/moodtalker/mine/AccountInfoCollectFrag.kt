/*
 * Lists the categories of personal information that are collected and opens a web page for each
 * one, plus a time-range row. Tapping that row shows CollectTimeDialog, and the row's text follows
 * the selectTime index held in AccountCollectVM.
 */
package com.quanetia.moodtalker.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.mine.databinding.MdrMineFragAccountInfoCollectBinding
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.route.path.APathWebapp
import com.quanetia.xindao.route.util.isNetDebug

class AccountInfoCollectFrag : BaseVBindingFrag<MdrMineFragAccountInfoCollectBinding>() {

    private val w_baseUrl_release = "https://www.app.example/h5/#/info/collection/"

    private val w_baseUrl_test = "https://test.staging.example/app/#/info/collection/"

    // 根据环境调整 URL
    private val baseWebUrl: String = if (isNetDebug()) {
        w_baseUrl_test
    } else {
        w_baseUrl_release
    }

    private val viewModel by lazy { getViewModel(AccountCollectVM::class.java) }

    /**
     * Appends the category number to the base URL, so 3 gives an address ending in "collection/3".
     */
    private fun navCollection(collectionType: Int) {
        APathWebapp.entryWebapp(rootActivity, "$baseWebUrl$collectionType")
    }

    override fun initData(root: View, savedInstanceState: Bundle?) {
        super.initData(root, savedInstanceState)

        // selectTime must stay within timeList's indices 0..2; for example, 1 shows the second
        // label.
        observe(viewModel.selectTime) { time ->
            binding.tvTime.text = viewModel.timeList[time]
        }
    }

    override fun initView(root: View, savedInstanceState: Bundle?) {
        super.initView(root, savedInstanceState)

        binding.accountTime.setOnClickListener {
            CollectTimeDialog().showByFM(childFragmentManager)
        }

        // The five rows map to categories 1 to 5 in the order they are wired here.
        binding.accountIdentity.setOnClickListener {
            navCollection(1)
        }

        binding.accountBase.setOnClickListener {
            navCollection(2)
        }

        binding.accountProperty.setOnClickListener {
            navCollection(3)
        }

        binding.accountContent.setOnClickListener {
            navCollection(4)
        }

        binding.accountInteract.setOnClickListener {
            navCollection(5)
        }



    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): MdrMineFragAccountInfoCollectBinding {
        return MdrMineFragAccountInfoCollectBinding.inflate(inflater, parent, false)
    }

}

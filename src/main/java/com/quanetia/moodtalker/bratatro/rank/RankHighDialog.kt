/*
 * Non-cancelable dialog for a high rating: both buttons submit score 5 through RankFeedbackVM and
 * then close it. Cancel sends goStore 0, and confirm sends goStore 1 and also opens the store
 * through goToMarket. When no store app is found, or the app is not listed in this channel, the
 * user gets a toast.
 */
package com.quanetia.moodtalker.bratatro.rank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanetia.appstore.AppStoreFail
import com.quanetia.appstore.goToMarket
import com.quanetia.cookielib.getViewModel
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroDialogApprankHighBinding
import com.quanetia.util.ToastUtils
import com.quanetia.xindao.feature.base.ui.dialog.BaseVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss

class RankHighDialog : BaseVBDialogFrag<MdrBratatroDialogApprankHighBinding>() {

    /**
     * Uses rootActivity as the owner argument, the same way RankStartDialog gets its instance.
     */
    private val viewModel: RankFeedbackVM by lazy {
        getViewModel(rootActivity, RankFeedbackVM::class.java)
    }

    private fun goAppStore() {
        activity?.goToMarket({

        }, {
            when (it) {
                AppStoreFail.NONE_STORE -> {
                    ToastUtils.showToast("没有找到应用商店")
                }
                AppStoreFail.NONE_APP -> {
                    ToastUtils.showToast("林间聊愈室暂时没有在这个渠道上架")
                }
                else -> {}
            }
        })
        // The dialog closes right after the market call starts, without waiting for either
        // callback.
        safeDismiss()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Both the fragment and its dialog are made non-cancelable, so the back key and outside
        // touches do nothing and only the two buttons close it.
        setCancelable(false)
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        binding.run {
            btnCancel.setOnClickListener {
                //tip 点击拒绝星级评分
                viewModel.submitFeedback("", 0, 5)
                this@RankHighDialog.safeDismiss()
            }
            btnConfirm.setOnClickListener {
                //tip 点击前往评分
                viewModel.submitFeedback("", 1, 5)
                goAppStore()
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
    ): MdrBratatroDialogApprankHighBinding {
        return MdrBratatroDialogApprankHighBinding.inflate(inflater, viewGroup, false)
    }
}

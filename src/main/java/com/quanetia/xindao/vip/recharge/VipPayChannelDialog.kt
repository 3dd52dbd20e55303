/*
 * Bottom-sheet dialog that lets the user choose between two payment options, coded 2 and 3, for a
 * recharge item passed in as a JSON string argument, then asks RechargeVM for a pay order.
 * initData parses the argument and dismisses with an error toast if it is missing, unparsable or
 * has no rechargeId. An auto-renew item forces option 3 and hides the option-2 row. selectedOption
 * is the one piece of state shared by the option click handlers, selectOption and the confirm
 * button, and a recharge-success event closes the dialog.
 */
package com.quanetia.xindao.vip.recharge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.ui.setOnClick
import com.quanetia.util.ToastUtils
import com.quanetia.util.dp
import com.quanetia.util.json.getCompatJson
import com.quanetia.xindao.entity.vip.RechargeItemBean
import com.quanetia.xindao.feature.base.ui.dialog.BaseBottomVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.route.event.RechargeEvent
import com.quanetia.xindao.route.router.base.SimpleDialogFragmentProvider
import app.vip.binding.MdrVipDialogChannelsBinding

class VipPayChannelDialog : BaseBottomVBDialogFrag<MdrVipDialogChannelsBinding>(){
    /**
     * Stays null unless the "extras_arg" argument parses; while it is null the confirm button does
     * nothing.
     */
    private var skuBean: RechargeItemBean? = null

    /**
     * Created lazily from rootActivity, so the first access happens on the first confirm tap
     * rather than during setup.
     */
    private val orderVM by lazy { rootActivity.getViewModel<RechargeVM>() }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): MdrVipDialogChannelsBinding {
        return MdrVipDialogChannelsBinding.inflate(inflater, container, false)
    }

    // 2: WeChat, 3: Alipay
    private var selectedOption = 2

    /**
     * Keeps the stored choice and both radio indicators in step; a value other than 2 or 3 clears
     * both indicators but is still stored and later sent to getPayOrder.
     */
    private fun selectOption(option: Int) {
        selectedOption = option
        binding.vCircleWechat.isSelected = option == 2
        binding.vDotWechat.visibility = if (option == 2) View.VISIBLE else View.GONE

        binding.vCircleAlipay.isSelected = option == 3
        binding.vDotAlipay.visibility = if (option == 3) View.VISIBLE else View.GONE
    }

    override fun initData(root: View, savedInstanceState: Bundle?) {
        super.initData(root, savedInstanceState)

        //检查数据选项是否非空
        arguments?.getString("extras_arg")?.let {
            // A malformed JSON string is swallowed here and treated the same as a missing argument
            // below.
            skuBean = try {
                getCompatJson().fromJson(it, RechargeItemBean::class.java)
            } catch (e: Exception) {
                null
            }
        }
        skuBean?.let {
            // The return leaves initData itself, because let is inline, so the observer and
            // initial selection are skipped.
            if (it.rechargeId == null) {
                ToastUtils.showToast("生成订单出错啦, 稍后重试")
                safeDismiss()
                return
            }
            // Presets option 3 before selectOption runs at the end, which then hides vDotWechat,
            // since 3 is not 2.
            if (it.isAutoRenew) {
                selectedOption = 3
                binding.tvOptionWechat.visibility = View.GONE
                binding.vCircleWechat.visibility = View.GONE
            }
        } ?: run {
            // Reached when there was no argument or parsing failed.
            ToastUtils.showToast("生成订单出错啦, 稍后重试")
            safeDismiss()
            return
        }

        // Any non-null success value closes the dialog; null emissions are ignored.
        observe(RechargeEvent.rechargeSuc) {
            if (it != null) {
                safeDismiss()
            }
        }

        // Applies the default 2, or the auto-renew 3, to the views only after the argument checks
        // have passed.
        selectOption(selectedOption)
    }

    override fun initView(root: View, savedInstanceState: Bundle?) {
        super.initView(root, savedInstanceState)
        //处理底部安全区
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            binding.btnPayConfirm.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // The navigation-bar inset is floored at 10dp and then 26dp is added. For example,
                // an inset of 0 gives 36dp, and a 48dp inset gives 74dp.
                bottomMargin = systemBarsInsets.bottom.coerceAtLeast(10.dp) + 26.dp
            }
            insets
        }
        binding.btnPayConfirm.setOnClick {
            skuBean?.let { orderVM.getPayOrder(selectedOption, it) }
        }
        binding.tvOptionWechat.setOnClick {//微信选择
            selectOption(2)
        }
        binding.tvOptionAlipay.setOnClick {//支付宝选择
            selectOption(3)
        }
    }

    @Route(path = "/vip/vipPayChannelDialog")
    class Provider : SimpleDialogFragmentProvider<VipPayChannelDialog>(VipPayChannelDialog::class.java)
}

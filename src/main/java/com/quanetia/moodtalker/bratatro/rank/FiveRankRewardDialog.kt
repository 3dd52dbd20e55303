/*
 * Shows a reward dialog that animates in and, when its OK button is tapped, activates a discount
 * for the given activity before handing off to a recharge screen. `show` stores the activity ID in
 * the fragment arguments, and `activityId` reads it back lazily. `resetAnimate` puts the title,
 * description and button in a hidden, lowered state, and `animateAppear` slides them back in with
 * staggered delays. The discount request ends in `animateToPay` whether it succeeds or fails.
 * `animateToPay` fades the dialog out, opens recharge after 500 ms and then dismisses the dialog.
 */
package com.quanetia.moodtalker.bratatro.rank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.quanetia.moodtalker.bratatro.databinding.FiverankDialogRewardBinding
import com.quanetia.util.dp
import com.quanetia.xindao.feature.base.utils.launchConfRecharge
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.routeHttp
import com.quanetia.xindao.vip.recharge.RechargeVM
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FiveRankRewardDialog : FiveRankBaseDialog<FiverankDialogRewardBinding>() {

    companion object {
        private const val ARG_ACTIVITY_ID = "activity_id"

        /**
         * 显示奖励弹窗
         * @param activity FragmentActivity
         * @param activityId 活动ID，用于激活优惠
         */
        fun show(
            activity: FragmentActivity,
            activityId: Long
        ) {
            FiveRankRewardDialog().apply {
                arguments = Bundle().apply {
                    putLong(ARG_ACTIVITY_ID, activityId)
                }
            }.show(activity)
        }
    }

    /**
     * Falls back to 0 when the dialog was created without arguments, for example without going
     * through `show`.
     */
    private val activityId by lazy { arguments?.getLong(ARG_ACTIVITY_ID) ?: 0L }

    private val viewModel by lazy { getViewModel(RechargeVM::class.java) }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): FiverankDialogRewardBinding =
        FiverankDialogRewardBinding.inflate(inflater, viewGroup, false)

    override val dialogView: View
        get() = binding.dialogView

    override val bearImageView: View
        get() = binding.bearImageView

    override val deerImageView: View
        get() = binding.deerImageView

    override val foxImageView: View
        get() = binding.foxImageView

    override val cardImageView: View
        get() = binding.cardImageView

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        // The entrance animation starts from `initData` rather than `initView`, so it runs after
        // the base class has finished its own data setup.
        animateAppear()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // The success and error callbacks both call `animateToPay`, so a failed activation still
        // takes the user to recharge. Repeated taps each send a new request.
        binding.btnOk.setOnClickListener {
            // 激活优惠
            routeHttp(
                request = {
                    loginService.activeDiscount(activityId)
                },
                success = {
                    animateToPay()
                },
                error = { _, _ ->
                    animateToPay()
                }
            )

            // The event is logged as soon as the request is started, without waiting for its
            // result.
            event("HPSHTG0001")
        }
    }

    /**
     * 弹窗出现动画
     */
    override fun animateAppear() {
        super.animateAppear()

        // Base delay for the staggered entrance. The title starts at 700 ms, the description at
        // 800 ms and the button at 900 ms. Each runs for 300 ms, so all three are in place by 1200
        // ms.
        val startDelay = 700L

        // Title 动画 (最先出现)
        binding.titleLabel.animate()
            .translationY(0f)
            .alpha(1f)
            .setDuration(300)
            .setStartDelay(startDelay + 0)
            .setInterpolator(DecelerateInterpolator())
            .start()

        // Description 动画 (在 Title 之后)
        binding.descLabel.animate()
            .translationY(0f)
            .alpha(1f)
            .setDuration(300)
            .setStartDelay(startDelay + 100)
            .setInterpolator(DecelerateInterpolator())
            .start()

        // 按钮动画
        binding.btnOk.animate()
            .translationY(0f)
            .alpha(1f)
            .setDuration(300)
            .setStartDelay(startDelay + 200)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    override fun resetAnimate() {
        super.resetAnimate()

        // Hidden start state: zero alpha and shifted down 20 dp, the values `animateAppear`
        // animates back to alpha 1 and translation 0.
        binding.titleLabel.apply {
            alpha = 0f
            translationY = 20f.dp
        }

        binding.descLabel.apply {
            alpha = 0f
            translationY = 20f.dp
        }

        binding.btnOk.apply {
            alpha = 0f
            translationY = 20f.dp
        }
    }

    /**
     * Refreshes the recharge view model's renew list before the recharge screen opens.
     */
    private fun animateToPay() {
        // 刷新VM
        viewModel.getRenewList(false)

        // 弹窗缩小淡出动画
        binding.root.animate()
            .scaleX(0.8f)
            .scaleY(0.8f)
            .alpha(0f)
            .setDuration(500)
            .start()

        lifecycleScope.launch {
            // Waits for the same 500 ms as the fade-out, so navigation happens once the dialog is
            // invisible. The delay is cancelled if the lifecycle ends first.
            delay(500)
            activity.launchConfRecharge {
                withInt("extras_data", 1)
                withInt("extras_style", 2)
                withInt("extras_mark", 2)
                withInt("extras_zoom", 2)
            }
            // The dialog is dismissed only after the recharge screen has been launched.
            safeDismiss()
        }
    }

}

/*
 * Drives the astrology test start screen: three count icons and one status text are chosen from
 * the shared view model's start limit, its selected star count and the user's VIP state. initView
 * hides both groups and wires the clicks, initData observes the view model and VIP time so each
 * change re-runs setupView, and startAnimation fades the groups in later. A replace result fades
 * them out again.
 */
package com.quanetia.moodtalker.memory.astrology

import android.animation.ObjectAnimator
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.RouteNavigator
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragAstrologyTestStartBinding
import com.quanetia.xindao.feature.base.ext.isVip
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.route.router.IVipRouter
import com.quanetia.xindao.route.util.userVipTime
import com.quanetia.xindao.vip.VipAstrologyTestDialog
import kotlinx.coroutines.delay

class BrataTroAstrologyTestStartFrag :
    BaseVBindingFrag<MdrBratatroFragAstrologyTestStartBinding>() {

    companion object {
        fun newInstance(isFirstIntoAstrology: Boolean): BrataTroAstrologyTestStartFrag {
            return BrataTroAstrologyTestStartFrag().apply {
                arguments = bundleOf(
                    "extras_arg" to isFirstIntoAstrology
                )
            }
        }
    }

    /**
     * Resolved lazily from rootActivity, not the fragment, so it must first be used after
     * attachment.
     */
    private val viewModel by lazy { rootActivity.getViewModel(BrataTroAstrologyTestVM::class.java) }

    private fun setViewClick() {
        // 打开会员弹窗
        binding.tvNoMuch.setOnClickListener {
            // A null route is only logged; the stat call is then skipped and the dialog still
            // opens.
            val route = RouteNavigator.navigation("/vip/router")
            if (route == null) {
                Log.e("aRoute", "route not found: /vip/router, target=" + IVipRouter::class.java.name)
            }
            val vipRouter = route as IVipRouter?
            vipRouter?.setEntryStat("RGJD0002", null)
            VipAstrologyTestDialog().show(rootActivity)
        }

        binding.tvPreparePro.setOnClickListener {
            viewModel.startAstrologyTest()
        }
    }

    /**
     * Rebuilds from scratch on each call: every child of flTop and llCount is hidden first, then
     * only the views matching the current state are shown.
     */
    private fun setupView(binding: MdrBratatroFragAstrologyTestStartBinding) {
        val startLimit = viewModel.astrologyTestStartLimit.value ?: 0
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.root)
        for (i in 0 until binding.flTop.childCount) {
            val view = binding.flTop.getChildAt(i)
            view.gone()
        }

        for (i in 0 until binding.llCount.childCount) {
            val view = binding.llCount.getChildAt(i)
            view.gone()
        }

        // No starts left: VIP users see all three icons disabled plus the pro text, others see one
        // disabled icon plus the text that opens the VIP dialog. This branch returns before
        // updateTextView, so no status text appears.
        if (startLimit <= 0) {
            binding.ivCount1.show()
            binding.ivCount1.isEnabled = false
            if (viewModel.isVip()) {
                binding.tvNoMuchPro.show()
                binding.ivCount2.show()
                binding.ivCount2.isEnabled = false
                binding.ivCount3.show()
                binding.ivCount3.isEnabled = false
            } else {
                binding.tvNoMuch.show()
                binding.ivCount2.gone()
                binding.ivCount3.gone()
            }
            constraintSet.applyTo(binding.root)
            return
        }

        if (startLimit == 1) {
            binding.ivCount1.show()
            binding.ivCount1.isEnabled = true
            if (viewModel.isVip()) {
                binding.ivCount2.show()
                binding.ivCount2.isEnabled = false
                binding.ivCount3.show()
                binding.ivCount3.isEnabled = false
            } else {
                binding.ivCount2.gone()
                binding.ivCount3.gone()
            }
        } else if (startLimit > 1) {
            // For example, a limit of 2 for a VIP enables icons one and two but not three, since 2
            // > 2 is false; non-VIP users keep two and three disabled at any limit.
            binding.ivCount1.show()
            binding.ivCount1.isEnabled = true
            binding.ivCount2.show()
            binding.ivCount3.show()
            if (viewModel.isVip()) {
                binding.ivCount2.isEnabled = true
                binding.ivCount3.isEnabled = (startLimit > 2)
            } else {
                binding.ivCount2.isEnabled = false
                binding.ivCount3.isEnabled = false
            }
        }

        updateTextView(binding)

        constraintSet.applyTo(binding.root)
    }

    private fun updateTextView(binding: MdrBratatroFragAstrologyTestStartBinding) {
        // A null count is treated as 0: 0 shows the empty text, 1 the waiting text, and 2 or more
        // the prepare text whose click starts the test.
        when (viewModel.astrologyTestStarSelectedCount.value ?: 0) {
            0 -> {
                binding.tvEmpty.show()
            }

            1 -> {
                binding.tvWaiting.show()
            }

            else -> {
                binding.tvPreparePro.show()
            }
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // The emitted value is ignored; both groups fade to alpha 0 over 500 ms and stay invisible
        // until startAnimation runs again.
        observe(viewModel.astrologyTestReplaceResult) {
            binding.flTop.animate().alpha(0f).setDuration(500L).start()
            binding.llCount.animate().alpha(0f).setDuration(500L).start()
        }

        // setupView reads both current values itself, so a change to either redraws the whole
        // screen.
        observe(viewModel.astrologyTestStartLimit) {
            setupView(binding)
        }

        observe(viewModel.astrologyTestStarSelectedCount) {
            setupView(binding)
        }
        // The refetched limit reaches setupView through the start-limit observer above.
        observe(userVipTime) {
            if (it.isVip()) {
                viewModel.getAstrologyTestLimit()
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.flTop.alpha = 0f
        binding.llCount.alpha = 0f
        setViewClick()
    }

    fun startAnimation() {
        // The top group fades in over 300 ms, and the count group starts 100 ms later and takes
        // 200 ms, so both end at about 300 ms.
        lifecycleScope.launchWhenCreated {
            val animatorTop = ObjectAnimator.ofFloat(binding.flTop, "alpha", 0f, 1f)
            animatorTop.setDuration(300)
            animatorTop.start()

            delay(100)

            val animatorCount = ObjectAnimator.ofFloat(binding.llCount, "alpha", 0f, 1f)
            animatorCount.setDuration(200)
            animatorCount.start()
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrBratatroFragAstrologyTestStartBinding {
        return MdrBratatroFragAstrologyTestStartBinding.inflate(inflater, container, false)
    }
}

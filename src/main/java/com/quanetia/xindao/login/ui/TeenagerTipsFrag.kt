/*
 * Shows a guardian-consent notice as a dialog over a transparent backdrop: the backdrop fades in,
 * then the dialog slides up and fades in. Taps on the backdrop, the disagree button and the system
 * back press go through animateDismiss to dismissCallback, while the agree button goes through it
 * to agreeCallback. The isDismissing flag lets only the first of these requests run. The tip text
 * comes from the home config's guardian reminder when one is present, otherwise from the built-in
 * default, with double-star markup rendered bold in a fixed color.
 */
package com.quanetia.xindao.login.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.formatDoubleStarBoldText
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeColor
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.phoneScreenHeight
import com.quanetia.xindao.login.databinding.MdrLoginFragTeenagerTipsBinding
import com.quanetia.xindao.route.util.getHomeConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TeenagerTipsFrag : BaseVBindingFrag<MdrLoginFragTeenagerTipsBinding>() {

    /**
     * Set by the first dismiss request and never reset, so later taps or back presses do nothing
     * once an exit has started.
     */
    private var isDismissing = false

    /**
     * Disables both buttons, slides the dialog down by 70% of the root height, and fades the root
     * out starting 60 ms later. For example, a 2000 px root moves the dialog 1400 px. onEnd is
     * scheduled with a delay of 120, so it can run before the 240 ms animations finish.
     */
    private fun animateDismiss(onEnd: () -> Unit) {
        if (isDismissing) return
        isDismissing = true
        binding.btnAgree.isEnabled = false
        binding.btnDisagree.isEnabled = false

        binding.clsDialog.animate()
            .translationY(binding.root.height * 0.7f)
            .setStartDelay(0L)
            .setDuration(240L)
            .setInterpolator(DecelerateInterpolator())
            .start()

        binding.root.animate()
            .alpha(0f)
            .setStartDelay(60L)
            .setDuration(240L)
            .start()

        safeRunOnMainDelay({
            // The fragment may already be removed when the delayed callback runs, and then the
            // callback is skipped.
            if (isAdded) onEnd.invoke()
        }, 120)
    }

    /**
     * Fallback text used when the home config has no guardian reminder. It is lazy, so it is built
     * only if that happens.
     */
    private val defaultTips by lazy {
        """
            您的年龄可能未满14周岁，根据《人工智能拟人化互动服务管理暂行办法》。需要征询您监护人的意见，得到他们的使用同意，我们准备了一段介绍，您可以让监护人做初步确认：

            1. 林间聊愈室APP并不是虚拟伴侣/恋爱类产品，而是AI情绪伙伴和陪伴者，也不提供沉溺虚拟现实的架空角色扮演服务。

            2.我们希望每位使用林间的大小朋友，都能找到内心力量和光芒，减少情绪和心理上的痛苦。更好地面对生活和现实。

            3.林间聊愈室并不是通过AI陪伴「替代」现实中的人际关系。我们希望AI小动物们，能为大家的现实关系带来更多改善的可能。

            4.每个人或多或少都需要情绪帮助、心理认知，这并不羞耻，更不是一种问题。堵不如疏，也请各位家长正视孩子的心理需求，不要粗暴应对。
            """.trimIndent()
    }

    /**
     * Assigned by the host. If it is null, the matching action only plays the exit animation.
     */
    var agreeCallback: (() -> Unit)? = null
    var dismissCallback: (() -> Unit)? = null

    override fun getViewBinding(
        inflater: LayoutInflater,
        vg: ViewGroup?
    ) = MdrLoginFragTeenagerTipsBinding.inflate(inflater, vg, false)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Pads the dialog's bottom by the navigation bar height so the buttons are not covered.
        // The insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val navBar = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            binding.clsDialog.updatePadding(bottom = navBar.bottom)
            insets
        }

        // Registered with the fragment as lifecycle owner, so it is removed with the fragment.
        // While enabled it consumes every back press, so back always goes through the exit
        // animation.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    animateDismiss { dismissCallback?.invoke() }
                }
            }
        )

        // 先置为隐藏
        binding.root.alpha = 0f
        binding.clsDialog.alpha = 0f
        // Starts the dialog half a screen height below its place. The entrance animation in the
        // coroutine brings it back to 0.
        binding.clsDialog.translationY = phoneScreenHeight() * 0.5f

        // Caps the dialog at 77% of the root height, e.g. 2000 px becomes 1540. If the root
        // already has a valid size the cap is applied now, otherwise after the next layout.
        if (binding.root.isLaidOut && !binding.root.isLayoutRequested) {
            val rootHeight = binding.root.height
            binding.clsDialog.updateLayoutParams<ConstraintLayout.LayoutParams> {
                matchConstraintMaxHeight = (rootHeight * 0.77f).toInt()
            }
        } else {
            binding.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removes itself so the cap is computed only once.
                    v.removeOnLayoutChangeListener(this)
                    val rootHeight = binding.root.height
                    binding.clsDialog.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        matchConstraintMaxHeight = (rootHeight * 0.77f).toInt()
                    }
                }
            })
        }

        binding.root.setOnClickListener {
            animateDismiss { dismissCallback?.invoke() }
        }
        // An empty listener consumes taps inside the dialog so they never reach the root's dismiss
        // handler.
        binding.clsDialog.setOnClickListener { /* 消费点击 */ }
        binding.btnAgree.setOnClickListener {
            animateDismiss { agreeCallback?.invoke() }
        }
        binding.btnDisagree.setOnClickListener {
            animateDismiss { dismissCallback?.invoke() }
        }


        // Staggers the entrance: the backdrop starts fading in after 100 ms, and the dialog starts
        // rising 100 ms after that.
        lifecycleScope.launch {
            //等待100ms
            delay(100)

            // 背景渐显
            binding.root.animate()
                .alpha(1f)
                .setDuration(240L)
                .start()

            delay(100)

            // 弹窗上移并变显
            binding.clsDialog.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(300L)
                .setInterpolator(DecelerateInterpolator())
                .start()
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Runs each time observe delivers a value. A null config or a missing reminder falls back
        // to defaultTips.
        observe(getHomeConfig()) {
            val tips = it?.emergencyContactDescConfig?.guardianReminder ?: defaultTips
            binding.tvTips.text = tips.formatDoubleStarBoldText("#0D1211".safeColor())
        }
    }

    override fun onDestroyView() {
        // Stops any running entrance or exit animations before the views are torn down.
        binding.root.animate().cancel()
        binding.clsDialog.animate().cancel()
        super.onDestroyView()
    }
}

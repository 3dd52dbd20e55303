package com.quanetia.moodtalker.vip

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroDialogHalfcvsBinding
import com.quanetia.util.getDp
import com.quanetia.util.json.getCompatJson
import com.quanetia.xindao.entity.chat.IMHealingHalfCvsBody
import com.quanetia.xindao.feature.base.ui.dialog.BaseVBDialogFrag
import com.quanetia.xindao.feature.base.utils.launchConfRecharge
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.route.util.routeHttp
import com.quanetia.xindao.vip.halfCvsEgg
import com.quanetia.xindao.vip.recharge.RechargeVM
import kotlinx.coroutines.delay

/**
 * Full-screen dialog that reads a healing-conversation body from its arguments, plays a staged
 * entry animation ending in a typed letter, and on button press plays an exit animation, opens the
 * recharge screen and dismisses itself.
 */
class HalfCvsDialog : BaseVBDialogFrag<MdrBratatroDialogHalfcvsBinding>() {

    /**
     * Assigned only in initData after a successful parse; animateShow reads info.letter, so it
     * must run after this assignment, as it does.
     */
    private lateinit var info: IMHealingHalfCvsBody

    /**
     * Created on first use in animateHide.
     */
    private val viewModel by lazy { getViewModel(RechargeVM::class.java) }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // The body arrives as JSON under "extras_data"; any exception while parsing becomes null,
        // so bad input closes the dialog instead of crashing it.
        val info = try {
            getCompatJson().fromJson(arguments?.getString("extras_data"), IMHealingHalfCvsBody::class.java)
        } catch (_: Exception) {
            null
        }
        // Returning here skips both the assignment of info and animateShow, so the coroutine that
        // reads info.letter is never started with info uninitialized.
        if (info == null) {
            safeDismiss()
            return
        }
        this.info = info
        binding.ivEgg.setImageResource(info.eggUid.halfCvsEgg)
        binding.pavCard.openAssets("bratatro/half_cvt_card.pag")
        animateShow()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Both the fragment flag and the dialog's own flags are cleared, so neither back press nor
        // an outside touch closes it; the only way out is the button path through animateHide.
        isCancelable = false
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        binding.tvContent.speedRatio = 1.6f

        binding.btnStart.setOnClickListener {
            // The success and the failure callbacks both call animateHide, so the recharge screen
            // opens and the dialog closes whether or not turnOnHalfCvs succeeds.
            routeHttp({ rechargeService.turnOnHalfCvs() }, {
                animateHide()
            }, { _, _ ->
                animateHide()
            })
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, root: ViewGroup?): MdrBratatroDialogHalfcvsBinding {
        return MdrBratatroDialogHalfcvsBinding.inflate(inflater, root, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A dim amount of 0.86 leaves the content behind the dialog mostly darkened.
        val dialog = Dialog(requireContext(), R.style.BaseMdrDialog)
        dialog.window?.setDimAmount(0.86f)
        dialog.window?.setWindowAnimations(R.style.AlphaInOutAnim)
        return dialog
    }

    private fun animateShow() {
        // Every piece starts transparent and the button hidden; each view's alpha is set back to 1
        // just before its own AlphaAnimation starts, because the view animation fades in on top of
        // the view's alpha and would stay invisible at 0.
        binding.ivBg.alpha = 0F
        binding.pavCard.alpha = 0F
        binding.ivEgg.alpha = 0F
        binding.ivTitle.alpha = 0F
        binding.sclContent.alpha = 0F
        binding.btnStart.hide()

        // The steps run one after another from when the coroutine starts: card at 500 ms, egg at
        // 1000, background at 1500, title at 2100, content at 2600, letter typing at 2900, button
        // at 3400.
        lifecycleScope.launchWhenResumed {
            delay(500)
            // 1.卡牌
            AnimationSet(true).apply {
                addAnimation(RotateAnimation(45F, 0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F))
                // The four-argument ScaleAnimation pivots at the view's top-left corner, while the
                // rotation from 45° pivots at its center.
                addAnimation(ScaleAnimation(0.3F, 1F, 0.3F, 1F))
                addAnimation(AlphaAnimation(0F, 1F))
                duration = 500
            }.run {
                binding.pavCard.alpha = 1F
                binding.pavCard.startAnimation(this)
            }
            delay(500)
            // 2.蛋
            AnimationSet(true).apply {
                // The egg starts 8F.getDp() to the right and slides left into place; the
                // background below drops from above, the title and content rise from below.
                addAnimation(TranslateAnimation(8F.getDp(), 0F, 0F, 0F))
                addAnimation(AlphaAnimation(0F, 1F))
                duration = 500
            }.run {
                binding.ivEgg.alpha = 1F
                binding.ivEgg.startAnimation(this)
            }
            delay(500)
            // 3.背景
            AnimationSet(true).apply {
                addAnimation(TranslateAnimation(0F, 0F, (-8F).getDp(), 0F))
                addAnimation(AlphaAnimation(0F, 1F))
                duration = 500
            }.run {
                binding.ivBg.alpha = 1F
                binding.ivBg.startAnimation(this)
            }
            delay(600)
            // 4.title
            AnimationSet(true).apply {
                addAnimation(TranslateAnimation(0F, 0F, 8F.getDp(), 0F))
                addAnimation(AlphaAnimation(0F, 1F))
                duration = 500
            }.run {
                binding.ivTitle.alpha = 1F
                binding.ivTitle.startAnimation(this)
            }
            delay(500)
            // 5.内容
            AnimationSet(true).apply {
                addAnimation(TranslateAnimation(0F, 0F, 8F.getDp(), 0F))
                addAnimation(AlphaAnimation(0F, 1F))
                duration = 500
            }.run {
                binding.sclContent.alpha = 1F
                binding.sclContent.startAnimation(this)
            }
            delay(300)
            // 6.打字机
            binding.tvContent.showText(info.letter.orEmpty(), true)
            delay(500)
            binding.btnStart.show()
            binding.btnStart.alphaShow(0F)
        }
    }

    private fun animateHide() {
        viewModel.getRenewList(false)
        lifecycleScope.launchWhenResumed {
            // Disabled first so taps during the exit sequence cannot start a second hide.
            binding.btnStart.isEnabled = false
            binding.btnStart.alphaHide(0F) { it.hide() }
            // After the button fades, the egg, background, title and content all leave at once,
            // each moving opposite to its entry direction; the card is not animated.
            delay(160)
            // 2.蛋
            AnimationSet(true).apply {
                addAnimation(TranslateAnimation(0F, 8F.getDp(), 0F, 0F))
                addAnimation(AlphaAnimation(1F, 0F))
                duration = 500
            }.run {
                binding.ivEgg.startAnimation(this)
            }
            // 3.背景
            AnimationSet(true).apply {
                addAnimation(TranslateAnimation(0F, 0F, 0F, (-8F).getDp()))
                addAnimation(AlphaAnimation(1F, 0F))
                duration = 500
            }.run {
                binding.ivBg.startAnimation(this)
            }
            // 4.title
            AnimationSet(true).apply {
                addAnimation(TranslateAnimation(0F, 0F, 0F, 8F.getDp()))
                addAnimation(AlphaAnimation(1F, 0F))
                duration = 500
            }.run {
                binding.ivTitle.startAnimation(this)
            }
            // 5.内容
            AnimationSet(true).apply {
                addAnimation(TranslateAnimation(0F, 0F, 0F, 8F.getDp()))
                addAnimation(AlphaAnimation(1F, 0F))
                duration = 500
            }.run {
                binding.sclContent.startAnimation(this)
            }
            // 460 ms is just short of the 500 ms animations, so the views are hidden before the
            // animations end and do not reappear at full opacity when they stop.
            delay(460)
            binding.ivEgg.hide()
            binding.ivBg.hide()
            binding.ivTitle.hide()
            binding.sclContent.hide()

            // Launched from the host activity before safeDismiss, so the recharge screen opens as
            // this dialog closes.
            activity.launchConfRecharge {
                withInt("extras_data", 1)
                withInt("extras_style", 2)
                withInt("extras_mark", 2)
                withInt("extras_zoom", 2)
            }
            safeDismiss()
        }
    }
}

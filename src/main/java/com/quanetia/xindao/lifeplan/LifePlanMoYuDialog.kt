/*
 * Shows a non-cancelable dialog with five "moyu" card slots and a short explanation of how the
 * cards are consumed. initData first registers an observer on the view model's fishCard data, then
 * requests it with the user's chapterId, then starts the pop-in animation. Each emission restyles
 * the five slots from the first five list entries. The only way out is the confirm button, which
 * plays a shrink-and-fade animation and dismisses the dialog once it finishes.
 */
package com.quanetia.xindao.lifeplan

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.animation.doOnEnd
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeColor
import com.quanetia.ui.clickToScale
import com.quanetia.util.TimeUtils
import com.quanetia.xindao.entity.lifeplan.LifePlanFishCardBean
import com.quanetia.xindao.feature.base.ui.dialog.BaseVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.lifeplan.databinding.MdrLifeplanDialogMoyuCardBinding

class LifePlanMoYuDialog : BaseVBDialogFrag<MdrLifeplanDialogMoyuCardBinding>() {

    /**
     * Resolved lazily through rootActivity on first access, which first happens in initData.
     */
    val viewModel: LifePlanMainVM by lazy { rootActivity.getViewModel<LifePlanMainVM>() }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.BaseMdrDialog).apply {
            // Dims the content behind the dialog to 85%.
            window?.setDimAmount(0.85f)
            window?.setWindowAnimations(R.style.AlphaInOutAnim)
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        root: ViewGroup?
    ): MdrLifeplanDialogMoyuCardBinding {
        return MdrLifeplanDialogMoyuCardBinding.inflate(inflater, root, false)
    }

    override fun initView(contentView: View, savedInstanceState: Bundle?) {
        super.initView(contentView, savedInstanceState)
        // Both the fragment and its dialog are made non-cancelable, so back presses and outside
        // touches do nothing; dismissal happens only through btnConfirm.
        setCancelable(false)
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        binding.btnConfirm.setOnClickListener {
            it.clickToScale()

            // Dismissal waits for the 300 ms hide animation to end, so the view stays attached
            // while it shrinks.
            hideCardViewAnimation {
                this.safeDismiss()
            }
        }

        val desc = "每缺卡一天，自动消耗 1 张摸鱼卡\n摸鱼卡消耗完后，再缺席将提前结算\n计划就无法全勤完成啦"

        // 创建一个SpannableStringBuilder对象，将文本设置为上面定义的desc变量
        val spannableStringBuilder = SpannableStringBuilder(desc)

        // 设置部分样式,加粗
        spannableStringBuilder.setSpan(
            StyleSpan(Typeface.BOLD), desc.indexOf("1") - 1, desc.indexOf("1") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.descIv.text = spannableStringBuilder
    }

    override fun initData(contentView: View, savedInstanceState: Bundle?) {
        super.initData(contentView, savedInstanceState)
        viewModel.fishCard.observe(this) {
            binding.run {
                // getOrNull keeps lists shorter than five from throwing. With three entries, slots
                // 4 and 5 get null and are drawn as unused cards.
                handleCardStatus(it.fishingCardList.getOrNull(0), ivCard1, tvCard1Date)
                handleCardStatus(it.fishingCardList.getOrNull(1), ivCard2, tvCard2Date)
                handleCardStatus(it.fishingCardList.getOrNull(2), ivCard3, tvCard3Date)
                handleCardStatus(it.fishingCardList.getOrNull(3), ivCard4, tvCard4Date)
                handleCardStatus(it.fishingCardList.getOrNull(4), ivCard5, tvCard5Date)
            }
        }
        viewModel.getMoYu(getLifePlanUserRebornInfo()?.chapterId)
        showCardViewAnimation()
    }

    private fun handleCardStatus(card: LifePlanFishCardBean?, cardBg: ImageView, cardTv: TextView) {
        // Only useStatus == 1 counts as used; a null card or any other status takes the unused
        // branch.
        val isCardUsed = card?.useStatus == 1
        if (isCardUsed) {
            cardBg.setImageResource(R.drawable.lifeplan_bg_moyu_inner_no)
            // A missing useDate is passed to the formatter as 0.
            cardTv.text = TimeUtils.date2String(card?.useDate ?: 0, "MM月dd日")
            cardTv.setTextColor(safeColor("#646868"))
        } else {
            cardBg.setImageResource(R.drawable.lifeplan_bg_moyu_card)
            cardTv.text = "x1"
            cardTv.setTextColor(safeColor("#FA7F05"))
        }
    }

    private fun showCardViewAnimation() {
        // Starts from invisible and zero scale so the full-size view never flashes before the
        // first animation frame.
        binding.root.scaleX = 0f
        binding.root.scaleY = 0f
        binding.root.alpha = 0f
        val scaleXAnim =
            ObjectAnimator.ofFloat(binding.root, "scaleX", 0f, 1.1f, 1f) // 缩放动画，由0放大到1.1再还原到1
        val scaleYAnim = ObjectAnimator.ofFloat(binding.root, "scaleY", 0f, 1.1f, 1f)
        val alphaAnim = ObjectAnimator.ofFloat(binding.root, "alpha", 0f, 1f) // 透明度渐变动画

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleXAnim, scaleYAnim, alphaAnim) // 同时播放三个动画
        animatorSet.duration = 600 // 动画时长为0.6秒
        animatorSet.interpolator = AccelerateDecelerateInterpolator() // 使用加速减速插值器，使动画更平滑
        animatorSet.start()
    }


    private fun hideCardViewAnimation(endAction: (() -> Unit)? = null) {
        val scaleXAnim = ObjectAnimator.ofFloat(binding.root, "scaleX", 1f, 0f) // 缩放动画，由1缩小到0
        val scaleYAnim = ObjectAnimator.ofFloat(binding.root, "scaleY", 1f, 0f)
        val alphaAnim = ObjectAnimator.ofFloat(binding.root, "alpha", 1f, 0f) // 透明度渐变动画

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleXAnim, scaleYAnim, alphaAnim) // 同时播放三个动画
        animatorSet.duration = 300 // 动画时长为0.3秒
        animatorSet.interpolator = AccelerateDecelerateInterpolator() // 使用加速减速插值器，使动画更平滑

        // Runs the callback only after the set ends, so the caller can dismiss safely once the
        // view is fully hidden.
        animatorSet.doOnEnd {
            endAction?.invoke()
        }

        animatorSet.start()
    }

}

/*
 * Shows one life-plan card for a given day as a full-screen dialog, with an optional opening
 * animation. newInstance packs the day, chapter and two flags into arguments, and initData reads
 * them back. initData registers an observer on singleOpenCardData and then asks the view model for
 * that day's card. Each emitted card is shown by a LifePlanOpenCardFrag swapped into contentFl.
 * The confirm button only responds once fully opaque: it plays the hide animation and then
 * dismisses. onDismiss may then open a day-list dialog, picked by the card's version.
 */
package com.quanetia.xindao.lifeplan

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.cookielib.observe
import com.quanetia.ui.clickToScale
import com.quanetia.ui.setOnClick
import com.quanetia.xindao.entity.ActProvider
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.lifeplan.databinding.MdrLifeplanDialogOpenCardBinding
import com.quanetia.xindao.lifeplan.todolist.LifePlanDayListNewDialog
import com.quanetia.xindao.route.router.base.SimpleDialogFragmentProvider
import com.quanetia.xindao.route.util.getAppKodein
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.kodein.di.instance

/**
 * Both reveal paths leave btnConfirm transparent until their animation ends, so the click guard in
 * initView blocks dismissal during the reveal.
 */
class LifePlanOpenCardDialog : BaseFillVBDialogFrag<MdrLifeplanDialogOpenCardBinding>() {

    companion object {
        /**
         * @param needOpenAnim true 表示需要打开卡片的动画
         */
        fun newInstance(
            dayNum: Int,
            chapterId: Long = 0L,
            needOpenAnim: Boolean = false,
            todoList: Boolean = false
        ): LifePlanOpenCardDialog {
            // These keys must match the ones read by initData and the lazy flags below, or the
            // values fall back to 0 or false.
            val bundle = Bundle()
            bundle.putInt("extras_arg", dayNum)
            bundle.putLong("extras_data", chapterId)
            bundle.putBoolean("extras_style", needOpenAnim)
            bundle.putBoolean("extras_append", todoList)
            return LifePlanOpenCardDialog().apply { arguments = bundle }
        }
    }

    /**
     * Created on first access; initData touches it first through targetChapterId or the observe
     * call.
     */
    private val viewModel by lazy { getViewModel(LifeDayListVM::class.java) }

    private var dayNum = 0
    private var chapterId = 0L

    /**
     * A missing arguments bundle or key gives false, so the plain fade path is used.
     */
    private val needOpenAnim by lazy { arguments?.getBoolean("extras_style") == true }

    /**
     * true 时，dialog dismiss 后打开 “待办事项”日清页面
     */
    private val todoList by lazy { arguments?.getBoolean("extras_append") == true }

    /**
     * Runs in two stages: the button fades out over 150ms, and then the whole root shrinks and
     * fades over 300ms. onComplete runs from the set's end callback, roughly 450ms after the call.
     */
    private fun hideCardViewAnimation(onComplete: (() -> Unit)? = null) {
        // 先隐藏按钮
        binding.btnConfirm.animate()
            .alpha(0f)
            .setDuration(150)
            .withEndAction {
                // 然后执行整体缩小动画
                val scaleX = ObjectAnimator.ofFloat(binding.root, "scaleX", 1f, 0f)
                val scaleY = ObjectAnimator.ofFloat(binding.root, "scaleY", 1f, 0f)
                val alpha = ObjectAnimator.ofFloat(binding.root, "alpha", 1f, 0f)
                AnimatorSet().apply {
                    playTogether(scaleX, scaleY, alpha)
                    duration = 300
                    interpolator = AccelerateDecelerateInterpolator()
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            onComplete?.invoke()
                        }
                    })
                    start()
                }
            }
            .start()
    }

    private fun showCardViewAnimation() {
        // With the open animation, initData runs its own reveal, so this fade is skipped.
        if (needOpenAnim) return

        // Forcing alpha to 0 first makes the fade start from invisible even if the root was
        // already shown.
        binding.root.alpha = 0f
        val alpha = ObjectAnimator.ofFloat(binding.root, "alpha", 0f, 1f)

        AnimatorSet().apply {
            playTogether(alpha)
            duration = 600
            interpolator = AccelerateDecelerateInterpolator()
            start()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                // The button fades in only after the root fade ends, with a 200ms delay over
                // 500ms. It reaches alpha 1 about 1300ms after the card arrives, and only then
                // does a click count.
                override fun onAnimationEnd(animation: Animator) {
                    binding.btnConfirm.animate()
                        .alpha(1f)
                        .setStartDelay(200)
                        .setDuration(500)
                        .start()
                }
            })
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, root: ViewGroup?) =
        MdrLifeplanDialogOpenCardBinding.inflate(inflater, root, false)

    override fun initData(contentView: View, savedInstanceState: Bundle?) {
        super.initData(contentView, savedInstanceState)

        // Missing arguments give 0. A chapterId of 0 leaves the view model's targetChapterId as it
        // was.
        dayNum = arguments?.getInt("extras_arg") ?: 0
        chapterId = arguments?.getLong("extras_data") ?: 0
        if (chapterId > 0) viewModel.targetChapterId = chapterId

        // Every emission replays the fade and replaces the child fragment. it!! assumes the
        // emitted card is non-null.
        observe(viewModel.singleOpenCardData) {
            showCardViewAnimation()
            // 使用fragment提供卡片信息
            childFragmentManager.beginTransaction()
                .replace(R.id.contentFl, LifePlanOpenCardFrag.newInstance(it!!))
                .commitAllowingStateLoss()
        }
        // The request comes after the observer is registered, so its result reaches the handler
        // above.
        viewModel.singleOpenCard(dayNum)

        // The content starts invisible at 36% size, and the button stays invisible so clicks are
        // ignored during the reveal.
        if (needOpenAnim) {
            binding.contentFl.alpha = 0f
            binding.contentFl.scaleX = 0.36f
            binding.contentFl.scaleY = 0.36f

            binding.btnConfirm.alpha = 0f
            lifecycleScope.launch {
                with(binding.pavShine) {
                    openAssets("analysis/healing_circle_star.pag")
                }

                // Timeline: the shine starts at 0ms, and the content grows at 900ms over 500ms
                // with overshoot. The button starts fading at about 1700ms and is clickable at
                // about 2200ms. lifecycleScope cancels these delays if the lifecycle is destroyed.
                delay(900)
                // Starts from the current 0.36 scale set above, so the card grows from 36% to full
                // size.
                val scaleX = ObjectAnimator.ofFloat(binding.contentFl, "scaleX", binding.contentFl.scaleX, 1f)
                val scaleY = ObjectAnimator.ofFloat(binding.contentFl, "scaleY", binding.contentFl.scaleY, 1f)
                val alpha = ObjectAnimator.ofFloat(binding.contentFl, "alpha", 0f, 1f)
                AnimatorSet().apply {
                    playTogether(scaleX, scaleY, alpha)
                    duration = 500
                    interpolator = OvershootInterpolator()
                    start()
                }

                delay(800)
                binding.btnConfirm.animate()
                    .alpha(1f)
                    .setDuration(500)
                    .start()
            }
        }
    }

    override fun initView(contentView: View, savedInstanceState: Bundle?) {
        super.initView(contentView, savedInstanceState)
        isCancelable = true
        dialog?.apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }

        binding.btnConfirm.setOnClick {
            // The alpha check blocks clicks while the button is hidden or fading. For example, at
            // alpha 0.5 nothing happens.
            if (it.alpha == 1f) {
                binding.btnConfirm.clickToScale()
                // Dismissal waits until the hide animation has finished.
                hideCardViewAnimation {
                    safeDismiss()
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) =
        Dialog(requireContext(), R.style.BaseFillDialog).apply {
            // The backdrop is 0.7 dim when the open animation runs and 0.85 otherwise.
            this.window?.setDimAmount(if (needOpenAnim) 0.7f else 0.85f)
            this.window?.setWindowAnimations(R.style.AlphaInOutAnim)
        }

    override fun onDismiss(dialog: DialogInterface) {
        // Uses the host activity if attached, otherwise the top activity from actProvider. If
        // neither is a FragmentActivity, no follow-up dialog is shown.
        if (todoList) {
            (activity ?: actProvider.activity?.get() as? FragmentActivity)?.let { act ->
                if (viewModel.singleOpenCardData.value?.version == "v1") {
                    // A card with version "v1" opens the older day list. Any other version, or no
                    // card data, opens the new one with 2 as its third argument. Both get
                    // targetChapterId, which may come from this dialog's arguments.
                    LifePlanDayListDialog.newInstance(viewModel.targetChapterId, dayNum)
                        .show(act, null, true, true)
                } else {
                    LifePlanDayListNewDialog.newInstance(
                        viewModel.targetChapterId,
                        dayNum,
                        2
                    ).show(act, null, true, true)
                }
            }
        }
        // The follow-up dialog is shown before the base class finishes the dismiss.
        super.onDismiss(dialog)
    }

    /**
     * Resolved lazily from the app's Kodein container by the "top_act_provider" tag, the first
     * time onDismiss needs a fallback activity.
     */
    private val actProvider: ActProvider by getAppKodein().instance(tag = "top_act_provider")

//=============[ dialog provider ]=============
    @Route(path = "/lifeplan/card")
    class Provider : SimpleDialogFragmentProvider<LifePlanOpenCardDialog>(LifePlanOpenCardDialog::class.java)
}

/*
 * Shows a non-cancelable, full-edge dialog hosting a card fragment that lists one day's to-do
 * tasks for a chapter. The arguments give the day and chapter, initData passes them to the view
 * model, and the view model's to-do data is pushed into the card. The card reports edits and an
 * all-checked flag back to the dialog. Once the user has edited the list and every item is
 * checked, the dialog posts a completion event, animates out and opens a share fragment.
 * Dismissing refreshes the to-do widget only when edits happened.
 */
package com.quanetia.xindao.lifeplan

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.cookielib.Logger
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.ui.setOnClick
import com.quanetia.xindao.entity.lifeplan.LifePlanDailyTodoListMeta
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillEdgeVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.lifeplan.databinding.MdrLifeplanDialogTodolistBinding
import com.quanetia.xindao.route.event.LifePlanEvent
import com.quanetia.xindao.route.router.base.SimpleDialogFragmentProvider

class LifePlanToDoListDialog : BaseFillEdgeVBDialogFrag<MdrLifeplanDialogTodolistBinding>() {

    private val viewModel: LifeDayListVM by lazy { getViewModel(LifeDayListVM::class.java) }

    /**
     * Day number of the list; it is 0 when the argument is absent, because Bundle.getInt falls
     * back to 0.
     */
    private var dayNum = 0
    private var dailyTopic: String? = null
    /**
     * Set by the card's change callback or by style 1; both the result flow and the widget refresh
     * in onDismiss require it.
     */
    private var userChanged: Boolean = false
    private var allOption: Boolean = false

    /**
     * When true, a freshly loaded list whose tasks all have state 1 triggers the result with no
     * user interaction.
     */
    private var autoResult: Boolean = false

    /**
     * Resolved from the child container in initView, so it is null before then and whenever that
     * container holds another fragment type.
     */
    var cardFra: LifePlanCustomizationCardFrag? = null

    companion object {
        /**
         * The day goes under extras_arg and the chapter under extras_data; initData reads both
         * back from these keys.
         */
        fun newInstance(chapterId: Long, dayNum: Int) = LifePlanToDoListDialog().apply {
            arguments = Bundle().apply {
                putInt("extras_arg", dayNum)
                putLong("extras_data", chapterId)
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?) =
        MdrLifeplanDialogTodolistBinding.inflate(inflater, viewGroup, false)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Back press and outside taps are blocked, so the close icon and the completion flow are
        // the only ways out.
        isCancelable = false
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        val cardFrag = childFragmentManager.findFragmentById(R.id.cardFrag)
        cardFra = cardFrag as? LifePlanCustomizationCardFrag
        cardFra?.onTodoListChanged = {
            userChanged = true
        }
        cardFra?.allOption = {
            checkToResult(it)
        }

        binding.closeIv.setOnClick {
            // The icon starts at alpha 0 and only reaches 1 after a 500 ms delay plus a 360 ms
            // fade, so taps during roughly the first 860 ms are ignored.
            if (it.alpha == 1f) {
                hideCardViewAnimation {
                    safeDismiss()
                }
            }
        }
        binding.closeIv.alpha = 0f
    }

    private fun checkToResult(allChecked: Boolean) {
        allOption = allChecked
        // Checking every item without any edit does nothing unless style 1 has preset userChanged.
        if (userChanged && allChecked) {
            LifePlanEvent.completeTodolist.postEvent(true)
            hideCardViewAnimation {
                safeDismiss()
            }
            // The hide animation runs 300 ms before dismissing, so this 100 ms delay opens the
            // share fragment while the dialog is still added; if the dialog is already gone, the
            // share is skipped.
            safeRunOnMainDelay({
                if (isAdded) {
                    LifePlanToDoListShareFrag.newInstance(
                        LifePlanDailyTodoListMeta(
                            dailyTopic = dailyTopic,
                            dayNum = dayNum,
                            taskTodoList = cardFra?.taskTodoList?.toMutableList())
                    )
                        .show(rootActivity, null, true, true)
                }
            }, 100)
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        dayNum = arguments?.getInt("extras_arg") ?: 0
        val id = arguments?.getLong("extras_data") ?: 0L

        // A non-positive chapter id leaves the view model's existing target chapter unchanged.
        if (id > 0) {
            viewModel.targetChapterId = id
        }

        // Style 1 presets userChanged and autoResult; any other value, including 0 when the key is
        // missing, leaves both false.
        arguments?.getInt("extras_style")?.let {
            if (it == 1) {
                userChanged = true
                autoResult = true
            }
        }
        observe(viewModel.todoListData) { data ->
            dailyTopic = data?.dailyTopic
            cardFra?.setTitleData(data?.dailyTopic, data?.dayNum ?: 1)
            cardFra?.setItemData(data?.taskTodoList)
            // Items are revealed 200 ms after each data delivery.
            safeRunOnMainDelay({
                cardFra?.showItem()
            }, 200)

            if (autoResult && data != null) {
                // 全部任务状态为 1 时自动出结果
                val isAllFinish = data.taskTodoList?.all { it.state == 1 } ?: false

                if (isAllFinish) {
                    checkToResult(true)
                }
            }
        }

        viewModel.getTodoList(dayNum)

        showCardViewAnimation()

        safeRunOnMainDelay({
            binding.closeIv.animate()
                .alpha(1f)
                .setDuration(360)
                .start()
        }, 500)
        // Evaluated after the chapter id is applied above, since isPast compares it with the
        // ongoing plan's chapter and day.
        cardFra?.isPast = isPast()
    }

    /**
     * 是否是过往天数而非当前进行中的那一天
     */
    private fun isPast(): Boolean {
        //过往天数
        return getLifePlanUserRebornInfo()?.isGoing != true ||
            viewModel.targetChapterId != getLifePlanUserRebornInfo()?.chapterId ||
            getLifePlanUserRebornInfo()?.dayNum != dayNum
    }

    /**
     * Over 600 ms, scales from 0 past 1.1 back to 1.0 while fading in.
     */
    private fun showCardViewAnimation() {
        binding.root.scaleX = 0f
        binding.root.scaleY = 0f
        binding.root.alpha = 0f

        // 创建缩放和透明度动画
        val scaleXAnim = ObjectAnimator.ofFloat(binding.root, "scaleX", 0f, 1.1f, 1.0f)  // 小的回弹效果
        val scaleYAnim = ObjectAnimator.ofFloat(binding.root, "scaleY", 0f, 1.1f, 1.0f)   // 小的回弹效果
        val alphaAnim = ObjectAnimator.ofFloat(binding.root, "alpha", 0f, 1f)     // 透明度变化

        // 组合动画
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleXAnim, scaleYAnim, alphaAnim)
        animatorSet.duration = 600  // 动画持续时间
        animatorSet.interpolator = AccelerateDecelerateInterpolator()  // 使用缓动效果

        animatorSet.start()
    }


    /**
     * onComplete runs only from onAnimationEnd, so callers dismiss after the 300 ms shrink and
     * fade finishes.
     */
    private fun hideCardViewAnimation(onComplete: (() -> Unit)? = null) {
        val scaleXAnim = ObjectAnimator.ofFloat(binding.root, "scaleX", 1f, 0f)
        val scaleYAnim = ObjectAnimator.ofFloat(binding.root, "scaleY", 1f, 0f)
        val alphaAnim = ObjectAnimator.ofFloat(binding.root, "alpha", 1f, 0f)

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleXAnim, scaleYAnim, alphaAnim)
        animatorSet.duration = 300  // 动画持续时间
        animatorSet.interpolator = AccelerateDecelerateInterpolator()

        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                onComplete?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        animatorSet.start()
    }

    override fun onDismiss(dialog: DialogInterface) {
        Logger.d("${dialog::class.java.name} ** ${activity}")
        // Refreshes the widget only when the list may have changed, before the base dismissal
        // runs.
        if (userChanged) refreshTodoListWidget()
        super.onDismiss(dialog)
    }

    /**
     * Registers the dialog under this router path through a generic dialog-fragment provider.
     */
    @Route(path = "/lifeplan/todolist")
    class Provider : SimpleDialogFragmentProvider<LifePlanToDoListDialog>(LifePlanToDoListDialog::class.java)
}

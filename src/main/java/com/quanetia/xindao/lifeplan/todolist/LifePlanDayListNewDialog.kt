package com.quanetia.xindao.lifeplan.todolist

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
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.cookielib.Logger
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.ui.setOnClick
import com.quanetia.xindao.entity.lifeplan.LifePlanDailyTodoListMeta
import com.quanetia.xindao.entity.lifeplan.LifePlanNewDailyTodoListMeta
import com.quanetia.xindao.feature.base.ui.dialog.BaseTopVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.lifeplan.LifeDayListVM
import com.quanetia.xindao.lifeplan.LifePlanToDoListShareFrag
import com.quanetia.xindao.lifeplan.R
import com.quanetia.xindao.lifeplan.databinding.MdrLifeplanDialogDayListNewBinding
import com.quanetia.xindao.lifeplan.getLifePlanUserRebornInfo
import com.quanetia.xindao.lifeplan.refreshTodoListWidget
import com.quanetia.xindao.route.event.LifePlanEvent
import com.quanetia.xindao.route.router.base.SimpleDialogFragmentProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LifePlanDayListNewDialog : BaseTopVBDialogFrag<MdrLifeplanDialogDayListNewBinding>() {

    @Route(path = "/lifeplan/newTodolist")
    class Provider : SimpleDialogFragmentProvider<LifePlanDayListNewDialog>(
        LifePlanDayListNewDialog::class.java
    )

    companion object {
        /**
         * A null chapterId is stored as 0, and initData only applies chapter ids above 0 to the
         * view model, so 0 leaves targetChapterId untouched.
         */
        fun newInstance(chapterId: Long?, dayNum: Int, style: Int = 1): LifePlanDayListNewDialog {
            val bundle = Bundle()
            bundle.putInt("extras_arg", dayNum)
            bundle.putLong("extras_data", chapterId ?: 0L)
            bundle.putInt("extras_style", style)
            val frag = LifePlanDayListNewDialog().apply {
                arguments = bundle
            }
            return frag
        }
    }

    private var dayNum: Int = 0
    /**
     * Looked up in initView by its layout id; if it isn't that card type it stays null and every
     * call on it is skipped.
     */
    var cardFra: LifePlanCustomizationNewCardFrag? = null

    private var dailyTopic: String? = null

    private var allOption = false
    /**
     * Set either by style 1 or by any edit the card reports; it gates both the result flow and the
     * widget refresh in onDismiss.
     */
    private var userChanged = false
    /**
     * Only style 1 sets this, which lets the observer trigger the result when data arrives already
     * complete.
     */
    private var autoResult = false

    private val viewModel: LifeDayListVM by lazy {
        getViewModel(LifeDayListVM::class.java)
    }

    /**
     * Both conditions must hold. With style 2 and no edits, for example, an all-checked report
     * does nothing. On success the dialog shrinks away, and 100 ms later the share fragment is
     * shown on the activity, but only if this fragment is still added.
     */
    private fun checkToResult(allChecked: Boolean) {
        allOption = allChecked
        if (userChanged && allChecked) {
            LifePlanEvent.completeTodolist.postEvent(true)
            hideCardViewAnimation {
                safeDismiss()
            }
            safeRunOnMainDelay({
                if (isAdded) {
                    val tasks = viewModel.newTodoListData.value!!.taskTodoList
                    val data = LifePlanDailyTodoListMeta(
                        dailyTopic, dayNum, "v2", taskTodoList = tasks?.toMutableList()
                    )
                    val frag = LifePlanToDoListShareFrag.newInstance(data)
                    frag.show(rootActivity, allowStateLoss = true)
                }
            }, 100)
        }
    }

    /**
     * Shrinks and fades the whole root from 1 to 0 over 300 ms; onComplete runs only from
     * onAnimationEnd, not from onAnimationCancel.
     */
    private fun hideCardViewAnimation(onComplete: (() -> Unit)? = null) {
        val scaleX = ObjectAnimator.ofFloat(binding.root, "scaleX", 1f, 0f)
        val scaleY = ObjectAnimator.ofFloat(binding.root, "scaleY", 1f, 0f)
        val alpha = ObjectAnimator.ofFloat(binding.root, "alpha", 1f, 0f)

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleX, scaleY, alpha)
        animatorSet.duration = 300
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

    internal fun loadData() {
        // A nonzero callback code keeps the card's loading state on and reloads after 1000 ms,
        // repeating for as long as the code stays nonzero.
        viewModel.getNewTodoList(dayNum) {
            cardFra?.showLoading(it != 0)
            if (it != 0) {
                // Retry after a short pause until loading succeeds
                viewModel.scope.launch {
                    delay(1000)
                    loadData()
                }
            }
        }
    }

    /**
     * Sets the values directly with no animator, revealing the card that initView hid at alpha 0
     * and leaving it at 0.9 scale.
     */
    internal fun showCardViewAnimation() {
        binding.newCardFrag.scaleX = 0.9F
        binding.newCardFrag.scaleY = 0.9F
        binding.newCardFrag.alpha = 1.0F
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        dayNum = arguments?.getInt("extras_arg") ?: 0
        val chapterId = arguments?.getLong("extras_data") ?: 0L
        val style = arguments?.getInt("extras_style") ?: 1
        if (chapterId > 0L) {
            viewModel.targetChapterId = chapterId
        }
        // Style 3 stays open only if reborn info exists, its chapterId equals the argument and it
        // is going; any failed check dismisses and stops setup.
        if (style == 3) {
            val immortalInfo = getLifePlanUserRebornInfo()
            if (immortalInfo == null) {
                safeDismiss()
                return
            } else if (immortalInfo.chapterId.takeUnless { it == null }?.toLong() != chapterId) {
                safeDismiss()
                return
            } else if (getLifePlanUserRebornInfo()?.isGoing != true) {
                safeDismiss()
                return
            }
        }
        if (arguments?.getInt("extras_style") == 1) {
            userChanged = true
            autoResult = true
        }
        loadData()

        // The card's setPlanData callback also dismisses the dialog.
        observe(viewModel.newTodoListData) { data ->
            dailyTopic = data?.dailyTopic
            cardFra?.setPlanData(data, dayNum, chapterId, style) {
                safeDismiss()
            }
            if (autoResult && data != null) {
                // State 1 counts as done. An empty list gives true from all, while a null list
                // gives false.
                val isAllDone = data.taskTodoList?.all { it.state == 1 } ?: false
                if (isAllDone) checkToResult(true)
            }
        }

        // Style 2 plays the light PAG asset once and waits 1700 ms before showing the card; other
        // styles show it at once. The close button fades in 1700 ms after that.
        viewModel.scope.launch {
            if (style == 2) {
                binding.newCardAni.visibility = View.VISIBLE
                binding.newCardAni.openAssets("lifeplan_customization_light.pag")
                binding.newCardAni.loops = 1
                delay(1700)
            }
            showCardViewAnimation()
            safeRunOnMainDelay({
                binding.closeIv.animate().alpha(1.0f).setDuration(360).start()
                binding.newCardAni.visibility = View.GONE
            }, 1700)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // All three calls are needed so that back presses and outside touches can't close the
        // dialog; only the close button can.
        isCancelable = false
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        cardFra = childFragmentManager.findFragmentById(R.id.newCardFrag) as? LifePlanCustomizationNewCardFrag
        cardFra?.onTodoListChanged = {
            userChanged = true
        }
        cardFra?.allOption = ::checkToResult

        binding.closeIv.setOnClick {
            // Clicks are ignored until the close button's fade-in has reached full opacity.
            if (it.alpha == 1f) {
                hideCardViewAnimation {
                    safeDismiss()
                }
            }
        }
        binding.closeIv.alpha = 0f
        binding.newCardFrag.alpha = 0f

        binding.newCardAni.visibility = View.GONE
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.BaseFillDialog).apply {
            // An amount of 0.85 darkens the content behind the dialog heavily.
            window?.setDimAmount(0.85f)//设置昏暗度
            window?.setWindowAnimations(R.style.AlphaInOutAnim)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        Logger.d("${dialog::class.java.name} ** $activity")
        // The widget is refreshed before the base class handles the dismissal.
        if (userChanged) refreshTodoListWidget()
        super.onDismiss(dialog)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrLifeplanDialogDayListNewBinding {
        return MdrLifeplanDialogDayListNewBinding.inflate(inflater, viewGroup, false)
    }
}

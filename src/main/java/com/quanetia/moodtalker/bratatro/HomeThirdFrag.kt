/*
 * This fragment shows a user-avatar child at the top and three content panes below it: life plan
 * in progress, completed life plan, and diary. It switches between the panes using one tab value
 * held in an activity-scoped view model. Most inputs (tab clicks, route events, the pending heal
 * result and the default on first start) only post a RecordTab to homeVM.recordTabShowed. The one
 * observer of that value moves the indicator, updates tab selection and, when the tab differs from
 * the previous one, calls switchContent. switchContent attaches the pane's child fragment once and
 * cross-fades the containers. Child fragments come from route providers through lazy properties,
 * so each is built on first use. onResume rechecks the pending heal result and, after 360 ms, the
 * guide bubble, whose wobble animator is kept so onDestroyView can cancel it.
 */
package com.quanetia.moodtalker.bratatro

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.cookielib.show
import com.quanetia.cookielib.statusbar.StatusBarTools
import com.quanetia.moodtalker.zalmefen.MoodTalkerEvent
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragThirdBinding
import com.quanetia.moodtalker.meditation.getLifePlanUserRebornInfo
import com.quanetia.storage.migrateUserValue
import com.quanetia.storage.saveStickyUserValue
import com.quanetia.util.dp
import com.quanetia.xindao.feature.base.ui.dialog.BaseDialogFragment
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.route.event.BrataTroEvent
import com.quanetia.xindao.route.event.LifePlanEvent
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.router.base.DialogFragmentProvider
import com.quanetia.xindao.route.router.base.FragmentProvider
import com.quanetia.xindao.route.util.getUserInfo
import com.quanetia.xindao.route.util.getUserSpeechConf
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The binding used throughout comes from getViewBinding at the end of the class.
 */
class HomeThirdFrag : BaseVBindingFrag<MdrBratatroFragThirdBinding>() {


    private val userAvatarFrag: Fragment by lazy {
        // Lazy, so the "/mine/entry" lookup runs on first access from initView; the provider's
        // create receives this fragment.
        val provider = RouteNavigator.navigate("/mine/entry") as FragmentProvider?
        if (provider == null) {
            Log.e("aRoute", "route not found: /mine/entry, target=" + FragmentProvider::class.java.name)
        }
        provider!!.create(this)
    }

    /**
     * Content for TAB_RESTART_RECORD, placed in the fragLifePlanComplete container; first built
     * when switchContent selects that tab.
     */
    val planCompleteFra: Fragment by lazy {
        val provider = RouteNavigator.navigate("/lifeplan/old") as FragmentProvider?
        if (provider == null) {
            Log.e("aRoute", "route not found: /lifeplan/old, target=" + FragmentProvider::class.java.name)
        }
        provider!!.create(this)
    }

    // 重启人生-进行中
    val planFra: Fragment by lazy {
        // Content for TAB_RESTART_LIFE, placed in the fragLifePlan container and built lazily in
        // the same way.
        val provider = RouteNavigator.navigate("/lifeplan/main") as FragmentProvider?
        if (provider == null) {
            Log.e("aRoute", "route not found: /lifeplan/main, target=" + FragmentProvider::class.java.name)
        }
        provider!!.create(this)
    }

    // 升级后日记
    val recordNewFrag: Fragment by lazy {
        // Content for TAB_DIARY, placed in the fragDiary container on first selection.
        val provider = RouteNavigator.navigate("/record/homeNewFrag") as FragmentProvider?
        if (provider == null) {
            Log.e("aRoute", "route not found: /record/homeNewFrag, target=" + FragmentProvider::class.java.name)
        }
        provider!!.create(this)
    }

    /**
     * Obtained from the host activity, so recordTabShowed and showToDoList are shared with other
     * code using the same activity view model and outlive this fragment's view.
     */
    private val homeVM: HouseVM by lazy { rootActivity.getViewModel(HouseVM::class.java) }

    private var hasInitLifePlan = false

    /**
     * chat疗愈后跳的页面
     */
    private fun afterHealToPage(isLifePlan: Int?) {
        // A null argument means no heal result is pending, so nothing is posted; initData and
        // onResume both call this. The flag is read and then cleared, so each result redirects
        // once. Example: isLifePlan 1 with a plan going posts TAB_RESTART_LIFE; isLifePlan 0 posts
        // TAB_DIARY.
        if (null != isLifePlan) {
            // Must be read before the next line clears the shared value.
            val hasArrive = MoodTalkerEvent.latestEndResult?.isLifePlan == 1
            MoodTalkerEvent.latestEndResult?.isLifePlan = null
            if (hasArrive && getLifePlanUserRebornInfo()?.isGoing == true) {
                homeVM.recordTabShowed.postValue(RecordTab.TAB_RESTART_LIFE)
            } else {
                homeVM.recordTabShowed.postValue(RecordTab.TAB_DIARY)
            }
        }
    }

    // 动画指示器 TAB位置移动
    private val tabWidth by lazy { 77f.dp }

    /**
     * Both life-plan tabs share the first slot at 0, and the diary sits one tab width (77dp) to
     * the right; the position is set directly, with no animation.
     */
    private fun animateIndicatorToTab(targetTabIndex: RecordTab) {
        // An exhaustive when over the enum, so a new RecordTab value has to be given a slot here.
        val targetTranslationX = when (targetTabIndex) {
            RecordTab.TAB_RESTART_RECORD, RecordTab.TAB_RESTART_LIFE -> 0f
            RecordTab.TAB_DIARY -> tabWidth
        }
        binding.tabIndicator.translationX = targetTranslationX
    }

    /**
     * Registers every observer first, then chooses the starting tab, so the posted start tab
     * reaches the recordTabShowed observer below.
     */
    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        observe(LifePlanEvent.picChapterIdEvent) { chapterId ->
            if (chapterId != null) {
                // Any non-null chapter id selects the completed-record pane.
                homeVM.recordTabShowed.postValue(RecordTab.TAB_RESTART_RECORD)
            }
        }

        observe(LifePlanEvent.userRestartLifePlanFirstPay) { isPay ->
            if (isPay == true) { // 支付成功
                homeVM.recordTabShowed.postValue(RecordTab.TAB_RESTART_LIFE)
            }
        }

        // Indicator, selection and the stored index are refreshed on every delivery, even one that
        // repeats the same tab; content switches only on a real change, so a repost does not
        // restart the cross-fade.
        observe(homeVM.recordTabShowed, object : PrimitiveObserver<RecordTab>() {
            override fun onValueChanged(oldOne: RecordTab?, newOne: RecordTab) {
                // Stored before the UI updates, so HealingDataProvider.instance holds the latest
                // tab even when the content switch is skipped.
                HealingDataProvider.instance.homeThirdFragIndex = newOne
                animateIndicatorToTab(newOne)
                updateTabSelection(newOne)
                if (oldOne == newOne) return
                switchContent(newOne)
            }
        })

        observe(BrataTroEvent.lifePlanSeeTomorrow) { todayDay ->
            if ((todayDay ?: 0) > 1) {
                if (homeVM.recordTabShowed.value != RecordTab.TAB_RESTART_LIFE) {
                    homeVM.recordTabShowed.postValue(RecordTab.TAB_RESTART_LIFE)
                }
            }
        }

        // showToDoList acts as a one-shot trigger: null or -1 is idle, and 0 or above runs the
        // flow. It is reset to -1 on the next line outside the coroutine, so the reset is posted
        // before the 100 ms delay ends.
        observe(homeVM.showToDoList) { showTodolist ->
            val type = showTodolist ?: -1
            if (type >= 0) {
                lifecycleScope.launch {
                    // Reborn info is read after this 100 ms pause, not at trigger time.
                    delay(100)
                    val lifeInfo = getLifePlanUserRebornInfo()
                    if (lifeInfo?.isGoing == true) {
                        if (type > 0) {
                            val frag = if (type == 1) {
                                val provider = RouteNavigator.navigate("/lifeplan/todolist") as DialogFragmentProvider?
                                if (provider == null) {
                                    Log.e(
                                        "aRoute",
                                        "route not found: /lifeplan/todolist, target=" + DialogFragmentProvider::class.java.name
                                    )
                                }
                                provider!!.create(this@HomeThirdFrag) {
                                    // The dialog gets the current day number and chapter id, each
                                    // 0 when no reborn info exists.
                                    putInt("extras_arg", getLifePlanUserRebornInfo()?.dayNum ?: 0)
                                    putLong("extras_data", getLifePlanUserRebornInfo()?.chapterId ?: 0L)
                                } as? BaseDialogFragment
                            } else {
                                val provider = RouteNavigator.navigate("/lifeplan/newTodolist") as DialogFragmentProvider?
                                if (provider == null) {
                                    Log.e(
                                        "aRoute",
                                        "route not found: /lifeplan/newTodolist, target=" + DialogFragmentProvider::class.java.name
                                    )
                                }
                                provider!!.create(this@HomeThirdFrag) {
                                    putInt("extras_arg", getLifePlanUserRebornInfo()?.dayNum ?: 0)
                                    putLong("extras_data", getLifePlanUserRebornInfo()?.chapterId ?: 0L)
                                } as? BaseDialogFragment
                            }
                            // The safe cast leaves frag null when the provider returns some other
                            // type, and then nothing is shown.
                            frag?.show(rootActivity)
                        }
                    } else {
                        // With no plan going, this runs the life-tab click handler so its
                        // rebornChapterStatus rules pick the tab. It then opens the landing page
                        // when the plan was bought or completed.
                        binding.tabRestartLife.performClick()
                        //降落页
                        if (getLifePlanUserRebornInfo()?.hasPurchase == 1 || getLifePlanUserRebornInfo()?.isCompleted == true) {
                            navigation(activity, "/lifeplan/open") {
                                withTransition(R.anim.alpha_slow_in, R.anim.alpha_slow_out)
                            }
                        }
                    }
                }
                // Resets the trigger so the same value does not start the flow again.
                homeVM.showToDoList.postValue(-1)
            }
        }

        // The tab is read before afterHealToPage posts, so the default below is chosen only when
        // no tab was set yet and no heal redirect was posted.
        var tab = homeVM.recordTabShowed.value
        // A pending heal result takes priority: afterHealToPage picks the tab, and the default
        // below is skipped.
        if (MoodTalkerEvent.latestEndResult?.isLifePlan != null) {
            afterHealToPage(MoodTalkerEvent.latestEndResult?.isLifePlan)
            return
        }
        if (tab == null) {
            // Default start: TAB_RESTART_LIFE while a plan is going, otherwise TAB_DIARY. It is
            // posted, not applied, so it goes through the same observer as any other change.
            tab = if (getLifePlanUserRebornInfo()?.isGoing == true) {
                RecordTab.TAB_RESTART_LIFE
            } else {
                RecordTab.TAB_DIARY
            }
            homeVM.recordTabShowed.postValue(tab)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // 设置状态栏边距
        val layoutParams = binding.fragUser.layoutParams as ConstraintLayout.LayoutParams
        // Puts the avatar container below the status bar with 14dp of extra spacing.
        layoutParams.topMargin = StatusBarTools.getStatusBarHeightCompat(context) + 14.dp
        binding.fragUser.layoutParams = layoutParams

        @IdRes
        val id = R.id.frag_user
        // Skips the transaction when the container already holds a fragment, for example one the
        // manager restored after recreation, so no second avatar is added.
        childFragmentManager.findFragmentById(id) ?: run {
            childFragmentManager.beginTransaction().apply {
                childFragmentManager.findFragmentById(id)?.let { remove(it) }
                replace(id, userAvatarFrag, null)
            }.commitAllowingStateLoss()
        }
        // Listeners are set after the binding exists; clicks only post tabs or navigate.
        setupTabClickListener()
    }

    private fun initToLifePlan() {
        homeVM.recordTabShowed.postValue(RecordTab.TAB_RESTART_LIFE)
        if (binding.fragLifePlan.visibility != View.VISIBLE) {
            switchContent(RecordTab.TAB_RESTART_LIFE)
        }
        hasInitLifePlan = true
    }

    /**
     * TAB点击事件
     */
    private fun setupTabClickListener() {
        // Any tap here fades the guide bubble out over 500 ms before the tab is chosen.
        binding.tabRestartLife.setOnClickListener {
            binding.guideTv.animate().alpha(0.0f).setDuration(500).start()
            val rebornStatus = getLifePlanUserRebornInfo()?.rebornChapterStatus
            // "inProgress" selects the running plan and "completed" selects the finished record;
            // any other or missing status goes to the else branch.
            when (rebornStatus) {
                "inProgress" -> {       // 进行中
                    homeVM.recordTabShowed.postValue(RecordTab.TAB_RESTART_LIFE)
                }
                "completed" -> {        // 已完成
                    homeVM.recordTabShowed.postValue(RecordTab.TAB_RESTART_RECORD)
                }
                else -> {
                    // With an unknown status, a purchase still selects the record pane; without
                    // one, the landing page opens and the tab stays as it was.
                    if (getLifePlanUserRebornInfo()?.hasPurchase == 1) {
                        homeVM.recordTabShowed.postValue(RecordTab.TAB_RESTART_RECORD)
                    } else {
                        // 引导进降落页
                        navigation(activity, "/lifeplan/open") {
                            withTransition(R.anim.alpha_slow_in, R.anim.alpha_slow_out)
                        }
                    }
                }
            }
        }
        binding.tabDiary.setOnClickListener {
            // The diary tab needs no checks and always posts TAB_DIARY.
            homeVM.recordTabShowed.postValue(RecordTab.TAB_DIARY)
        }
    }

    /**
     * 古早引导指引框
     */
    private var isShow = false;

    /**
     * Kept so onDestroyView can stop the endless wobble.
     */
    private var guideWobbleAnimator: ValueAnimator? = null

    private fun showLifePlanGuide() {
        // isShow limits the bubble to once per fragment instance, even though onResume calls this
        // on every resume.
        if (isShow) return
        // Defaults to 0 when the bubble was never seen, so the 5-day check passes the first time.
        val lastLookTime = migrateUserValue<Long>("life_plan_guide_look", 0)!!
        // 5 days is 432,000,000 ms; a bubble seen at time T can appear again from T + 432,000,000.
        if (System.currentTimeMillis() >= (lastLookTime + 5 * 24 * 60 * 60 * 1000)) {
            val userInfo = getUserInfo() ?: return
            // The user must have been registered for at least 12 hours (43,200,000 ms) and must
            // have healed at least once; missing info hides the bubble.
            val registeredTime = userInfo.registeredTime ?: return
            // 没有超过12小时
            if (registeredTime + 12 * 60 * 60 * 1000L > System.currentTimeMillis()) {
                return
            }
            // 疗愈次数大于0
            val userConf = getUserSpeechConf().value ?: return
            // A null healCount counts as 0 and hides the bubble.
            if ((userConf.healCount ?: 0) <= 0) {
                return
            }
            // 是否已购买重启人生
            val rebornInfo = getLifePlanUserRebornInfo()
            // Shown only to users who have not bought the plan, whose chapter status is missing or
            // "notEnabled", and whose open node is not "purchase".
            if (rebornInfo?.hasPurchase != 1 && (rebornInfo?.rebornChapterStatus == null || rebornInfo?.rebornChapterStatus == "notEnabled") && rebornInfo?.rebornOpenNode != "purchase") {
                val imageView = binding.guideTv
                // Starts transparent at 20% scale, so the pop-in grows from small to full size.
                imageView.alpha = 0f
                imageView.visibility = View.VISIBLE
                // 设置初始缩放
                imageView.scaleX = 0.2f
                imageView.scaleY = 0.2f
                // 创建缩放动画
                val scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 0.2f, 1.0f)
                val scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 0.2f, 1.0f)
                // 创建透明度动画
                val alphaAnimator = ObjectAnimator.ofFloat(imageView, "alpha", 0f, 1f)
                // 创建动画集合
                val animatorSet = AnimatorSet().apply {
                    // Scale and fade run together for 360 ms with deceleration; the wobble starts
                    // only after the pop-in ends.
                    playTogether(scaleX, scaleY, alphaAnimator)
                    duration = 360
                    interpolator = DecelerateInterpolator()
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            startBRWobbleAnim(imageView)
                        }

                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                }
                animatorSet.start()
                // The flag and timestamp are saved as the animation starts, so the 5-day window
                // counts from the moment of display.
                isShow = true
                saveStickyUserValue("life_plan_guide_look", System.currentTimeMillis())
            }
        }
    }

    /**
     * Rotates through 0, -3, 0, 3, 0 degrees once per second at a steady rate and repeats with no
     * end. The pivot is reset to the bottom-right corner on each frame, so it follows the view's
     * current size.
     */
    private fun startBRWobbleAnim(view: View) {
        // 创建晃动动画
        val wobbleAnimator = ValueAnimator.ofFloat(0f, -3f, 0f, 3f, 0f).apply {
            duration = 1000L
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
            addUpdateListener { animator ->
                val rotation = animator.animatedValue as Float
                // 以右下角为旋转中心（晃动效果）
                view.pivotX = view.width.toFloat()
                view.pivotY = view.height.toFloat()
                view.rotation = rotation
            }
        }
        // 启动动画
        wobbleAnimator.start()
        // Only the latest animator is kept; the guard in showLifePlanGuide stops a second one from
        // starting.
        guideWobbleAnimator = wobbleAnimator
    }

    override fun onDestroyView() {
        // Cancelled before super so the endless animator stops updating the view once the view is
        // destroyed.
        guideWobbleAnimator?.cancel()
        guideWobbleAnimator = null
        super.onDestroyView()
    }

    /**
     * 切换内容 - 使用事务避免重复
     */
    private fun switchContent(tabIndex: RecordTab) {
        // Each branch attaches its child fragment if the container is empty, shows the target
        // container and fades it from its current alpha to 1. The other two containers fade to 0
        // over the AnimatorSet's default duration. Starting from current alpha lets an interrupted
        // fade carry on without a jump.
        when (tabIndex) {
            RecordTab.TAB_RESTART_RECORD -> {
                @IdRes
                val id = R.id.fragLifePlanComplete
                childFragmentManager.findFragmentById(id) ?: run {
                    childFragmentManager.beginTransaction().apply {
                        childFragmentManager.findFragmentById(id)?.let { remove(it) }
                        replace(id, planCompleteFra, null)
                    }.commitAllowingStateLoss()
                }
                val animatorSet = AnimatorSet()
                val outOld = ObjectAnimator.ofFloat(
                    binding.fragDiary,
                    "alpha",
                    binding.fragDiary.alpha,
                    0f
                )
                val outOldRestart = ObjectAnimator.ofFloat(
                    binding.fragLifePlan,
                    "alpha",
                    binding.fragLifePlan.alpha,
                    0f
                )
                // Made visible before the fade, or the fade-in would not be seen.
                binding.fragLifePlanComplete.show()
                val con = ObjectAnimator.ofFloat(
                    binding.fragLifePlanComplete,
                    "alpha",
                    binding.fragLifePlanComplete.alpha,
                    1f
                )
                animatorSet.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Hides the other panes only if this tab is still current. Example: tap
                        // diary then quickly restart; this listener then leaves the life pane
                        // visible.
                        if (homeVM.recordTabShowed.value == RecordTab.TAB_RESTART_RECORD) {
                            binding.fragDiary.hide()
                            binding.fragLifePlan.hide()
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }

                })
                animatorSet.playTogether(
                    outOld,
                    outOldRestart,
                    con
                )
                animatorSet.start()
            }

            // Same pattern: fragLifePlan fades in, and the diary and completed panes fade out.
            RecordTab.TAB_RESTART_LIFE -> { // 重启人生
                @IdRes
                val id = R.id.fragLifePlan
                childFragmentManager.findFragmentById(id) ?: run {
                    childFragmentManager.beginTransaction().apply {
                        childFragmentManager.findFragmentById(id)?.let { remove(it) }
                        replace(id, planFra, null)
                    }.commitAllowingStateLoss()
                }
                val animatorSet = AnimatorSet()
                val outOld = ObjectAnimator.ofFloat(
                    binding.fragDiary,
                    "alpha",
                    binding.fragDiary.alpha,
                    0f
                )
                val outOldComplete = ObjectAnimator.ofFloat(
                    binding.fragLifePlanComplete,
                    "alpha",
                    binding.fragLifePlanComplete.alpha,
                    0f
                )
                binding.fragLifePlan.show()
                val con = ObjectAnimator.ofFloat(
                    binding.fragLifePlan,
                    "alpha",
                    binding.fragLifePlan.alpha,
                    1f
                )
                animatorSet.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // The same guard applies, so a later switch is not undone when this fade
                        // ends.
                        if (homeVM.recordTabShowed.value == RecordTab.TAB_RESTART_LIFE) {
                            binding.fragDiary.hide()
                            binding.fragLifePlanComplete.hide()
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }

                })
                animatorSet.playTogether(
                    outOld,
                    outOldComplete,
                    con
                )
                animatorSet.start()
            }

            // Same pattern: fragDiary fades in, and both life-plan panes fade out.
            RecordTab.TAB_DIARY -> {  // 日记记录页面
                @IdRes
                val id = R.id.fragDiary
                childFragmentManager.findFragmentById(id) ?: run {
                    childFragmentManager.beginTransaction().apply {
                        childFragmentManager.findFragmentById(id)?.let { remove(it) }
                        replace(id, recordNewFrag, null)
                    }.commitAllowingStateLoss()
                }

                val animatorSet = AnimatorSet()
                val outOldRestart = ObjectAnimator.ofFloat(
                    binding.fragLifePlan,
                    "alpha",
                    binding.fragLifePlan.alpha,
                    0f
                )
                val outOldComplete = ObjectAnimator.ofFloat(
                    binding.fragLifePlanComplete,
                    "alpha",
                    binding.fragLifePlanComplete.alpha,
                    0f
                )
                binding.fragDiary.show()
                val con = ObjectAnimator.ofFloat(
                    binding.fragDiary,
                    "alpha",
                    binding.fragDiary.alpha,
                    1f
                )
                animatorSet.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Hides the life-plan panes only if the diary is still the current tab.
                        if (homeVM.recordTabShowed.value == RecordTab.TAB_DIARY) {
                            binding.fragLifePlan.hide()
                            binding.fragLifePlanComplete.hide()
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }

                })
                animatorSet.playTogether(
                    outOldRestart,
                    outOldComplete,
                    con
                )
                animatorSet.start()
            }
        }
    }

    /**
     * 更新TAB选中状态
     */
    private fun updateTabSelection(tabIndex: RecordTab) {
        // TAB_RESTART_LIFE and TAB_RESTART_RECORD share one tab button, so either one selects it.
        binding.tabRestartLife.isSelected = tabIndex != RecordTab.TAB_DIARY
        binding.tabDiary.isSelected = tabIndex == RecordTab.TAB_DIARY
    }

    /**
     * Three contents but only two tab buttons; the first two values share the first tab and its
     * indicator slot.
     */
    enum class RecordTab { TAB_RESTART_LIFE, TAB_RESTART_RECORD, TAB_DIARY }
    override fun onResume() {
        super.onResume()
        // The guide check runs 360 ms after resume, off the resume path.
        safeRunOnMainDelay({
            showLifePlanGuide()
        }, 360)
        // Runs on every resume; it posts nothing unless a heal result is still pending.
        afterHealToPage(MoodTalkerEvent.latestEndResult?.isLifePlan)
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrBratatroFragThirdBinding {
        // false leaves attaching to the parent to the fragment framework; viewGroup only supplies
        // layout params.
        return MdrBratatroFragThirdBinding.inflate(inflater, viewGroup, false)
    }
}

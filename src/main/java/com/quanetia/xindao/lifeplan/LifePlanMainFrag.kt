/*
 * Shows a 21-day plan map in a vertical scroll view. It keeps the header title and top card image
 * in step with the week being viewed. Tapping a day opens that day's to-do dialog, a share page,
 * or a lock popup. Detail data comes from the view model's planDetail LiveData, which is refetched
 * with getDetail on resume, on login-config changes and on to-do events, and then feeds the map,
 * the egg, the record button and a one-time scroll to the current day. The fields scrollY,
 * hasScrollTo and statusHeight carry state between the scroll listener, the insets listener, the
 * observers and the popup placement. Event LiveData are reset with a neutral value once handled,
 * so each event acts once.
 */
package com.quanetia.xindao.lifeplan

import android.annotation.SuppressLint
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.widget.NestedScrollView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.cookielib.show
import com.quanetia.ui.clickToScale
import com.quanetia.ui.setOnClick
import com.quanetia.util.dp
import com.quanetia.xindao.entity.ArticleBean
import com.quanetia.xindao.entity.lifeplan.LifePlanDailyTodoListMeta
import com.quanetia.xindao.entity.lifeplan.LifePlanSimpleDetailBean
import com.quanetia.xindao.entity.lifeplan.LifePlanWeekDetailBean
import com.quanetia.xindao.feature.base.ui.dialog.BaseDialogFragment
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.lifeplan.databinding.MdrLifeplanFragMainBinding
import com.quanetia.xindao.lifeplan.preview.LifePlanMapWeekItemView
import com.quanetia.xindao.lifeplan.todolist.LifePlanDayListNewDialog
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.event.BrataTroEvent
import com.quanetia.xindao.route.event.LifePlanEvent
import com.quanetia.xindao.route.path.APathVideo
import com.quanetia.xindao.route.router.base.DialogFragmentProvider
import com.quanetia.xindao.route.router.base.SimpleFragmentProvider
import com.quanetia.xindao.route.util.homeConfig
import com.quanetia.xindao.route.util.loginUserConf

/**
 * The binding comes from getViewBinding. The base class calls initView and then initData, which
 * set up the listeners and the observers.
 */
class LifePlanMainFrag :
    BaseVBindingFrag<MdrLifeplanFragMainBinding>() {

    /**
     * Registers Provider under "/lifeplan/main", so an ARouter lookup of that path builds this
     * fragment through SimpleFragmentProvider.
     */
    @Route(path = "/lifeplan/main")
    class Provider : SimpleFragmentProvider<LifePlanMainFrag>(LifePlanMainFrag::class.java)

    /**
     * Resolved on first access through the base class's getViewModel, so every handler below
     * shares one view model instance.
     */
    private val viewModel by lazy { getViewModel(LifePlanMainVM::class.java) }

    /**
     * Last vertical offset reported by the scroll listener. handleTitleBar reuses it when new
     * detail data arrives, so the title matches the current position without waiting for another
     * scroll.
     */
    private var scrollY = 0

    /**
     * Guards the automatic scroll to the current day. Once scrollToDay or scrollToDayItem sets it,
     * later planDetail updates no longer move the map.
     */
    private var hasScrollTo = false

    override fun onResume() {
        super.onResume()
        // Refetches detail only while rebornChapterStatus is exactly "inProgress". Any other or
        // missing status keeps the last loaded data.
        if (loginUserConf.value?.rebornInfo?.rebornChapterStatus == "inProgress") {
            viewModel.getDetail(loginUserConf.value?.rebornInfo?.chapterId)
        }
    }

    //状态栏高度
    private var statusHeight = 0

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Records the status bar height for the lock popup and pushes clTop below the bar. For
        // example, a 24px bar gives a top margin of 70.dp + 24. The listener returns the insets
        // unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val statusBarsInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            statusHeight = statusBarsInsets.top
            binding.clTop.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // 顶部间距为 70dp 加状态栏高度
                topMargin = 70.dp + statusBarsInsets.top
            }
            insets
        }
        binding.planMapView.setEdgeToEdgeEnabled(true)


        // Starts with the week 1 card until the first title update picks the card for the scroll
        // position.
        binding.ivTop.setImageResource(R.drawable.lifeplan_main_card_1)
        // Stores the offset before updating the title, because handleTitleBar reads the stored
        // value later.
        binding.planMapScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            this.scrollY = scrollY
            updateTitleBasedOnScrollPosition(scrollY)
        })



        binding.clMoYun.setOnClickListener {
            it.clickToScale()
            // Shown with the child fragment manager, so the dialog is tied to this fragment's
            // lifecycle.
            LifePlanMoYuDialog().showByFM(childFragmentManager)
        }
        binding.clTop.setOnClickListener {
            LifePlanCalendarAct.start(requireActivity(), null, 0)
        }
        binding.clKabao.setOnClickListener {
            it.clickToScale()
            // When no detail is loaded, the day number defaults to 0 and the chapter id to 0L.
            val planDayNum = viewModel.planDetail.value?.dayNum ?: 0
            LifePlanOpenCardShareDialog.newInstance(
                getLifePlanUserRebornInfo()?.chapterId ?: 0L,
                planDayNum
            ).showByFM(childFragmentManager)
        }
        binding.btnRecord.setOnClick {
            it.clickToScale()
            navigation("/lifeplan/record")
        }


        // detailDayNum is the current progress day. A null clicked item becomes day 0 with version
        // "v1" and progress 0. For example, with progress 3, tapping day 5 shows the lock popup,
        // while tapping day 2 opens that day's list.
        binding.planMapView.setOnDayClickListener { view, clickedDayItem ->
            val detailDayNum = viewModel.planDetail.value?.dayNum ?: 0
            val clickedDayNum = clickedDayItem?.dayNum ?: 0
            val dayVersion = clickedDayItem?.version ?: "v1"
            val taskProgress = clickedDayItem?.taskProgress ?: 0

            val chapterId = getLifePlanUserRebornInfo()?.chapterId ?: 0L


            //当前进度为 0 时点击第一天的任务清单
            if (detailDayNum == 0 && clickedDayNum == 1) {
                // With no progress yet, only day 1 opens. "v1" days use the original list dialog.
                // Any other version uses the share page once taskProgress reaches 9 and the new
                // list dialog below that. In this branch the share meta is built without the "v2"
                // argument.
                if (dayVersion == "v1") {
                    LifePlanDayListDialog.newInstance(chapterId, clickedDayNum)
                        .show(rootActivity)
                } else {
                    if (taskProgress >= 9) {
                        LifePlanToDoListShareFrag.newInstance(
                            LifePlanDailyTodoListMeta(
                                clickedDayItem?.dailyTopic,
                                clickedDayNum
                            )
                        ).show(rootActivity, quick = true, now = true)
                    } else {
                        LifePlanDayListNewDialog.newInstance(chapterId, clickedDayNum)
                            .show(rootActivity)
                    }
                }
            } else {
                //点击未解锁的任务清单，点击弹窗展示日期和主题
                if (clickedDayNum > detailDayNum) {
                    // Days past the current progress are locked. With progress 0 this includes
                    // every day above 1, because 2 > 0.
                    showPopupAtLocation(
                        view,
                        clickedDayItem,
                        detailDayNum
                    )
                } else {
                    // Same version split as the day 1 case, but the share meta passes "v2". A null
                    // item with progress 0 arrives here as day 0, because 0 is not greater than 0.
                    if (dayVersion == "v1") {
                        LifePlanDayListDialog.newInstance(chapterId, clickedDayNum).show(rootActivity)
                    } else {
                        if (taskProgress >= 9) {
                            LifePlanToDoListShareFrag.newInstance(
                                LifePlanDailyTodoListMeta(
                                    clickedDayItem?.dailyTopic,
                                    clickedDayNum,
                                    "v2"
                                )
                            ).show(rootActivity, quick = true, now = true)
                        } else {
                            LifePlanDayListNewDialog.newInstance(chapterId, clickedDayNum)
                                .show(rootActivity)
                        }
                    }
                }
            }
        }

        binding.clXiaozujian.setOnClickListener {
            it.clickToScale()
            // Wraps the configured rebornWidgetUrl as the videoUrl of an ArticleBean with an empty
            // first argument, then opens it as a video detail.
            val url = homeConfig.value?.rebornWidgetUrl
            val article = ArticleBean("", videoUrl = url)
            APathVideo.jumpDetail(activity, article)
        }

        // Binds the egg taps and long presses once the week views exist, then switches the map to
        // the GOING display type.
        handleEggClick()
        binding.planMapView.mapType = MapShowType.GOING

    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // A null detail is ignored, so the map keeps whatever it last showed.
        observe(viewModel.planDetail) {

            if (it == null) {
                return@observe
            }

            // Maps the progress day to its week, for example day 10 to week 2. The map uses it to
            // decide which week's egg to show.
            val weekNum = weekNum(it.dayNum)

            binding.planMapView.setData(it.trajectoryInfoList, true)

            //蛋
            val eggs =
                homeConfig.value?.eggs?.find { item -> item.eggId == it.eggId.toString() }
            // Matches a config egg by comparing each eggId string with the detail's eggId
            // converted to a string. The map falls back to "bear" when nothing matches or the
            // match has no eggUid.
            binding.planMapView.setEgg(
                if (eggs == null) "bear"
                else eggs.eggUid ?: "bear"
            )

            //取标题
            handleTitleBar(it)

            //隐藏显示彩蛋
            binding.planMapView.handleEggShowHide(weekNum)

            // Visible only when hasOtherChapter converts to 1. Any other value, or null, hides the
            // record button.
            binding.btnRecord.isVisible = it.hasOtherChapter?.toInt() == 1

            // Only the first non-null detail scrolls. Later refreshes leave the user's position
            // alone because of hasScrollTo.
            scrollToDay(it.dayNum)
        }
        observe(loginUserConf) {
            // Only a going plan shows clMoYun and loads detail. Otherwise the visibility and data
            // stay unchanged.
            if (it?.rebornInfo?.isGoing == true) {

                binding.clMoYun.visibility = View.VISIBLE

                viewModel.getDetail(it.rebornInfo?.chapterId)
            }
        }

        // Posts false first, so a later re-observation does not replay the restart. Then the map
        // is reset, marked real and animated in. When the animation reports week 1, the letter
        // dialog opens with style 1 and a null argument.
        observe(LifePlanEvent.userRestartLifePlanFirstPay) { status ->
            if (status == true) {
                LifePlanEvent.userRestartLifePlanFirstPay.postValue(false)
                binding.planMapView.resetView()
                binding.planMapView.setIsReal()
                binding.planMapView.animateAppear { week, _ ->
                    if (week == 1) {
                        // The letter page is resolved by path at runtime, so this screen does not
                        // depend on that page's class directly.
                        val letterProvider =
                            ARouter.getInstance().build("/lifeplan/letter").navigation()
                        if (letterProvider == null) {
                            Log.e(
                                "aRoute",
                                "route not found: /lifeplan/letter, target=${DialogFragmentProvider::class.java.name}"
                            )
                        }
                        // The created fragment is shown only if it is a BaseDialogFragment.
                        val frag = (letterProvider as DialogFragmentProvider).create(this) {
                            putInt("extras_style", 1)
                            putString("extras_arg", null)
                        }
                        (frag as? BaseDialogFragment)?.show(requireActivity())
                    }

                }
            }
        }

        // Any to-do completion refetches detail for the chapter currently in the login config.
        observe(LifePlanEvent.completeTodolist) {
            val chapterId = loginUserConf.value?.rebornInfo?.chapterId
            //重新拉接口
            viewModel.getDetail(chapterId)

        }

        // A state change reloads detail the same way as a completion.
        observe(LifePlanEvent.changeTodoListState) {
            val chapterId = loginUserConf.value?.rebornInfo?.chapterId
            //重新拉接口
            viewModel.getDetail(chapterId)
        }

        observe(BrataTroEvent.lifePlanSeeTomorrow) {
            val dayNum = it ?: 0
            // Only values above 1 are acted on, so 0 (the reset value) and 1 are ignored. The
            // event is cleared before the scroll, and scrollToDayItem then also clicks the day.
            if (dayNum > 1) {
                BrataTroEvent.lifePlanSeeTomorrow.postValue(0)
                scrollToDayItem(dayNum)
            }
        }
        observe(BrataTroEvent.lifePlanSeeNextWeek) {
            val dayNum = it ?: 0
            // Same consume-then-act pattern as lifePlanSeeTomorrow, but it scrolls without
            // clicking.
            if (dayNum > 1) {
                BrataTroEvent.lifePlanSeeNextWeek.postValue(0)
                scrollToWeekItem(dayNum)
            }
        }

    }

    private fun handleEggClick() {

        // Each of the three week views has its own eggView. All three get the same tap and
        // long-press handling.
        val week1View = binding.planMapView.weekView1
        val week2View = binding.planMapView.weekView2
        val week3View = binding.planMapView.weekView3

        val eggView1 = week1View.findViewById<ImageView>(R.id.eggView)
        val eggView2 = week2View.findViewById<ImageView>(R.id.eggView)
        val eggView3 = week3View.findViewById<ImageView>(R.id.eggView)

        // Rotates urgeLinkList: the head is shown and moved to the tail, so repeated taps cycle in
        // order. For example, [a,b,c] shows a and leaves [b,c,a]. When the list is empty, the tap
        // only requests urges for planDayDetail's day and shows nothing.
        fun onEggClick(week: LifePlanMapWeekItemView) {
            if (viewModel.urgeLinkList.isNotEmpty()) {
                val popped = viewModel.urgeLinkList.removeFirst()
                viewModel.urgeLinkList.addLast(popped)
                week.showEggSay(popped.urge.toString())
            } else {
                viewModel.planDayDetail.value?.dayNum?.let {
                    viewModel.getUrge(it.toInt())
                }
            }
        }

        fun bindClick(eggImage: ImageView, week: LifePlanMapWeekItemView) {
            eggImage.setOnClickListener {
                onEggClick(week)
            }
        }

        // A long press picks an egg through LifePlanDaySelectionDialog and applies it to the map.
        // Returning true consumes the press, so the tap handler does not also fire.
        fun bindLongClick(eggImage: ImageView) {
            eggImage.setOnLongClickListener {
                // 创建Dialog并显示
                val dialog = LifePlanDaySelectionDialog()
                dialog.selection = {
                    binding.planMapView.setEgg(it)
                }
                dialog.showByFM(childFragmentManager)
                //长按
                true
            }
        }

        bindClick(eggView1, week1View)
        bindClick(eggView2, week2View)
        bindClick(eggView3, week3View)

        bindLongClick(eggView1)
        bindLongClick(eggView2)
        bindLongClick(eggView3)
    }


    /**
     * Refreshes the title from the stored scroll offset, because a new detail can change the plan
     * name and week titles.
     */
    private fun handleTitleBar(it: LifePlanSimpleDetailBean) {
        weekNum(it.dayNum)

        updateTitleBasedOnScrollPosition(this@LifePlanMainFrag.scrollY)
    }

    private fun handleTitleBarScroll(it: LifePlanSimpleDetailBean, currentCardWeek: Int) {
        // Rewrites the header only when the displayed week number differs, so scroll events within
        // one week do nothing. The description comes from weekTitles at index week - 1, for
        // example index 1 for week 2. A null list gives no description.
        if (currentCardWeek.toString() != binding.ivTopTitle3.text) {
            binding.ivTopTitle2.text = "第"
            binding.ivTopTitle4.text = "周"
            binding.ivTopTitle.text = it.planName
            binding.ivTopTitle3.text = currentCardWeek.toString()
            binding.ivTopDesc.text = it.weekTitles?.get(currentCardWeek - 1)
        }
    }

    /**
     * 如果还没滑到今天，则立即滑到今天
     */
    private fun scrollToDay(dayNum: Int?) {
        // Runs at most once per fragment instance. A null or zero day still sets the flag but does
        // not scroll.
        if (hasScrollTo) {
            return
        }
        hasScrollTo = true
        if ((dayNum ?: 0) > 0) {
            // Scrolls without clicking, so loading the screen does not open a dialog.
            scrollToDayItem(dayNum!!, false)
        }
    }

    /**
     * Scrolls to a day item and optionally performs a click on it.
     *
     * @param taskDayNum The day number to scroll to
     * @param needClick Whether to click the day item after scrolling
     */
    private fun scrollToDayItem(taskDayNum: Int, needClick: Boolean = true) {
        // Setting the flag here also stops a later scrollToDay from overriding an event-driven
        // scroll.
        hasScrollTo = true
        // Clamp taskDayNum into 1..21
        val validDayNum = taskDayNum.coerceIn(1, 21)

        // Posted so that view positions are read after layout. Any lookup failure is printed, and
        // the scroll is skipped.
        binding.planMapView.post {
            try {
                // Calculate which week view and day position
                val scrollView = binding.planMapScrollView
                // Splits the clamped day into week and weekday. For example, day 10 gives (9)/7+1
                // = 2 and 9%7+1 = 3, which is weekDay3 of weekView2. Day 21 gives week 3, day 7.
                val weekNum = (validDayNum - 1) / 7 + 1
                val dayOfWeek = (validDayNum - 1) % 7 + 1

                // Get reference to appropriate week view
                val weekView = when (weekNum) {
                    1 -> binding.planMapView.weekView1
                    2 -> binding.planMapView.weekView2
                    else -> binding.planMapView.weekView3
                }

                // Get reference to the specific day view within the week
                val dayView = when (dayOfWeek) {
                    1 -> weekView.findViewById<View>(R.id.weekDay1)
                    2 -> weekView.findViewById<View>(R.id.weekDay2)
                    3 -> weekView.findViewById<View>(R.id.weekDay3)
                    4 -> weekView.findViewById<View>(R.id.weekDay4)
                    5 -> weekView.findViewById<View>(R.id.weekDay5)
                    6 -> weekView.findViewById<View>(R.id.weekDay6)
                    else -> weekView.findViewById<View>(R.id.weekDay7)
                }

                // Calculate scroll position
                dayView?.let { day ->
                    val location = IntArray(2)
                    val scrollViewLocation = IntArray(2)

                    // Get the location of the day view in the window
                    day.getLocationInWindow(location)

                    // Get the location of the scroll view in the window
                    scrollView.getLocationInWindow(scrollViewLocation)

                    // Calculate the target Y position - center the day view in the visible area
                    val scrollViewHeight = scrollView.height
                    val scrollViewCenterY = scrollViewLocation[1] + scrollViewHeight / 2

                    // 获取当前滚动位置
                    val currentScrollY = scrollView.scrollY

                    // 计算需要滚动的距离
                    val targetY = location[1] - scrollViewCenterY + currentScrollY

                    // 确保不滚动过度
                    val maxScrollY = (binding.planMapView.measuredHeight - scrollView.height).coerceAtLeast(0)
                    // Converts the day's window position into a scroll offset that puts the day's
                    // top at the viewport centre. For example, day top 1200, scroll view top 100
                    // and height 800 give centre 500. With a current offset of 300 the target is
                    // 1000, clamped to 0 through (map height minus viewport height).
                    val finalScrollY = targetY.coerceIn(0, maxScrollY)

                    scrollView.smoothScrollTo(0, finalScrollY)

                    // 延迟执行点击事件
                    if (needClick) {
                        // The click is delayed 200 ms, so it fires after the smooth scroll has
                        // started rather than before.
                        safeRunOnMainDelay({
                            dayView.performClick()
                        }, 200)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Uses the same placement maths as scrollToDayItem, but never clicks and does not set
     * hasScrollTo.
     */
    private fun scrollToWeekItem(taskDayNum: Int) {
        // Clamp taskDayNum into 1..21
        val validDayNum = taskDayNum.coerceIn(1, 21)
        binding.planMapView.post {
            try {
                // Calculate which week view and day position
                val scrollView = binding.planMapScrollView
                val weekNum = (validDayNum - 1) / 7 + 1
                val dayOfWeek = (validDayNum - 1) % 7 + 1

                // Get reference to appropriate week view
                val weekView = when (weekNum) {
                    1 -> binding.planMapView.weekView1
                    2 -> binding.planMapView.weekView2
                    else -> binding.planMapView.weekView3
                }

                // Get reference to the specific day view within the week
                val dayView = when (dayOfWeek) {
                    1 -> weekView.findViewById<View>(R.id.weekDay1)
                    2 -> weekView.findViewById<View>(R.id.weekDay2)
                    3 -> weekView.findViewById<View>(R.id.weekDay3)
                    4 -> weekView.findViewById<View>(R.id.weekDay4)
                    5 -> weekView.findViewById<View>(R.id.weekDay5)
                    6 -> weekView.findViewById<View>(R.id.weekDay6)
                    else -> weekView.findViewById<View>(R.id.weekDay7)
                }

                // Calculate scroll position
                dayView?.let { day ->
                    val location = IntArray(2)
                    val scrollViewLocation = IntArray(2)

                    // Get the location of the day view in the window
                    day.getLocationInWindow(location)

                    // Get the location of the scroll view in the window
                    scrollView.getLocationInWindow(scrollViewLocation)

                    // Calculate the target Y position - center the day view in the visible area
                    val scrollViewHeight = scrollView.height
                    val scrollViewCenterY = scrollViewLocation[1] + scrollViewHeight / 2

                    // 获取当前滚动位置
                    val currentScrollY = scrollView.scrollY

                    // 计算需要滚动的距离
                    val targetY = location[1] - scrollViewCenterY + currentScrollY

                    // 确保不滚动过度
                    val maxScrollY = (binding.planMapView.measuredHeight - scrollView.height).coerceAtLeast(0)
                    val finalScrollY = targetY.coerceIn(0, maxScrollY)

                    scrollView.smoothScrollTo(0, finalScrollY)
                    // Only exits the posted block; nothing else follows the scroll.
                    return@post
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Posted, so the week tops are read after layout. The tops are offsets inside the map view, so
     * they can be compared directly with the scroll offset.
     */
    private fun updateTitleBasedOnScrollPosition(scrollY: Int) {
        //改变title
        binding.planMapView.post {
            try {
                val week1View =
                    binding.planMapView.findViewById<LifePlanMapWeekItemView>(R.id.weekView1)
                val week2View =
                    binding.planMapView.findViewById<LifePlanMapWeekItemView>(R.id.weekView2)
                val week3View =
                    binding.planMapView.findViewById<LifePlanMapWeekItemView>(R.id.weekView3)

                // Get the view positions relative to the map view
                val week1Top = week1View.top
                val week2Top = week2View.top
                val week3Top = week3View.top

                // Determine visible cards based on scroll position
                val viewportHeight = binding.planMapScrollView.height
                val viewportTop = scrollY
                // The reference point sits a quarter of the viewport below the top. For example, a
                // viewport of 2000 at offset 1000 gives 1500. With week 2 starting at 1400 and
                // week 3 at 2800, week 2's title and card 2 are shown.
                val viewportCenter = viewportTop + viewportHeight / 4

                when {
                    viewportCenter >= week3Top -> {
                        val planDetailVm = viewModel.planDetail.value
                        handleTitleBarScroll(planDetailVm, 3)
                        binding.ivTop.setImageResource(R.drawable.lifeplan_main_card_3)
                    }

                    viewportCenter >= week2Top -> {
                        val planDetailVm = viewModel.planDetail.value
                        handleTitleBarScroll(planDetailVm, 2)
                        binding.ivTop.setImageResource(R.drawable.lifeplan_main_card_2)
                    }

                    else -> {
                        val planDetailVm = viewModel.planDetail.value
                        handleTitleBarScroll(planDetailVm, 1)
                        binding.ivTop.setImageResource(R.drawable.lifeplan_main_card_1)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Days above 21 still give week 3, and zero or negative days give week 1.
     */
    private fun weekNum(tmpDayNum: Int?): Int {
        val dayNum = tmpDayNum ?: 1
        return when {
            // Days 1-7 are week 1, 8-14 week 2 and 15-21 week 3. A null day is treated as day 1,
            // so it falls in week 1.
            dayNum >= 15 -> 3
            dayNum >= 8 -> 2
            else -> 1
        }
    }

    /**
     * Builds a focusable full-screen popup with a transparent background. Its content card is
     * placed below or above the tapped day once the card has been measured.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun showPopupAtLocation(anchorView: View, data: LifePlanWeekDetailBean?, today: Int) {
        // 获取布局填充器并填充布局
        val inflater = LayoutInflater.from(anchorView.context)
        val popupView = inflater.inflate(R.layout.mdr_lifeplan_dialog_lock, null)

        val tvDay = popupView.findViewById<TextView>(R.id.tvDay)
        val tvContent = popupView.findViewById<TextView>(R.id.tvContent)
        val tvConfirm = popupView.findViewById<TextView>(R.id.tvConfirm)
        val clContent = popupView.findViewById<View>(R.id.clContent)
        val topView = popupView.findViewById<View>(R.id.topView)
        val bottomView = popupView.findViewById<View>(R.id.bottomView)

        // Shows "Day.N" and the day's topic. The confirm text reads the current day from the login
        // config. Only the day exactly one after it says it unlocks tomorrow: with current day 4,
        // day 5 gets that text and day 6 gets the locked text.
        tvDay?.text = "Day.${data?.dayNum}"
        tvContent?.text = data?.dailyTopic
        val dayNum = loginUserConf.value?.rebornInfo?.dayNum ?: 0
        tvConfirm?.text = if ((data?.dayNum ?: 0) == dayNum + 1) "明天 7:30 解锁" else "未解锁"

        // 创建PopupWindow
        val popupWindow = PopupWindow(
            popupView,
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT,
            true
        )

        // 设置背景和交互
        popupWindow.setBackgroundDrawable(ColorDrawable(0))
        // The popup fills the screen, so taps beside the card land on popupView and are handled by
        // its touch listener below.
        popupWindow.isOutsideTouchable = true
        popupWindow.isTouchable = true

        // 点击弹窗外部关闭弹窗
        popupView.setOnTouchListener { _, event ->
            val rect = Rect()
            // Any touch outside the card's on-screen bounds dismisses the popup and consumes the
            // event. Touches inside the card pass through. Missing coordinates count as 0.
            clContent?.getGlobalVisibleRect(rect)

            // 如果点击在弹窗外部，关闭弹窗
            if (!rect.contains(event?.rawX?.toInt() ?: 0, event?.rawY?.toInt() ?: 0)) {
                popupWindow.dismiss()
                true
            } else {
                false
            }
        }

        // 获取anchor view的位置信息
        val location = IntArray(2)
        // Anchor coordinates are taken in screen space, to match the screen height used for the
        // fit check.
        anchorView.getLocationOnScreen(location)

        val mdrLifeplanTrackAnchorViewTop = location[1] // anchor view的顶部位置
        val mdrLifeplanTrackAnchorViewHeight = anchorView.height // anchor view的高度
        val mdrLifeplanTrackAnchorViewLeft = location[0] // anchor view的左侧位置
        val mdrLifeplanTrackAnchorViewWidth = anchorView.width // anchor view的宽度
        val anchorViewCenterX = mdrLifeplanTrackAnchorViewLeft + mdrLifeplanTrackAnchorViewWidth / 2 //anchor view的中心点位置坐标

        // 屏幕高度
        val screenHeight = requireActivity().resources.displayMetrics.heightPixels

        // anchor view的根视图
        val parentView = anchorView.rootView
        // The popup is shown at the origin only when the root is a ViewGroup. Placement and the
        // fade-in happen in the posted block, after the card has a measured height.
        if (parentView is ViewGroup) {
            popupWindow.showAtLocation(
                parentView,
                Gravity.NO_GRAVITY,  // 不设置重力，使用绝对坐标
                0,
                0
            )

            // 测量弹窗内容以确定其位置
            popupView.post {
                // Places the card below the anchor if it fits, otherwise above. For example,
                // anchor top 1500, height 100 and card 400 give 2000, which fits a 2200 screen, so
                // the top margin is 1600 - statusHeight. The arrow view is shown on the side
                // facing the anchor.
                val clContentlm = clContent?.layoutParams as? ConstraintLayout.LayoutParams
                if (clContentlm != null) {
                    val contentHeight = clContent.height

                    // 计算垂直位置
                    if (mdrLifeplanTrackAnchorViewTop + mdrLifeplanTrackAnchorViewHeight + contentHeight <= screenHeight) {
                        // 下方空间足够，则显示在下方
                        clContentlm.topMargin = (mdrLifeplanTrackAnchorViewTop + mdrLifeplanTrackAnchorViewHeight) - statusHeight
                        topView?.show()
                        bottomView?.hide()
                    } else {
                        // 下方空间不足，则显示在上方
                        clContentlm.topMargin = mdrLifeplanTrackAnchorViewTop - contentHeight - statusHeight
                        topView?.hide()
                        bottomView?.show()
                    }

                    // 计算水平位置中心点
                    val contentWidth = popupView.width
                    var popupLeft = anchorViewCenterX - (contentWidth / 2)

                    val topViewLm = topView?.layoutParams as? ConstraintLayout.LayoutParams
                    val bottomViewlm = bottomView?.layoutParams as? ConstraintLayout.LayoutParams
                    // Both arrows are offset 10dp right of the anchor's left edge, whichever of
                    // them is currently visible.
                    if (topViewLm != null) {
                        // 箭头相对 anchor view 左侧偏移 10dp
                        topViewLm.leftMargin = location[0] + 10.dp
                        topView.layoutParams = topViewLm
                    }
                    if (bottomViewlm != null) {
                        bottomViewlm.leftMargin = location[0] + 10.dp
                        bottomView.layoutParams = bottomViewlm
                    }
                    // Reassigning the layout params makes the new margins take effect.
                    clContent.layoutParams = clContentlm
                }

                // 淡入动画
                clContent?.animate()?.alpha(1f)?.setDuration(500)?.start()
            }
        }
    }


    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrLifeplanFragMainBinding {
        // Inflated without attaching, so the base fragment can return the root as its view.
        return MdrLifeplanFragMainBinding.inflate(inflater, container, false)
    }
}

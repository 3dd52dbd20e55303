/*
 * Shows a pull-to-refresh page of speech session records, drawn by a Compose view, with a weekly
 * mood header, a discount child fragment and a one-time guide animation. The list view model's
 * LiveData is observed in initData and copied into Compose state fields, and recomposition passes
 * them to HomeRecordComposeView. That view's callbacks lead back here to open navigation routes
 * and dialogs, delete records, load more pages and save last-seen values under "healRecord@" keys.
 * Those saved values seed the state the next time the fragment is created. List loading waits for
 * mainVM.healRecordShowed and the one-shot needRefresh flag; onResume either shows the first-visit
 * guide dialog and loads when it is dismissed, or loads at once.
 */
package com.quanetia.moodtalker.record

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.animator.alphaHide
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.cookielib.makeFree
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.observeForever
import com.quanetia.loading.DisplayState
import com.quanetia.moodtalker.bratatro.HomePage
import com.quanetia.moodtalker.bratatro.HomeThirdFrag
import com.quanetia.moodtalker.bratatro.HouseVM
import com.quanetia.moodtalker.bratatro.report.ThreeReportDialog
import com.quanetia.moodtalker.record.compose.HomeRecordComposeView
import com.quanetia.moodtalker.record.databinding.MdrRecordFragHomeNewRecordBinding
import com.quanetia.moodtalker.record.dialog.OperateConfirmDialog
import com.quanetia.moodtalker.record.dialog.RecordGuideDialog
import com.quanetia.moodtalker.record.dialog.RecordThemeEditDialog
import com.quanetia.storage.saveUserValue
import com.quanetia.storage.userValue
import com.quanetia.util.dp
import com.quanetia.util.json.toJson
import com.quanetia.widgets.svga.PagAnimationView
import com.quanetia.xindao.entity.speech.HealingWeekReportDetail
import com.quanetia.xindao.entity.speech.SpeechSessionMetaBean
import com.quanetia.xindao.entity.speech.SpeechWeekMoodBean
import com.quanetia.xindao.feature.base.goHealEditor
import com.quanetia.xindao.feature.base.ui.dialog.BaseDialogFragment
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.viewmodel.ExchangeDataVM
import com.quanetia.xindao.feature.base.viewmodel.LoadState
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM
import com.quanetia.xindao.route.key.KeyHomeGuide
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.router.base.DialogFragmentProvider
import com.quanetia.xindao.route.router.base.SimpleFragmentProvider
import com.quanetia.xindao.route.util.event
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider
import java.util.Calendar
import kotlinx.coroutines.delay

/**
 * 说明：心声页面
 */
class HomeRecordNewFrag : BaseVBindingFrag<MdrRecordFragHomeNewRecordBinding>() {

    /**
     * Registers a provider under this route path so other modules can create the fragment by path
     * alone.
     */
    @Route(path = "/record/homeNewFrag")
    class Provider : SimpleFragmentProvider<HomeRecordNewFrag>(HomeRecordNewFrag::class.java)

    /**
     * Fragment-scoped view model whose list, loadingState, loadMoreState, newWeekMood and
     * userGoalText feed the state fields below.
     */
    private val viewModel by lazy {
        getViewModel(HomeRecordListVM::class.java)
    }

    /**
     * Activity-scoped, so it is shared with sibling fragments; its healRecordShowed flag gates
     * every list load and the guide.
     */
    private val mainVM by lazy {
        rootActivity.getViewModel(HouseVM::class.java)
    }

    /**
     * Activity-scoped exchange channel; its childVisibleEvent is used here only to request a list
     * reload.
     */
    private val childExchangeVM by lazy {
        rootActivity.getViewModel(ExchangeDataVM::class.java)
    }

    private val statusVM by lazy {
        rootActivity.getViewModel(StatusListenerVM::class.java)
    }

    /**
     * One-shot load flag that starts true, so the first visible moment loads; checkLoadData clears
     * it and the exchange event sets it again while the page is hidden.
     */
    private var needRefresh = true

    /**
     * Loads at most once for each time needRefresh is set, so several tab or page changes in a row
     * start only one initData(true).
     */
    private fun checkLoadData() {
        if (needRefresh) {
            needRefresh = false
            viewModel.initData(true)
        }
    }

    /**
     * Compose state fields: assigning any of them recomposes HomeRecordComposeView, which reads
     * them inside setContent.
     */
    private var dataEmpty by mutableStateOf(false)

    private var userGoalText by mutableStateOf("")

    /**
     * The last* fields are seeded from saved user values when the fragment is constructed, and the
     * composable callbacks update them and write them back.
     */
    private var lastReadId by mutableStateOf(getLastRead())

    private var lastMoodId by mutableStateOf(getLastWeekMoodId())

    private var lastMoodMsg by mutableStateOf(getLastWeekMoodMsg())

    private var lastGoal by mutableStateOf(getLastThemeText())

    private var lastScore by mutableStateOf(getLastPleasure())

    // 心声记录列表
    private val speechMetaBeanList = mutableStateListOf<SpeechSessionMetaBean>()

    /**
     * Newest week mood from the view model; it stays null until loadWeekMood delivers a value.
     */
    private var speechWeekMood by mutableStateOf<SpeechWeekMoodBean?>(null)

    var dataTitleShow by mutableStateOf(false)

    // 0 无动画 1.初始动画
    private var aniType by mutableIntStateOf(1)

    // 系统导航栏高度
    private var navigationBarBottom by mutableIntStateOf(0)
    /**
     * Toggled by the composable's isRefreshing callback and read by the ScrollBoundaryDecider, so
     * a pull starts a refresh only when the list allows it.
     */
    private var canRefresh = true

    /**
     * Resolved through the router only when initView finds the fragDiscount container empty.
     */
    private val discountTime by lazy {
        val provider = ARouter.getInstance().build("/vip/discountFrag").navigation()
        if (provider == null) {
            Log.e("aRoute", "route not found: /vip/discountFrag, target=${SimpleFragmentProvider::class.java.name}")
        }
        (provider as SimpleFragmentProvider<*>?)!!.create(this) as Fragment
    }

    /**
     * Shared instance that getCurSunday changes on every call; the Saturday helper uses its own
     * Calendar.
     */
    private val calendar by lazy { Calendar.getInstance() }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Top margin equals 48dp converted to pixels plus the reported status bar height, so the
        // content sits below the status bar and a 48dp header.
        observe(statusVM.statusHeight) { statusHeight ->
            binding.run {
                val marginParams = llContent.layoutParams as ViewGroup.MarginLayoutParams
                marginParams.topMargin = 48.dp + statusHeight
                llContent.layoutParams = marginParams
            }
        }
        // The whole list is replaced (clear, then addAll), so the Compose list always mirrors the
        // latest view model list, and a successful refresh is ended.
        observe(viewModel.list) {
            dataEmpty = it.isNullOrEmpty()
            speechMetaBeanList.clear()
            speechMetaBeanList.addAll(it!!)
            // The title shows only when the newest record starts after this week's Sunday midnight
            // and is not type 4 or 5, which clickItem opens as report dialogs.
            dataTitleShow = (speechMetaBeanList.isNotEmpty()
                    && speechMetaBeanList.first().startTimestamp.toLong() > getCurSunday()
                    && speechMetaBeanList.first().type != 4 && speechMetaBeanList.first().type != 5)
            binding.refresh.finishRefresh(true)
        }
        // A failed initial load or a failed page load ends the refresh indicator with failure
        // instead of leaving it spinning.
        observe(viewModel.loadingState) {
            if (it?.state == DisplayState.ERROR) {
                binding.refresh.finishRefresh(false)
            }
        }
        observe(viewModel.loadMoreState) {
            if (it == LoadState.FAIL) {
                binding.refresh.finishRefresh(false)
            }
        }
        observe(viewModel.newWeekMood) { newWeekMood ->
            speechWeekMood = newWeekMood
        }
        // Repeated and null values are ignored; lastGoal changes only when an earlier value
        // existed, so the first delivery keeps the saved theme and the view can compare it with
        // the current goal.
        observe(viewModel.userGoalText, object : PrimitiveObserver<String?>() {
            override fun onValueChanged(oldOne: String?, newOne: String?) {
                if (oldOne == newOne || newOne == null) return
                userGoalText = newOne
                if (oldOne != null) {
                    lastGoal = newOne
                }
            }
        })

        // Reacts only to the "showTalkerMemory" key with a Pair payload whose second value is
        // true: it reloads now when the record page is showing, otherwise it marks needRefresh for
        // the next checkLoadData.
        observeForever(childExchangeVM.childVisibleEvent) {
            if (it?.first != "showTalkerMemory") return@observeForever
            if ((it.second as? Pair<*, *>)?.second == true) {
                if (mainVM.healRecordShowed) {
                    viewModel.initData(false)
                } else {
                    needRefresh = true
                }
            }
        }
        // A tab change and a page change both trigger checkLoadData, but only when the value
        // really changed and the record page is showing.
        observe(mainVM.recordTabShowed, object : PrimitiveObserver<HomeThirdFrag.RecordTab>() {
            override fun onValueChanged(oldOne: HomeThirdFrag.RecordTab?, newOne: HomeThirdFrag.RecordTab) {
                if (oldOne != newOne && mainVM.healRecordShowed) {
                    checkLoadData()
                }
            }
        })
        observe(mainVM.showPage, object : PrimitiveObserver<HomePage>() {
            override fun onValueChanged(oldOne: HomePage?, newOne: HomePage) {
                if (oldOne != newOne && mainVM.healRecordShowed) {
                    checkLoadData()
                }
            }
        })
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.run {
            // A manual pull reloads both the week mood and the list.
            refresh.setOnRefreshListener {
                viewModel.loadWeekMood()
                viewModel.initData(false)
            }
            // Adds the discount fragment only when the container is empty, so a restored fragment
            // does not receive a second copy; commitAllowingStateLoss lets the commit run even
            // after state has been saved.
            childFragmentManager.findFragmentById(R.id.fragDiscount).let {
                if (it == null) {
                    /*优惠时间*/
                    childFragmentManager.beginTransaction().run {
                        it?.let { remove(it) }
                        replace(R.id.fragDiscount, discountTime)
                        commitAllowingStateLoss()
                    }
                }
            }
            // Load-more from the refresh layout is always refused; paging runs through the
            // composable's loadMore callback, which calls viewModel.nextPage.
            refresh.setScrollBoundaryDecider(object : ScrollBoundaryDecider {
                override fun canRefresh(content: View?): Boolean {
                    return canRefresh
                }

                override fun canLoadMore(content: View?): Boolean {
                    return false
                }
            })
            // Stores the bottom navigation bar inset in state for the composable to pad with, and
            // returns the insets unconsumed so child views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
                val navigationBar = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                navigationBarBottom = navigationBar.bottom
                insets
            }
            homeRecordNew.setContent {
                var aniComplete by remember { mutableStateOf(false) }
                var guidePoints by remember { mutableStateOf(arrayOf<Int>()) }
                // Runs again whenever guidePoints or aniComplete change, so the guide check
                // repeats once the composable reports its anchor coordinates and the entry
                // animation ends.
                LaunchedEffect(speechMetaBeanList, guidePoints, aniComplete) {
                    // 仅一条记录、入场动画已结束、该记录未读过、引导坐标已就绪且页面可见时展示引导
                    if (speechMetaBeanList.size == 1 && aniComplete && lastReadId != speechMetaBeanList.first().healId && guidePoints.isNotEmpty() && mainVM.healRecordShowed) {
                        // The call suspends for the whole guide sequence inside this effect's
                        // coroutine; if the effect restarts or leaves composition, the coroutine
                        // is cancelled and the overlay is still removed by the finally block.
                        showRecordGuideView(guidePoints)
                    }
                }
                // Each callback maps one UI action to a method here; updateLastRead,
                // updateLastTheme and onAniComplete save under the same keys that the getLast*
                // helpers read when the fragment is next created.
                HomeRecordComposeView(
                    lastReadId = lastReadId,
                    thisWeekThemeText = lastGoal,
                    weekMoodMsg = lastMoodMsg,
                    weekReportScore = lastScore,
                    weekMoodId = lastMoodId,
                    thisWeekSaturdayFormatted = getThisWeekSaturdayFormatted(),
                    dataTitleShow = dataTitleShow,
                    aniType = aniType,
                    newWeekMood = speechWeekMood,
                    list = speechMetaBeanList,
                    dataEmpty = dataEmpty,
                    userGoalText = userGoalText,
                    navigationBarBottom = navigationBarBottom,
                    goEditor = { goEditor() },
                    clickItem = { clickItem(it) },
                    openSumCards = { item ->
                        this@HomeRecordNewFrag.navigation("/bratatro/sumcardsViewer") {
                            // Passes the record's healId and its egg uid, which is null when the
                            // record has no egg.
                            withString("extras_arg", item.healId)
                            withString("extras_append", item.eggVO?.eggUid)
                        }
                    },
                    delRecord = { item -> delRecord(item) },
                    openDayReport = { openDayReport(it) },
                    openWeekReport = { openWeekReport(it.healId) },
                    clickMonth = { clickMonth() },
                    showUserSetGuide = { it -> guidePoints = it },
                    openNewestWeekReport = { openWeekReport(null) },
                    openSumInfo = { healId ->
                        this@HomeRecordNewFrag.navigation("/record/detail") {
                            withString("extras_arg", healId)
                        }
                    },
                    openUserGoalDialog = {
                        RecordThemeEditDialog().showByFM(childFragmentManager)
                    },
                    endAni = {
                        aniComplete = true
                        aniType = 0
                    },
                    loadMore = { viewModel.nextPage() },
                    newWeekBtnClick = { openWeekReport(null) },
                    isRefreshing = { canRefresh = it },
                    updateLastRead = {
                        lastReadId = it
                        saveUserValue("healRecord@lastRead", it)
                    },
                    updateLastTheme = {
                        lastGoal = userGoalText
                        saveUserValue("healRecord@lastTheme", userGoalText)
                    },
                    onAniComplete = {
                        speechWeekMood?.message?.let { weekMoodMsg ->
                            lastMoodMsg = weekMoodMsg
                            // Saved so the next fragment instance starts with this message as
                            // lastMoodMsg.
                            saveUserValue("healRecord@weekMoodMsg", weekMoodMsg)
                        }
                        speechWeekMood?.averagePleasureScore?.let { score ->
                            val scoreValue = score.toInt()
                            // Stored as an Int because getLastPleasure reads the key back as Int.
                            lastScore = scoreValue
                            saveUserValue("healRecord@pleasure", scoreValue)
                        }
                        lastMoodId = getLastRead()
                        saveUserValue("healRecord@weekMoodId", getLastRead())
                    },
                    refreshNewList = {
                        if (aniType != 0) {
                            // Counts list refreshes only while an animation is active, for example
                            // 1 becomes 2 and then 3; after endAni sets 0 it stays 0 until
                            // onResume sets it back to 1.
                            aniType += 1
                        }
                    }
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume starts the initial animation again.
        aniType = 1
        if (mainVM.healRecordShowed) {
            // The flag is saved before the dialog is shown, so the guide appears only once, and
            // the list loads when the dialog is dismissed.
            if (userValue(KeyHomeGuide.featureRecord, false) == false) {
                saveUserValue(KeyHomeGuide.featureRecord, true)
                val dialog = RecordGuideDialog()
                dialog.addOnDismissListener {
                    checkLoadData()
                }
                dialog.showByFM(parentFragmentManager)
            } else {
                checkLoadData()
            }
        }
        // The week mood loads on every resume, whether or not the record page is showing.
        viewModel.loadWeekMood()
    }

    /**
     * DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so the offset 1 - day moves back to this
     * week's Sunday: Wednesday (4) gives -3 days and Sunday gives 0. The time is then cut to local
     * midnight and returned in milliseconds.
     */
    private fun getCurSunday(): Long { //获取当前周日
        calendar.timeInMillis = System.currentTimeMillis()
        val sundayOffset = 1 - calendar.get(Calendar.DAY_OF_WEEK)
        calendar.add(Calendar.DAY_OF_YEAR, sundayOffset)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    private fun clickItem(itemData: SpeechSessionMetaBean) {
        // Type 5 opens the week report dialog with a serialized detail, type 4 opens the day
        // report dialog as openDayReport does, type 3 opens the star detail page, and any other
        // type opens the record detail page.
        when (itemData.type) {
            5 -> {
                val detail = HealingWeekReportDetail(itemData.healId)
                val provider = ARouter.getInstance().build("/record/weeklyReportDialog").navigation()
                if (provider == null) {
                    Log.e("aRoute", "route not found: /record/weeklyReportDialog, target=${DialogFragmentProvider::class.java.name}")
                }
                val dialog = (provider as DialogFragmentProvider?)!!
                    .create(this) {
                        putString(
                            "extras_arg", detail.toJson()
                        )
                        putBoolean("extras_data", true)
                    } as BaseDialogFragment
                dialog.showByFM(parentFragmentManager)
            }

            4 -> {
                val bundle = Bundle().apply {
                    putString("extras_arg", itemData.healId)
                }
                val dialog = ThreeReportDialog()
                dialog.arguments = bundle
                dialog.showByFM(parentFragmentManager)
            }

            3 -> {
                this@HomeRecordNewFrag.navigation("/zalmefen/starDetail") {
                    withString("extras_arg", itemData.healId)
                }
            }

            else -> {
                this@HomeRecordNewFrag.navigation("/record/detail") {
                    withString("extras_arg", itemData.healId)
                }
            }
        }
        // The tracking event fires after every click, whatever the type.
        event("RJ0002")
    }

    private fun delRecord(speechMetaBean: SpeechSessionMetaBean) {
        // Returns early when the fragment is not attached, because requireContext would throw.
        if (!isAdded) return
        // deleteRecord runs only from the dialog's confirm callback.
        OperateConfirmDialog(
            requireContext(), "删除日记", "删除后无法找回，确定要删掉这个日记吗？") {
                // 删除当前日心声
                viewModel.deleteRecord(speechMetaBean)
            }.show()
    }

    private fun goEditor() {
        if (!isAdded) return
        activity?.goHealEditor()
    }

    private fun openDayReport(speechMetaBean: SpeechSessionMetaBean) {
        val bundle = Bundle().apply {
            putString("extras_arg", speechMetaBean.healId)
        }
        val dialog = ThreeReportDialog()
        dialog.arguments = bundle
        dialog.showByFM(parentFragmentManager)
    }

    /**
     * A null or empty id opens the newest report with no arguments; otherwise the serialized
     * detail is passed along with extras_data set to true, the same as a type 5 click.
     */
    private fun openWeekReport(healId: String?) {
        if (healId.isNullOrEmpty()) {
            //最新的
            val provider = ARouter.getInstance().build("/record/weeklyReportDialog").navigation()
            if (provider == null) {
                Log.e("aRoute", "route not found: /record/weeklyReportDialog, target=${DialogFragmentProvider::class.java.name}")
            }
            val dialog = (provider as DialogFragmentProvider?)!!
                .create(this) as BaseDialogFragment
            dialog.showByFM(parentFragmentManager)
        } else {
            val detail = HealingWeekReportDetail(healId)
            val provider = ARouter.getInstance().build("/record/weeklyReportDialog").navigation()
            if (provider == null) {
                Log.e("aRoute", "route not found: /record/weeklyReportDialog, target=${DialogFragmentProvider::class.java.name}")
            }
            val dialog = (provider as DialogFragmentProvider?)!!
                .create(this) {
                    putString(
                        "extras_arg", detail.toJson()
                    )
                    putBoolean("extras_data", true)
                } as BaseDialogFragment
            dialog.showByFM(parentFragmentManager)
        }
    }

    private fun clickMonth() {
        this@HomeRecordNewFrag.navigation("/record/monthlyPager")
    }

    /**
     * Plays three guide animations over a full-screen overlay (-1 means MATCH_PARENT) that is
     * added to the activity content view. They start at 0, 2.2 and 4.4 seconds, fade out from 8.6
     * seconds in steps of 500ms, and the whole run ends after about 10.1 seconds.
     */
    private suspend fun showRecordGuideView(pagPoints: Array<Int>) {
        // 首次引导动画：依次播放三段引导动画，再逐个淡出后移除引导层
        val ctx = context ?: return
        val effectGroup = FrameLayout(ctx)
        val hostActivity = activity ?: return
        hostActivity.findViewById<FrameLayout>(android.R.id.content)
            ?.addView(effectGroup, -1, -1)
        try {
        // 拦截点击，避免穿透到下层页面
        effectGroup.setOnClickListener { }
        val pagBack = PagAnimationView(ctx)
        effectGroup.addView(pagBack, FrameLayout.LayoutParams(180.dp, 180.dp).apply {
            leftMargin = 10.dp
            // The first point is required, because first() throws on an empty array; the caller
            // checks isNotEmpty before calling.
            topMargin = 60.dp + pagPoints.first()
        })
        pagBack.setLoops(1)
        pagBack.openAssets("record/record_guide_answer1.pag")
        delay(2200L)
        val pagAnswer = PagAnimationView(ctx)
        effectGroup.addView(pagAnswer, FrameLayout.LayoutParams(180.dp, 180.dp).apply {
            gravity = Gravity.END
            rightMargin = 12.dp
            // A missing second point counts as 0, so with only one point this view's top margin
            // becomes -120dp.
            topMargin = (pagPoints.getOrNull(1) ?: 0) - 120.dp
        })
        pagAnswer.setLoops(1)
        pagAnswer.openAssets("record/record_guide_answer2.pag")
        delay(2200L)
        val pagTheme = PagAnimationView(ctx)
        effectGroup.addView(pagTheme, FrameLayout.LayoutParams(180.dp, 180.dp).apply {
            gravity = Gravity.CENTER_HORIZONTAL
            topMargin = (pagPoints.getOrNull(2) ?: 0) - 120.dp
        })
        pagTheme.setLoops(1)
        pagTheme.openAssets("record/record_guide_theme.pag")
        delay(4200L)
        // Each view fades to alpha 0 over 420ms and is then hidden; the 500ms waits let each fade
        // finish before the next one starts.
        pagBack.alphaHide(0f, 420L) { v ->
            v.hide()
        }
        delay(500L)
        pagAnswer.alphaHide(0f, 420L) { v ->
            v.hide()
        }
        delay(500L)
        pagTheme.alphaHide(0f, 420L) { v ->
            v.hide()
        }
        delay(500L)
        } finally {
            // Runs on normal completion and on cancellation, so the overlay never stays over the
            // page.
            effectGroup.makeFree()
        }
    }

    /**
     * These getters are read once, at construction, to seed the state fields above.
     */
    private fun getLastPleasure() = userValue("healRecord@pleasure", Int::class.java)

    private fun getLastRead() = userValue("healRecord@lastRead", String::class.java)

    private fun getLastThemeText() = userValue("healRecord@lastTheme", String::class.java)

    private fun getLastWeekMoodId() = userValue("healRecord@weekMoodId", String::class.java)

    private fun getLastWeekMoodMsg() = userValue("healRecord@weekMoodMsg", String::class.java)

    /**
     * With Sunday as the first day, setting DAY_OF_WEEK to Saturday moves to the Saturday of the
     * current Sunday-start week, so a Sunday the 5th gives the 11th. MONTH is zero-based, so 1 is
     * added before the date is formatted as "M月D日"; the method is called on every recomposition.
     */
    fun getThisWeekSaturdayFormatted(): String {
        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.SUNDAY
        calendar[Calendar.DAY_OF_WEEK] = Calendar.SATURDAY
        val month = calendar[Calendar.MONTH] + 1
        val day = calendar[Calendar.DAY_OF_MONTH]
        return "${month}月${day}日"
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = MdrRecordFragHomeNewRecordBinding.inflate(inflater, container, false)

}

/*
 * Hosts the home screen of the app. It fills two child containers with fragments obtained from
 * routes, and captures a bitmap of its root view into the activity-scoped HouseVM once layout has
 * settled. In initCreate it observes many event stores. Most of these are one-shot: the observer
 * posts null or false back, so an event is handled once. A session end starts a chain of dialogs:
 * onHealSumEnd, then genQuickTape, showTapeWaiting and showFiveStarDialog, and finally the
 * schedule or rank dialog. Separately, the half-convention dialog opens only when canShowHalfCvs
 * becomes true and halfConventionFlag is 1, and onResume runs the login guide and the once-a-day
 * pop dialog.
 */
package com.quanetia.moodtalker.bratatro

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.DateUtils
import com.quanetia.cookielib.Logger
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.zalmefen.MoodTalkerEvent
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragMainBinding
import com.quanetia.moodtalker.bratatro.dialog.PopDialog
import com.quanetia.moodtalker.bratatro.rank.RankStartDialog
import com.quanetia.moodtalker.bratatro.schedule.ui.BrataTroScheduleDialogFrag
import com.quanetia.moodtalker.meditation.MeditationMainVM
import com.quanetia.moodtalker.meditation.MeditationNotifyWaitDialog
import com.quanetia.moodtalker.meditation.MeditationTapeDialog
import com.quanetia.moodtalker.meditation.MeditationWaitingDialog
import com.quanetia.moodtalker.meditation.lifePlanUserRebornInfo
import com.quanetia.moodtalker.meditation.tapeVipGuideTimeExpire
import com.quanetia.moodtalker.vip.HalfCvsEggDialog
import com.quanetia.storage.migrateUserValue
import com.quanetia.storage.removeStickyUserValue
import com.quanetia.storage.saveStickyUserValue
import com.quanetia.storage.stickyUserValue
import com.quanetia.util.getDp
import com.quanetia.util.millisecond
import com.quanetia.util.isNotificationOpen
import com.quanetia.util.json.compatJson
import com.quanetia.util.json.toJson
import com.quanetia.widgets.createAnimViewBitmap
import com.quanetia.xindao.entity.PayPopUpBean
import com.quanetia.xindao.entity.UserConfigBean
import com.quanetia.xindao.entity.speech.HealingTapeConfBean
import com.quanetia.xindao.entity.speech.IMTapeGenCompletedBody
import com.quanetia.xindao.feature.base.goHealEditor
import com.quanetia.xindao.feature.base.theme.ThemeManager
import com.quanetia.xindao.feature.base.theme.ThemeMode
import com.quanetia.xindao.feature.base.theme.isDarkMode
import com.quanetia.xindao.feature.base.ui.dialog.BaseDialogFragment
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.phoneScreenHeight
import com.quanetia.xindao.feature.base.utils.phoneScreenWidth
import com.quanetia.xindao.feature.base.viewmodel.ExchangeDataVM
import com.quanetia.xindao.route.event.BrataTroEvent
import com.quanetia.xindao.route.key.KeyHomeGuide
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.router.IBrataTroRouter
import com.quanetia.xindao.route.router.IVipRouter
import com.quanetia.xindao.route.router.base.DialogFragmentProvider
import com.quanetia.xindao.route.router.base.FragmentProvider
import com.quanetia.xindao.route.util.appKodein
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.loginUserConf
import com.quanetia.xindao.route.util.timeProvider
import com.quanetia.xindao.route.util.userInfo
import com.quanetia.xindao.vip.VipTapeDescDialog
import java.util.Calendar
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.kodein.di.instance

class HouseMainFrag : BaseVBindingFrag<MdrBratatroFragMainBinding>() {

    /**
     * Scoped to the host activity, so canShowHalfCvs, showPage and tempBgBitmap are shared with
     * other users of the same activity. onElementRelease detaches it from this fragment's
     * lifecycle.
     */
    internal val viewModel by lazy { rootActivity.getViewModel(HouseVM::class.java) }

    /**
     * Activity-scoped channel from child screens: childRefresh carries string commands and
     * childVisibleEvent carries (name, flag) pairs, which initCreate turns into animations or into
     * onHealSumEnd.
     */
    private val childExchangeVM by lazy { rootActivity.getViewModel(ExchangeDataVM::class.java) }
    /**
     * Created at most once per instance, and only if initView finds the frag_welcome container
     * empty. A missing route is logged before the cast.
     */
    private val travelFrag by lazy {
        val route = RouteNavigator.navigate("/travel/houseEntry")
        if (route == null) {
            Log.e("aRoute", "route not found: /travel/houseEntry, target=${FragmentProvider::class.java.name}")
        }
        (route as FragmentProvider?)!!.create(this)
    }
    private val userAvatarFrag by lazy {
        val route = RouteNavigator.navigate("/mine/entry")
        if (route == null) {
            Log.e("aRoute", "route not found: /mine/entry, target=${FragmentProvider::class.java.name}")
        }
        (route as FragmentProvider?)!!.create(this)
    }
    /**
     * Used only by checkAndShowTapeDialog, when the visible home page is not CHAT_HEAL.
     */
    private val tapeNotifyVM by lazy {
        rootActivity.getViewModel(BrataTroTapeNotifyVM::class.java)
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrBratatroFragMainBinding {
        return MdrBratatroFragMainBinding.inflate(inflater, viewGroup, false)
    }

    override fun onElementRelease() {
        super.onElementRelease()
        lifecycle.removeObserver(viewModel)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Pads the top by the status bar height and the bottom by the navigation bar height,
        // keeping horizontal padding. Returning the insets unchanged lets children still receive
        // them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.clsMain) { v, insets ->
            val inset = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationBarsInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val statusBarHeight = inset.top
            val navigationBarHeight = navigationBarsInsets.bottom
            v.setPadding(v.paddingLeft, statusBarHeight, v.paddingRight, navigationBarHeight)
            insets
        }
        binding.btnStart.setOnClickListener {
            goEditor()
            event("LY0005")
        }
        (childFragmentManager.findFragmentById(R.id.frag_welcome) ?: null).let {
            if (it == null) {
                childFragmentManager.beginTransaction().let { t ->
                    if (it != null) {
                        t.remove(it)
                    }
                    t.replace(R.id.frag_welcome, travelFrag, null).commitAllowingStateLoss()
                }
            }
        }
        (childFragmentManager.findFragmentById(R.id.frag_user) ?: null).let {
            if (it == null) {
                childFragmentManager.beginTransaction().let { t ->
                    if (it != null) {
                        t.remove(it)
                    }
                    t.replace(R.id.frag_user, userAvatarFrag, null).commitAllowingStateLoss()
                }
            }
        }
        // If the root is already laid out with no pending layout, the capture starts now.
        // Otherwise it waits for the first layout change. Both paths wait 400 ms, then give
        // createAnimViewBitmap 500 ms. On timeout the result is null and the previous tempBgBitmap
        // stays. Exceptions are only printed.
        binding.root.let { root ->
            if (root.isLaidOut && !root.isLayoutRequested) {
                lifecycleScope.launch(Dispatchers.Main) {
                    try {
                        delay(400.milliseconds)
                        val bitmap = withTimeoutOrNull(500.milliseconds) {
                            binding.root.createAnimViewBitmap()
                        }
                        if (bitmap != null) {
                            viewModel.tempBgBitmap = bitmap
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself first, so later layout passes do not start
                        // more captures.
                        v?.removeOnLayoutChangeListener(this)
                        lifecycleScope.launch(Dispatchers.Main) {
                            try {
                                delay(400.milliseconds)
                                val bitmap = withTimeoutOrNull(500.milliseconds) {
                                    binding.root.createAnimViewBitmap()
                                }
                                if (bitmap != null) {
                                    viewModel.tempBgBitmap = bitmap
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                })
            }
        }
    }

    private fun goEditor() {
        if (isAdded)
            activity?.goHealEditor()
    }

    /**
     * Checks run in order and the first one that shows a dialog stops the chain. A pending
     * first-chat guide is cleared and shows ScheduleFirstDialog. halfConventionFlag 1 posts
     * canShowHalfCvs but does not return. A scheduler update flag of 1 on the last result opens
     * the schedule dialog with the plan check. Otherwise the rank dialog may show.
     */
    private fun showFiveStarDialog() {
        if (!isAdded) {
            return
        }
        if (HealingDataProvider.instance.firstChatGuide) {
            HealingDataProvider.instance.firstChatGuide = false
            val dialog = ScheduleFirstDialog()
            dialog.arguments = Bundle().apply {
                putString(
                    "extras_arg", MoodTalkerEvent.latestEndResult?.eggVO?.eggUid
                )
            }
            rootActivity.let { dialog.show(rootActivity, isForce = true) }
            return
        }
        if (HealingDataProvider.instance.halfConventionFlag == 1) {
            viewModel.canShowHalfCvs.postValue(true)
        }
        MoodTalkerEvent.latestEndResult?.let {
            if (it.taskSchedulerUpdateFlag == 1) {
                showScheduleDialog(true)
                return
            }
        }
        // The rank dialog appears at most once, guarded by the "bratatro@fiveStar" key, which is
        // set before showing. It is skipped on the registration day. For a user registered this
        // morning the key stays unset, so a later day's call can still show it.
        if (!migrateUserValue("bratatro@fiveStar", false)
            && !DateUtils.isSameDay(userInfo?.registeredTime, System.currentTimeMillis())
        ) {
            saveStickyUserValue("bratatro@fiveStar", true)
            RankStartDialog().show(rootActivity)
        }
    }

    /**
     * Returns true when a pop is scheduled. It returns false when the fragment is detached, the
     * config has no payPopUpVO, or the saved record's lastReadTime is today. The record is stamped
     * before the 500 ms wait. If a guide is showing by then, the record is removed so a later
     * resume retries. If a chat is ending, the record stays, so nothing shows until the next day.
     */
    private fun showPopDialog(): Boolean {
        if (!isAdded) {
            return false
        }
        val payVO = loginUserConf.value?.payPopUpVO ?: return false
        val value = stickyUserValue(KeyHomeGuide.advertisePop, "")
        // An empty or unparsable stored string yields null, which counts as never shown.
        val advertisePop = try {
            compatJson.fromJson(value, PayPopUpBean::class.java)
        } catch (e: Exception) {
            null
        }
        if (advertisePop?.lastReadTime?.let { DateUtils.isSameDay(it, System.currentTimeMillis()) } == true) {
            return false
        }
        payVO.lastReadTime = System.currentTimeMillis()
        val poupInfo = payVO.toJson()
        saveStickyUserValue(KeyHomeGuide.advertisePop, poupInfo)
        // The block waits until the fragment is resumed, so the delay and dialog never run while
        // it is paused.
        lifecycleScope.launchWhenResumed {
            delay(500)
            if (HouseGuide.getInstance().isGuideShowing()) {
                removeStickyUserValue(KeyHomeGuide.advertisePop)
                return@launchWhenResumed
            }
            Logger.d("HomeDialog", "showPopDialog:: ${HealingDataProvider.instance.onChatEnding}")
            if (!HealingDataProvider.instance.onChatEnding) {
                val popDialog = PopDialog()
                popDialog.arguments = Bundle().apply {
                    putString("extras_arg", poupInfo)
                }
                popDialog.show(rootActivity)
            }
        }
        return true
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        // Caps clsDay's width when the screen is taller than width × 812 / 375. Example: 1080 ×
        // 2400 gives 1080 × 812 / 375 = 2338, which is less than 2400. The width becomes 2400 ×
        // 375 / 812 = 1108.
        if (phoneScreenWidth() * 812 / 375 < phoneScreenHeight()) {
            val width = phoneScreenHeight() * 375 / 812
            binding.clsDay.apply {
                val lp = layoutParams as ConstraintLayout.LayoutParams
                lp.width = width
                layoutParams = lp
            }
        }

        HouseGuide.init(this)
    }

    /**
     * Two overlapping SVGA stages on asiDismiss1 and asiDismiss2. The second starts after 1000 ms,
     * the first is cleared and hidden 200 ms later, and the second hides after another 733 ms,
     * about 1933 ms in total. Both variants reuse asiDismiss2, so each one sets its own anchors,
     * size and translation.
     */
    private fun showPostcardDismissAnim() {
        lifecycleScope.launchWhenResumed {

            binding.asiDismiss1.show()
            binding.asiDismiss1.openAssets("bratatro/postcard_dimiss1.svga")
            delay(1000)

            binding.asiDismiss2.show()

            val lp = binding.asiDismiss2.layoutParams as ConstraintLayout.LayoutParams

            // Postcard variant: anchored to the parent top at 250 × 500 dp. bottomToBottom is
            // unset so a bottom anchor left by the record variant does not stretch it.
            lp.apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                width = 250.getDp()
                height = 500.getDp()
            }

            binding.asiDismiss2.apply {
                layoutParams = lp
                translationX = (-25f).getDp().toFloat()
                translationY = (-30f).getDp().toFloat()
            }

            binding.asiDismiss2.openAssets("bratatro/postcard_dimiss2.svga")

            delay(200)

            binding.asiDismiss1.setImageResource(0)
            binding.asiDismiss1.gone()

            delay(733)
            binding.asiDismiss2.gone()
        }
    }

    /**
     * Same timing as showPostcardDismissAnim, with a different second asset and layout.
     */
    private fun showRecordDismissAnim() {
        lifecycleScope.launchWhenResumed {

            binding.asiDismiss1.show()
            binding.asiDismiss1.openAssets("bratatro/postcard_dimiss1.svga")
            delay(1000)

            binding.asiDismiss2.show()

            val lp = binding.asiDismiss2.layoutParams as ConstraintLayout.LayoutParams

            // Record variant: anchored to the parent bottom at 360 × 780 dp. Translations are
            // reset to 0 to undo the postcard variant's −25/−30 dp offset.
            lp.apply {
                topToTop = ConstraintLayout.LayoutParams.UNSET
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                width = 360.getDp()
                height = 780.getDp()
            }

            binding.asiDismiss2.apply {
                layoutParams = lp
                translationX = 0f
                translationY = 0f
            }

            binding.asiDismiss2.openAssets("bratatro/record_dimiss2.svga")

            delay(200)
            binding.asiDismiss1.setImageResource(0)
            binding.asiDismiss1.gone()

            delay(733)
            binding.asiDismiss2.gone()
        }
    }

    /**
     * Opens the plain schedule dialog when checkPlan is false or no stage is saved. It also does
     * so when stageNum is negative and there is no reborn info or its chapter differs. Every other
     * case opens the /lifeplan/finish dialog. Example: stageNum −1 in chapter 3 with reborn
     * chapter 3 gives the finish dialog; reborn chapter 2 gives the schedule dialog.
     */
    private fun showScheduleDialog(checkPlan: Boolean) {
        val userStage = userLifePlanStageSaved.value
        if (!checkPlan || userStage == null) {
            BrataTroScheduleDialogFrag.newInstance(true).show(rootActivity)
            return
        }
        if (userStage.stageNum < 0) {
            val lastStage = lifePlanUserRebornInfo
            if (lastStage == null) {
                BrataTroScheduleDialogFrag.newInstance(true).show(rootActivity)
                return
            } else if (lastStage.chapterId != userStage.chapterId) {
                BrataTroScheduleDialogFrag.newInstance(true).show(rootActivity)
                return
            }
        }
        val route = RouteNavigator.navigate("/lifeplan/finish")
        if (route == null) {
            Log.e("aRoute", "route not found: /lifeplan/finish, target=${DialogFragmentProvider::class.java.name}")
        }
        (route as DialogFragmentProvider?)!!.create(this)
            .let {
                (it as? BaseDialogFragment)?.show(rootActivity, isForce = true)
            }
    }

    /**
     * Chooses the waiting dialog by whether notifications are enabled. Both dialogs get the tape
     * type under "extras_arg" and the egg uid under "extras_data". With sumEnd true, dismissing
     * either one continues to showFiveStarDialog.
     */
    private fun showTapeWaiting(type: Int, eggUid: String?, sumEnd: Boolean) {
        if (!isAdded) {
            return
        }
        val data = Bundle().apply {
            putInt("extras_arg", type)
            putString("extras_data", eggUid)
        }
        if (rootActivity.isNotificationOpen()) {
            val medDialog = MeditationWaitingDialog()
            medDialog.arguments = data
            medDialog.addOnDismissListener {
                if (sumEnd) {
                    showFiveStarDialog()
                }
            }
            medDialog.show(rootActivity, isForce = true)
        } else {
            val medDialog = MeditationNotifyWaitDialog()
            medDialog.arguments = data
            medDialog.addOnDismissListener {
                if (sumEnd) {
                    showFiveStarDialog()
                }
            }
            medDialog.show(rootActivity, isForce = true)
        }
    }

    /**
     * The tape type comes from the last session result and defaults to 1 when that result or its
     * tapeType is null. In the callback, success opens the waiting dialog. Failure goes to
     * showFiveStarDialog when sumEnd is true, or requests the half-convention dialog otherwise.
     */
    private fun genQuickTape(sumEnd: Boolean) {
        val medVM by lazy { getViewModel(MeditationMainVM::class.java) }
        val healId = MoodTalkerEvent.latestEndResult?.healId
        var tapeType = 1
        MoodTalkerEvent.latestEndResult?.tapeType?.let {
            tapeType = it
        }
        val eggUid = MoodTalkerEvent.latestEndResult?.eggVO?.eggUid
        medVM.genQuickTape(tapeType, healId) { suc ->
            if (suc) {
                showTapeWaiting(tapeType, eggUid, sumEnd)
            } else {
                if (sumEnd)
                    showFiveStarDialog()
                else
                    viewModel.canShowHalfCvs.postValue(true)
            }
        }
    }

    /**
     * Every observer is registered here once per creation. One-shot stores are reset by posting
     * null or false. Because postValue delivers later, each observer ignores the reset value when
     * it arrives.
     */
    override fun initCreate(savedInstanceState: Bundle?) {
        super.initCreate(savedInstanceState)
        // On true, resets the flag and opens /lifeplan/open with extras_style true and slow fade
        // transitions.
        observe(needSelectPartner) {
            if (true == it) {
                needSelectPartner.postValue(false)
                when {
                    else -> {
                        navigation("/lifeplan/open") {
                            withBoolean("extras_style", true)
                                .withTransition(R.anim.alpha_slow_in, R.anim.alpha_slow_out)
                        }
                    }
                }
            }
        }

        observe(ThemeManager.themeMode) {
            showThemeStyle(it)
        }
        observe(childExchangeVM.childRefresh) { event ->
            when (event) {
                "talkHealPostcardDismiss" -> showPostcardDismissAnim()
                "talkHealRecordDismiss" -> showRecordDismissAnim()
                else -> {

                }
            }
        }
        // Only the pair ("showAppRank", true) starts the session-end chain.
        observe(childExchangeVM.childVisibleEvent) {
            if (it.first == "showAppRank" && it.second == true) {
                onHealSumEnd()
            }
        }
        // An observer of its own for each home (a lambda that captures nothing is one shared instance, which the store
        // refuses to add for a second home's lifecycle).
        observe(loginUserConf, object : Observer<UserConfigBean?> {
            override fun onChanged(value: UserConfigBean?) {
                // Every emission with a non-null, non-empty weeklyId calls loadWeekReport again,
                // even if the id is unchanged.
                if (!value?.weeklyId.isNullOrEmpty()) {
                    val route = RouteNavigator.navigate("/bratatro/router")
                    if (route == null) {
                        Log.e("aRoute", "route not found: /bratatro/router, target=${IBrataTroRouter::class.java.name}")
                    }
                    (route as IBrataTroRouter?)!!.loadWeekReport(value?.weeklyId!!)
                }
            }
        })
        // Any non-null type is consumed. Only positive types request a tape, with sumEnd false, so
        // a failed request ends in the half-convention check rather than the rank flow.
        observe(MoodTalkerEvent.endForTape) { type ->
            if (type != null) {
                MoodTalkerEvent.endForTape.postValue(null)
                if (type > 0) {
                    genQuickTape(false)
                }
            }
        }
        // Also clears firstChatGuide, so showFiveStarDialog will not show ScheduleFirstDialog a
        // second time.
        observe(MoodTalkerEvent.firstEndForSetting) {
            if (it == null) return@observe
            MoodTalkerEvent.firstEndForSetting.postValue(null)
            HealingDataProvider.instance.firstChatGuide = false
            val dialog = ScheduleFirstDialog()
            dialog.arguments = Bundle().apply {
                putString(
                    "extras_arg", MoodTalkerEvent.latestEndResult?.eggVO?.eggUid
                )
            }
            rootActivity.let { dialog.show(rootActivity, isForce = true) }
        }
        observe(BrataTroEvent.tapeGenComplected) {
            checkAndShowTapeDialog(it)
        }
        // A non-null value is consumed; only a non-empty one asks for the half-convention dialog.
        observe(MoodTalkerEvent.endForHalfCvs) {
            if (it == null) return@observe
            MoodTalkerEvent.endForHalfCvs.postValue(null)
            if (it.isNotEmpty()) {
                viewModel.canShowHalfCvs.postValue(true)
            }
        }
        observe(viewModel.canShowHalfCvs, object : PrimitiveObserver<Boolean>() {
            override fun onValueChanged(oldVal: Boolean?, newVal: Boolean) {
                // Acts only on a change to true. Since checkAndShowHalfCvs posts false, a later
                // true counts as a new change.
                if (oldVal == newVal || !newVal) return
                checkAndShowHalfCvs()
            }
        })
        // Covers the case where info arrives after canShowHalfCvs already became true and the
        // first check found no info.
        observe(HealingDataProvider.instance.halfCvsInfo) {
            if (it != null && viewModel.canShowHalfCvs.value == true) {
                checkAndShowHalfCvs()
            }
        }
    }

    /**
     * Needs both loaded info and halfConventionFlag 1. It clears the flag and posts false before
     * showing, so one flag setting yields at most one dialog. On dismiss, a last tapeType of
     * exactly 1 opens the schedule dialog without the plan check. It returns true only when the
     * dialog was shown.
     */
    private fun checkAndShowHalfCvs(): Boolean {
        val halfCvsInfo = HealingDataProvider.instance.halfCvsInfo.value ?: return false
        if (HealingDataProvider.instance.halfConventionFlag != 1) {
            return false
        }
        HealingDataProvider.instance.halfConventionFlag = 0
        viewModel.canShowHalfCvs.postValue(false)
        val dialog = HalfCvsEggDialog()
        dialog.arguments = Bundle().apply {
            putString("extras_data", halfCvsInfo.toJson())
        }
        dialog.addOnDismissListener {
            if (MoodTalkerEvent.latestEndResult?.tapeType?.compareTo(1) == 0) {
                showScheduleDialog(false)
            }
        }
        dialog.show(rootActivity, isForce = true)
        return true
    }

    /**
     * Null when the activity has no intent. onResume removes the "login" extra, so the guide runs
     * once per intent.
     */
    private val registerGuide: Boolean?
        get() = rootActivity.intent?.getBooleanExtra("login", false)

    /**
     * nowMinute counts minutes since local midnight. The dialog branch runs when the first session
     * already ended or the time is 04:01–23:29 (minutes 241..1409). Example: 02:00 (minute 120)
     * with firstEnded false skips to genQuickTape(true). Inside the branch, a tape type ≤ 0 leads
     * to dialogs, while a positive type also reaches genQuickTape(true).
     */
    private fun onHealSumEnd() {
        val calendar = Calendar.getInstance()
        val nowMinute: Int = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
        // Resolved lazily from the Kodein container under the "User@TapeConf" tag on first access
        // in the condition below.
        val userTapeConf by appKodein.instance<Store<HealingTapeConfBean>>("User@TapeConf")
        if ((userTapeConf.value?.firstEnded == true) || (nowMinute in 241..1409)) {
            val tapeType = MoodTalkerEvent.latestEndResult?.tapeType ?: 0
            if (tapeType <= 0) {
                // With night-push setup pending, ScheduleFirstDialog shows and the rank flow waits
                // until it is dismissed.
                if (userTapeConf.value?.needNightPushSetting == true) {
                    HealingDataProvider.instance.firstChatGuide = false
                    val dialog = ScheduleFirstDialog()
                    dialog.arguments = Bundle().apply {
                        putString(
                            "extras_arg", MoodTalkerEvent.latestEndResult?.eggVO?.eggUid
                        )
                    }
                    dialog.addOnDismissListener {
                        showFiveStarDialog()
                    }
                    dialog.show(rootActivity, isForce = true)
                    return
                }
                //订阅开通引导
                if (userTapeConf.value?.firstEnded == true
                    && tapeVipGuideTimeExpire()
                ) {
                    val eggUid = MoodTalkerEvent.latestEndResult?.eggVO?.eggUid
                    // The VIP dialog is shown only when the half-convention dialog was not.
                    if (!checkAndShowHalfCvs()) {
                        VipTapeDescDialog().apply {
                            arguments = Bundle().apply {
                                putString("extras_arg", eggUid)
                                putInt("extras_style", 4)
                            }
                        }.show(rootActivity, isForce = true)
                    }
                }
                // Runs right after any VIP or half-convention dialog is shown, without waiting for
                // its dismissal.
                showFiveStarDialog()
                return
            }
        }
        genQuickTape(true)
    }

    private fun checkAndShowTapeDialog(tape: IMTapeGenCompletedBody?) {
        if (tape == null)
            return
        // Completions whose pushTime is more than 7,200,000 ms (2 hours) behind server time are
        // dropped.
        if (timeProvider.serverTime - tape.pushTime.millisecond > 7200_000L) {
            return
        }
        // On the CHAT_HEAL page the tape dialog opens 100 ms after the fragment is resumed. On
        // other pages only the notify view model is told. Either way the store is then reset to
        // null.
        if (viewModel.showPage.value == HomePage.CHAT_HEAL) {
            lifecycleScope.launchWhenResumed {
                delay(100)
                val data = Bundle().apply {
                    putString("extras_data", tape.toJson())
                }
                MeditationTapeDialog().apply {
                    arguments = data
                }.show(rootActivity, isForce = true)
            }
        } else {
            tapeNotifyVM.showTapeNotify(tape)
        }
        BrataTroEvent.tapeGenComplected.postValue(null)
    }

    /**
     * A null theme counts as not dark. The background resource is set on every change, but the
     * day-top animation is loaded only in light mode.
     */
    private fun showThemeStyle(it: ThemeMode?) {
        binding.clsDay.visibility = if (it?.isDarkMode() == true) View.GONE else View.VISIBLE
        binding.ivBg.setImageResource(ThemeManager.homeBgRes)
        if (it?.isDarkMode() == true)
            return
        binding.dayTop.openAssets("home/home_day_top.svga")
    }

    /**
     * The login guide runs once per intent. checkNotificationOpen runs on every resume, and the
     * special guide is queued again on dismiss only when the guide ran and the returned dialog is
     * a BaseDialogFragment. showPopDialog also runs each resume but limits itself to once a day.
     */
    override fun onResume() {
        super.onResume()
        val guide = registerGuide == true
        if (guide) {
            activity?.intent?.removeExtra("login")
            val route = RouteNavigator.navigate("/vip/router")
            if (route == null) {
                Log.e("aRoute", "route not found: /vip/router, target=${IVipRouter::class.java.name}")
            }
            (route as IVipRouter?)!!.changeNotifyShow(true)

            HouseGuide.getInstance().putSpecialGuide(0)
        }
        val vipRoute = RouteNavigator.navigate("/vip/router")
        if (vipRoute == null) {
            Log.e("aRoute", "route not found: /vip/router, target=${IVipRouter::class.java.name}")
        }
        val dialog = (vipRoute as IVipRouter?)!!.checkNotificationOpen(rootActivity)
        if (dialog != null && dialog is BaseDialogFragment && guide) {
            dialog.addOnDismissListener {
                HouseGuide.getInstance().putSpecialGuide(0)
            }
        }
        showPopDialog()
    }
}

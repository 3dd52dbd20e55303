/*
 * Runs a speech session screen. It observes SpeechVM to place SpeechMainFrag once egg info
 * arrives, preloads SVGA animations from the egg action list, and copies the rose and unlock
 * counts into the intent extras and the saved state. A back press walks through a chain of checks:
 * photo mode, session start, exit flag, the retention config, portrait interception, rose count
 * and call time. These checks choose between a direct exit, a silent retention step or one of
 * several confirm dialogs. Every exit goes through exitHealTalk, which sets exitFlag before
 * finish, so finish can ask the view model to stop speech and wait for the matching end-result
 * event.
 */
package com.quanetia.moodtalker.bratatro.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.observeForever
import com.quanetia.feature.album.MediaData
import com.quanetia.loading.DisplayState
import com.quanetia.loading.LoadingBean
import com.quanetia.loading.initLoadingDialog
import com.quanetia.moodtalker.zalmefen.BaseConfirmDialog
import com.quanetia.moodtalker.zalmefen.MoodTalkerEvent
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.dialog.ExitConfirmDialog
import com.quanetia.moodtalker.bratatro.edit.portrait.PortraitExitDialog
import com.quanetia.moodtalker.bratatro.photo.PhotoAnalyzeVM
import com.quanetia.ui.lightSystemBar
import com.quanetia.widgets.svga.AssetsSVGAImageView
import com.quanetia.widgets.svga.preloadUrl
import com.quanetia.xindao.entity.egg.EggModelBean
import com.quanetia.xindao.entity.egg.HealingSkinActionBean
import com.quanetia.xindao.feature.base.ui.act.BaseEdgeAct
import com.quanetia.xindao.route.event.BrataTroEvent
import com.quanetia.xindao.route.service.cache.actionDynamic
import com.quanetia.xindao.route.service.cache.getEggAction
import com.quanetia.xindao.route.service.cache.healAction
import com.quanetia.xindao.route.service.cache.rebornAction
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.homeConfig
import com.quanetia.xindao.route.util.userSpeechConf
import com.yalantis.ucrop.UCrop
import java.util.concurrent.atomic.AtomicBoolean

// 疗愈
@Route(path = "/bratatro/edit")
class SpeechStartAct : BaseEdgeAct() {

    /**
     * Created lazily through the base getViewModel; the observers, the back-press checks and
     * finish all read and write state on this one instance.
     */
    private val viewModel by lazy { getViewModel(SpeechVM::class.java) }

    /**
     * Off-screen SVGA view that serves only as the receiver for preloadUrl, so animation files are
     * fetched before the fragment needs them.
     */
    private val preLoadSvgaView by lazy {
        AssetsSVGAImageView(this)
    }

    /**
     * Makes finish request stopSpeech at most once. After a true result, a later finish call skips
     * that branch and closes the activity directly.
     */
    private val hasFinish by lazy { AtomicBoolean() }

    override fun getLayoutId(): Int {
        return R.layout.mdr_bratatro_act_start
    }

    override fun initView() {
        super.initView()
        window?.lightSystemBar()
        // 加载图
        initLoadingDialog(viewModel)
    }

    /**
     * Read from the current intent on each access, with 0 when the "need_tape" extra is absent; it
     * is passed as the first stopSpeech argument.
     */
    private val typeType get() = intent.getIntExtra("need_tape", 0)
    /**
     * The four rebornAction lookups run only when a life plan is selected, while the heal and
     * dynamic actions are always tried. A null list or a null lookup result simply skips that
     * preload.
     */
    private fun preLoadEggAnimation(eggActionList: List<HealingSkinActionBean>?) {
        if (viewModel.selectLifePlan) {
            eggActionList?.rebornAction("brand_out")?.let { preLoadSvgaView.preloadUrl(it) }
            eggActionList?.rebornAction("brand_in")?.let { preLoadSvgaView.preloadUrl(it) }
            eggActionList?.rebornAction("brand_hold", "silent")?.let { preLoadSvgaView.preloadUrl(it) }
            eggActionList?.rebornAction("brand_hold", "talk")?.let { preLoadSvgaView.preloadUrl(it) }
        }
        eggActionList?.healAction("select_tech")?.let { preLoadSvgaView.preloadUrl(it) }
        eggActionList?.healAction("point")?.let { preLoadSvgaView.preloadUrl(it) }
        eggActionList?.healAction("get_phone")?.let { preLoadSvgaView.preloadUrl(it) }
        eggActionList?.actionDynamic()?.let { preLoadSvgaView.preloadUrl(it) }
    }

    override fun initData() {
        super.initData()
        // startSpeech returns early on a null value, so only a non-null egg model brings in the
        // fragment.
        observe(viewModel.eggInfo) {
            startSpeech(it)
        }
        observe(viewModel.eggActionList) { eggActionList ->
            preLoadEggAnimation(eggActionList)
        }

        // The result is stored before the id check. A matching healId hides loading and closes
        // through super.finish, which bypasses this class's stopSpeech path, unless a goodbye is
        // still due. A null or empty id shows the error state, and any other non-empty id is
        // ignored.
        observeForever(MoodTalkerEvent.endResult) { endChatResult ->
            viewModel.endResult = endChatResult
            if (endChatResult?.healId == viewModel.healId.value) {
                viewModel.loadingState.postValue(LoadingBean(DisplayState.HIDE))
                if (!viewModel.shouldSayGoodbye()) {
                    super.finish()
                }
            } else if (endChatResult?.healId.isNullOrEmpty()) {// 没有HealId时，显示错误页
                viewModel.loadingState.postValue(LoadingBean(DisplayState.ERROR))
            }
        }

        // Keeps the intent extras in step with the counters, writing 0 for null; these are the
        // same keys as TEXT_AMOUNT and FLOWER_COUNT.
        observe(viewModel.roseAmount) {
            intent?.putExtra("flower_count", it ?: 0)
        }
        observe(viewModel.unlockProgress) {
            intent?.putExtra("text_amount", it ?: 0)
        }
        // PrimitiveObserver passes the previous value, so exit fires only on a change from null or
        // false to true, and repeated true emissions do not exit twice.
        observe(viewModel.onExitRecognized, object : PrimitiveObserver<Boolean>() { //退出识别开关
            override fun onValueChanged(oldOne: Boolean?, newOne: Boolean) {
                if (oldOne != true && newOne) {
                    exitHealTalk()
                }
            }
        })
        // 跳转疗愈成功
        BrataTroEvent.jumpHealingSuc.postEvent(true)
    }

    /**
     * Saves the healId and both counters, and lets the view model save its own state; onCreate
     * reads these keys back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("extras_arg", viewModel.healId.value)
        outState.putInt(TEXT_AMOUNT, viewModel.unlockProgress.value ?: 0)
        outState.putInt(FLOWER_COUNT, viewModel.roseAmount.value ?: 0)
        viewModel.saveState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt returns 0 for a missing key, so the counters are posted only when greater than 0
        // and a zero never overwrites the view model's current value.
        savedInstanceState?.run {
            viewModel.restoreState(savedInstanceState.getString("extras_arg"))
            savedInstanceState.getInt(TEXT_AMOUNT).takeIf { it > 0 }?.let { viewModel.unlockProgress.postValue(it) }
            savedInstanceState.getInt(FLOWER_COUNT).takeIf { it > 0 }?.let { viewModel.roseAmount.postValue(it) }
        }
    }

    private fun startSpeech(eggModelBean: EggModelBean?) {
        eggModelBean ?: return
        // Skips the swap when the container already holds a SpeechMainFrag, so repeated eggInfo
        // emissions neither rebuild it nor log the event again. commitAllowingStateLoss lets the
        // commit run even after the state has been saved.
        if (supportFragmentManager.findFragmentById(R.id.frag_content) !is SpeechMainFrag) {
            val frag = SpeechMainFrag()
            supportFragmentManager.beginTransaction().also { transaction ->
                transaction.setCustomAnimations(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left
                )
                transaction.replace(R.id.frag_content, frag)
                transaction.commitAllowingStateLoss()
            }
            event("LYW0001")
        }
    }

    /**
     * exitFlag must be set before finish, because finish calls stopSpeech only while that flag is
     * true.
     */
    private fun exitHealTalk() {
        viewModel.cancelUserRecord()
        viewModel.pauseSpeech(true)
        viewModel.exitFlag.set(true)
        finish()
    }

    private fun showPortraitExitDialog() {
        // Shows no dialog when no portrait is displayed. On leave, a muted session exits. If the
        // view model accepts finalization, recording stops and input is hidden while the screen
        // stays open; otherwise the activity exits.
        val snapshot = viewModel.portraitState.value?.displayed ?: return
        val iconUrl = viewModel.eggActionList.value?.getEggAction("THINK")?.fileUrl
        PortraitExitDialog(
            context = this,
            portrait = snapshot,
            thinkingAnimationUrl = iconUrl,
            onLeave = {
                if (viewModel.isMute) {
                    exitHealTalk()
                } else if (viewModel.requestPortraitFinalizationAfterExitConfirmed()) {
                    viewModel.cancelUserRecord()
                    viewModel.hideInput.postValue(true)
                } else {
                    exitHealTalk()
                }
            }
        ).show()
    }

    @Deprecated("targetVersion30后废弃")
    override fun onBackPressed() {
        // Back is ignored while photo or float-analyze mode is active.
        if (viewModel.onPhotoMode || viewModel.onFloatAnalyzeMode.value == true) {
            return
        }
        // With no session start time there is nothing to confirm, so the activity exits at once.
        if (viewModel.sessionStartTime == null) {
            exitHealTalk()
            return
        }
        // Once exitFlag is set, the default back action runs, and that action ends in this class's
        // finish.
        if (viewModel.exitFlag.get()) {
            super.onBackPressed()
            return
        }

        // 首次弹窗挽留文案，且首次不进入疗愈生活计划
        homeConfig.value?.run {
            // Example: with healCount 0, breakGoodbye 0, time 200, realLogCount 2 and submitCount
            // 3, every skip branch fails, so the else branch collapses the portrait, sets exitFlag
            // and returns without a dialog. The next back press then takes the exitFlag path.
            if (newUserRetainEnable == 1 && viewModel.lifePlanTopic.value?.dailyTopic.isNullOrEmpty()) {
                val speechConfig = userSpeechConf.value
                if ((viewModel.breakGoodbye.value ?: 0) >= 1 || speechConfig?.healCount ?: 0 >= 1) {
                    // 挽留只出现一次
                } else if (speechConfig?.time ?: 0 < 180) {
                    // 深度不达标
                } else if ((viewModel.realLogCount >= 4 || viewModel.submitCount.get() >= 4) &&
                    (viewModel.roseAmount.value ?: 0) >= 1
                ) {
                    // 已获得红花，不再挽留
                } else if ((viewModel.realLogCount >= 4 || viewModel.submitCount.get() >= 4) &&
                    (viewModel.unlockProgress.value ?: 0) > 30
                ) {
                    // 字数已达标，不再挽留
                } else {
                    viewModel.cancelUserRecord()
                    viewModel.collapsePortrait()
                    // 准备结束
                    viewModel.exitFlag.set(true)
                    // 不再弹窗挽留了
                    viewModel.breakGoodbye.postValue(1)
                    return
                }
            }
        }
        if (viewModel.shouldInterceptPortraitExit()) {
            showPortraitExitDialog()
            return
        }
        // Fewer than 2 roses (null counts as 0) shows the rose-aware exit dialog, which is checked
        // before the time-based dialogs.
        if ((viewModel.roseAmount.value ?: 0) < 2) {
            ExitConfirmDialog(
                this@SpeechStartAct,
                viewModel.roseAmount.value,
                onExit = {
                    exitHealTalk()
                }
            ).show()
            return
        }

        // 采用深度逻辑判断用户的通话状态
        userSpeechConf.value?.time.let {
            // Example: a time of 45 shows the "confirm next" dialog, while null, 0 or 60 and above
            // falls through to the general exit confirm; in both, the right button exits.
            if (it != null && it in 1 until 60) {
                BaseConfirmDialog(
                    this, R.string.mdr_bratatro_confirm_next, 0,
                    R.string.mdr_bratatro_continue, R.string.mdr_bratatro_exit, null, onClickRight = {
                        exitHealTalk()
                    }
                ).show()
                return
            }
        }

        BaseConfirmDialog(
            this, R.string.mdr_bratatro_confirm_exit, 0,
            R.string.mdr_bratatro_continue, R.string.mdr_bratatro_exit, null, onClickRight = {
                exitHealTalk()
            }
        ).show()
    }

    companion object {
        private const val TEXT_AMOUNT = "text_amount"
        private const val FLOWER_COUNT = "flower_count"
    }

    override fun finish() {
        if (viewModel.exitFlag.get() && !hasFinish.get()) {
            // The third and fourth arguments are flags: 1 when the life plan day number is
            // positive and 1 when a goodbye was recognized. A true result keeps the activity open
            // until the end-result observer closes it.
            val result = viewModel.stopSpeech(
                typeType,
                viewModel.halfConventionFlag,
                if ((viewModel.lifePlanTopic.value?.dayNum ?: 0) > 0) 1 else 0,
                if (viewModel.onGoodbyeRecognized) 1 else 0
            )
            if (result) {
                hasFinish.set(true)
                return
            }
        }
        super.finish()
    }

    /**
     * A separate view model receives the cropped photo from onActivityResult.
     */
    private val photoVM by lazy {
        getViewModel(PhotoAnalyzeVM::class.java)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A successful UCrop result with data is wrapped as MediaData and posted as a cropPhoto
        // event; null data returns without posting.
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            data ?: return
            val output = UCrop.getOutput(data)
            val mediaData = MediaData(output, false, true)
            photoVM.cropPhoto.postEvent(mediaData)
        } else if (resultCode == UCrop.RESULT_ERROR) {
            data?.let {
                UCrop.getError(it)
            }
        }
    }
}

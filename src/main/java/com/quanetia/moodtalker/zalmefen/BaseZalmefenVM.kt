/*
 * Holds the shared screen state for a voice chat flow: the current character ("egg") and its
 * skins, text and voice input, a recording countdown, and the AI voice playback status. UI code
 * reads the Store and LiveEvent fields, and the methods mostly post new values into them. Skin
 * wearing and IM event reports go to the network through onlyNet and speechService. Stopping
 * speech and refreshing config go to the IBrataTroRouter found through ARouter. The recording
 * deadline is set by changeRecordStat and read by userRecordCountdownRemainingMs, and egg imagery
 * is posted only while healId holds a non-empty id.
 */
package com.quanetia.moodtalker.zalmefen

import android.graphics.Rect
import android.os.SystemClock
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.cookielib.livedata.Store
import com.quanetia.loading.DisplayState
import com.quanetia.loading.LoadingBean
import com.quanetia.xindao.entity.chat.IMMessageDataCustomBean
import com.quanetia.xindao.entity.egg.EggModelBean
import com.quanetia.xindao.entity.egg.HealingSkinActionBean
import com.quanetia.xindao.entity.speech.EnvSceneBean
import com.quanetia.xindao.entity.speech.HealingLifePlanTopicBean
import com.quanetia.xindao.entity.speech.SpeechBalanceBean
import com.quanetia.xindao.entity.speech.SpeechConfigBean
import com.quanetia.xindao.entity.speech.SpeechErrorBean
import com.quanetia.xindao.entity.speech.VoiceTokenConfigBean
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import com.quanetia.xindao.route.router.IBrataTroRouter
import com.quanetia.xindao.route.service.cache.TalkerCache
import com.quanetia.xindao.route.service.cache.TalkerSkinCache
import com.quanetia.xindao.route.util.appKodein
import com.quanetia.xindao.route.util.userTalkerSkinList
import org.kodein.di.instance
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.max
import kotlin.math.min

abstract class BaseZalmefenVM : BaseViewModel() {
    open val isMuteMode = false

    /**
     * Injected from Kodein under the "user@userVipTime" tag, so every view model using that tag
     * gets the same store instance.
     */
    val vipTime: Store<SpeechBalanceBean> by appKodein.instance(tag = "user@userVipTime")
    val healId = Store<String?>()
    val psychologyTestId = Store<String>()
    val voiceUrl = Store<String>()
    val voiceContent = Store<String>()
    val questionList = Store<List<String>>()
    val curQuestionId = Store<String>()
    var inputTextTemp: String? = null

    abstract fun retrySubmit()

    //标记是否退出界面
    val exitFlag by lazy { AtomicBoolean() }

    // 是否对接新春耳语池
    val isNewYear = Store<Boolean>()
    /**
     * True only when the store holds exactly true, so an unset (null) value counts as false.
     */
    val inNewYear
        get() = isNewYear.value == true

    //记录选中的是生活计划
    var selectLifePlan = false

    var eggUid: String = ""
    /**
     * Holds the last egg fetched by requestEggDetail, so asking again for the same eggId skips the
     * TalkerCache lookup.
     */
    var lastEggTemp: EggModelBean? = null

    val eggInfo = Store<EggModelBean>()
    val eggAction = LiveEvent<String>()
    var eggActionShowed: String? = null

    /**
     * 用户输入的文本信息, 同步过来便于聊天流中的耳语引导文案区显示用户语音的实时文本
     */
    val userInputText = Store<String?>()

    //上一次发送文本的长度数值 [userInputText]文本长度
    val userInputTextSize = Store<Int>()

    /**
     * 用户输入语音的实时识别文本, 同步过来便于聊天流中的耳语引导文案区显示用户语音的实时文本
     */
    val userInputSpeechText = Store<String?>()

    /**
     * 从环境场景实体类中拿到音乐url，进行播放
     */
    val rcMusic = Store<EnvSceneBean>()

    /**
     * 用户是否在说话，同步过来便于ui能做出变化
     */
    val userTalking = Store<Boolean>()
    /**
     * Set at once by syncVoiceInput, while userInputSpeechText is only posted, so this field can
     * be read before the store updates.
     */
    var userSpeechText: String? = null

    /**
     * 录音倒计时截止时间(elapsedRealtime), 0 表示未开始
     */
    private val userRecordCountdownDeadlineElapsedRealtime = AtomicLong()

    /**
     * AI耳语语音流的实时播状态，方便跟聊天流Action区打通进行音波展示以及退出聊天控制
     * 0 : 播放结束, 1: 下一句, 2: 播放中
     */
    val aiTalkStat = Store<Int>()
    val textInputRect = LiveEvent<Rect>()
    val textInputClick = LiveEvent<Boolean>()
    /**
     * cancelUserRecord posts 2 here.
     */
    val speechAction = LiveEvent<Int>()

    /**
     * Starts at 1, which is voice mode according to changeInputMode's parameter doc.
     */
    val inputMode = Store(1)
    val softInputShow = Store(false)
    val keyboardHeight = Store<Int>()
    val changeSoftInput = LiveEvent<Boolean>()
    var sessionStartTime: Long? = null

    /**
     * 页面聊天框，确认开启倒计时
     */
    val selectLoading = Store<Boolean>()

    /**
     * 疗愈意象动画状态变换
     * 0：idle
     * 1：开始
     * 2：幕布开启状态
     * 3：结束动画
     * 4：end停留状态
     * 5：幕布入场 取消录音不做时间记录
     */
    val locImageryAnim = LiveEvent<Int>()

    /**
     * Example: a start at elapsedRealtime 1000 sets the deadline to 61000, so a read at 21000
     * gives 40000; the result is clamped to 0..60000 and is 0 when no countdown is running.
     */
    val userRecordCountdownRemainingMs: Int
        get() {
            val deadline = userRecordCountdownDeadlineElapsedRealtime.get()
            if (deadline <= 0L) return 0
            val remain = deadline - SystemClock.elapsedRealtime()
            return max(0L, min(USER_RECORD_COUNTDOWN_DURATION_MS, remain)).toInt()
        }

    val speechError = LiveEvent<SpeechErrorBean>()
    val moodEndTs = AtomicLong()

    val lifePlanTopic = Store<HealingLifePlanTopicBean>()

    /**
     * A null result from TalkerCache is ignored, so nothing is posted and lastEggTemp keeps its
     * old value.
     */
    fun requestEggDetail(eggId: String) {
        val temp = lastEggTemp
        if (temp?.eggId == eggId) {
            showEggImagery(temp)
        } else TalkerCache.getTalkerDetail(eggId, onSuc = {
            it?.let { egg ->
                lastEggTemp = egg
                showEggImagery(egg)
            }
        })
    }

    /**
     * Imagery is posted only while a healing session id is present, so an egg fetched after healId
     * is cleared is cached but not shown.
     */
    private fun showEggImagery(egg: EggModelBean) {
        if (healId.value.isNullOrEmpty().not()) {
            eggInfo.postValue(egg)
        }
    }

    /**
     * compareAndSet from 0 keeps the first deadline if start repeats during a recording, and
     * stopping resets it to 0 so the next start gets a fresh 60-second window.
     */
    open fun changeRecordStat(start: Boolean) {
        if (start) {
            val now = SystemClock.elapsedRealtime()
            userRecordCountdownDeadlineElapsedRealtime.compareAndSet(
                0L, now + USER_RECORD_COUNTDOWN_DURATION_MS
            )
        } else {
            userRecordCountdownDeadlineElapsedRealtime.set(0)
        }
        userTalking.postValue(start)
    }

    fun cancelUserRecord() {
        // Posts the cancel action only while the user is recorded as talking; otherwise nothing is
        // sent.
        if (userTalking.value == true) {
            speechAction.postValue(2)
        }
    }

    /**
     * 切换输入模式
     * @param type  0：text 1：voice
     */
    fun changeInputMode(type: Int) {
        inputMode.postValue(type)
    }

    /**
     * 通知动画变更
     * @param stat 0：idle 1：开始 2：幕布开启状态 3：结束动画 4：end停留状态
     */
    fun changeLocAnimStat(stat: Int) {
        locImageryAnim.postValue(stat)
    }

    // skin

    fun getSkinActionList(egg: EggModelBean, refresh: Boolean = false) {
        val eggSkins = egg.skinList
        // When the egg has no skins of its own, this fills them in from the user's skin list entry
        // with the same eggId, which changes the passed egg object.
        if (eggSkins.isNullOrEmpty()) {
            egg.skinList = userTalkerSkinList.value?.eggList?.firstOrNull {
                it.eggId == egg.eggId
            }?.skinList
        }
        // The worn skin is the first one with wear == 1, and it is null when no skin is worn.
        val skinId = egg.skinList?.firstOrNull {
            it.wear == 1
        }?.id
        val preId = eggActionList.value?.firstOrNull()?.skinId
        // Actions load only when the worn skin differs from the skinId of the first loaded action,
        // so refresh = true has no effect while the worn skin is unchanged.
        if (preId != skinId) {
            TalkerSkinCache.getCacheSkinActionList(skinId, forceGet = refresh) {
                eggActionList.postValue(it)
            }
        }
    }

    fun getSkins() {
        // navigation() returns null when no route is registered for the path; the missing route is
        // logged, and the non-null assertion below then throws.
        val router = ARouter.getInstance().build("/bratatro/router").navigation()
        if (router == null) {
            Log.e("aRoute", "route not found: /bratatro/router, target=${IBrataTroRouter::class.java.name}")
        }
        (router as IBrataTroRouter?)!!.getUserSkinList(true)
    }

    fun wearSkin(eggId: String, skinId: Int) {
        // The wear flags are updated locally before the request, so exactly one skin of that egg
        // ends up with wear = 1. The failed callback restores the previously worn skin.
        val preWearId = userTalkerSkinList.value?.eggList?.firstOrNull { egg ->
            egg.eggId == eggId
        }?.skinList?.firstOrNull { skin ->
            skin.wear == 1
        }?.id
        // Example: if skins 3 and 5 exist and 3 is worn, wearing 5 flips the flags to 3→0, 5→1
        // before the request is sent.
        userTalkerSkinList.modify {
            eggList?.firstOrNull { egg ->
                egg.eggId == eggId
            }?.skinList?.forEach { skin ->
                skin.wear = if (skin.id == skinId) 1 else 0
            }
        }
        onlyNet({
            speechService.wearSkin(eggId, skinId)
        }, error = { _, _ ->
            userTalkerSkinList.modify {
                eggList?.firstOrNull { egg ->
                    egg.eggId == eggId
                }?.skinList?.forEach { skin ->
                    skin.wear = if (skin.id == preWearId) 1 else 0
                }
            }
        })
    }

    val hideEggTopic = LiveEvent<Boolean>()

    /**
     * 是否播放分隔话题
     */
    val playHideEggTopic = Store<Boolean>()

    /**
     * 分享蛋动作资源集合
     */
    val eggActionList = Store<List<HealingSkinActionBean>>()

    /**
     * True for status 1 (next sentence) or 2 (playing); false for 0 or unset.
     */
    val aiTalking: Boolean get() = (aiTalkStat.value as Int?)?.let { it > 0 } == true

    /**
     * AI耳语语音流播放进行中，方便跟聊天流Action区打通进行音波展示以及退出聊天控制
     */
    fun onAiTalking() {
        aiTalkStat.postValue(2)
    }

    /**
     * AI耳语语音流播放下一句，用于切换聊天Action 展示状态
     */
    open fun onAiTalkNext() {
        aiTalkStat.postValue(1)
    }

    /**
     * AI耳语语音流播放结束，用于切换聊天Action 展示状态
     */
    open fun onAiTalkEnd() {
        aiTalkStat.postValue(0)
    }

    /**
     * 选择并开始耳语语音流流程，封装首次进入，首页耳语，生活计划，健康走走等场景的单独业务处理
     * 具体流程由子流程自行处理，流程中不能解决的问题可直接弹框失败，完成后直接执行 [onResult]
     */
    abstract fun selectAndStart(
        egg: EggModelBean, mute: Boolean = false, onResult: ((Boolean) -> Unit)? = null
    )

    /**
     * 停止耳语语音流
     */
    fun stopSpeech(
        tapeType: Int = 0, halfConventionFlag: Int? = null, isLifePlan: Int = 0, skip: Int = 0
    ): Boolean {
        // Without a healing session id, this returns false and does nothing else; passing skip = 1
        // also leaves the loading indicator hidden.
        val id = healId.value ?: return false
        if (skip != 1) {
            loadingState.postValue(LoadingBean(DisplayState.SHOW))
        }
        val router = ARouter.getInstance().build("/bratatro/router").navigation()
        if (router == null) {
            Log.e("aRoute", "route not found: /bratatro/router, target=${IBrataTroRouter::class.java.name}")
        }
        (router as IBrataTroRouter?)!!.stopSpeech(id, tapeType, halfConventionFlag, isLifePlan, skip, true)
        // Returns true once the router call returns; the router's own outcome is not reported
        // here.
        return true
    }

    open fun reloadGame(onResult: ((Boolean) -> Unit)? = null) {}


    /**
     * Reports only when the event carries an answer id, and a null data value is sent as an empty
     * string.
     */
    fun reportEvent(event: IMMessageDataCustomBean?, data: String?) {
        event?.xindaoCustom?.getAnswerId()?.let { id ->
            onlyNet({
                speechService.reportIMEvent(id, data ?: "")
            }
            )
        }

    }

    fun refreshConf(type: Int = 0, success: ((SpeechConfigBean) -> Unit)? = null) {
        val router = ARouter.getInstance().build("/bratatro/router").navigation()
        if (router == null) {
            Log.e("aRoute", "route not found: /bratatro/router, target=${IBrataTroRouter::class.java.name}")
        }
        (router as IBrataTroRouter?)!!.refreshConf(type = type, success = success)
    }

    fun refreshVoiceTokenConfig(success: ((VoiceTokenConfigBean) -> Unit)? = null) {
        val router = ARouter.getInstance().build("/bratatro/router").navigation()
        if (router == null) {
            Log.e("aRoute", "route not found: /bratatro/router, target=${IBrataTroRouter::class.java.name}")
        }
        (router as IBrataTroRouter?)?.refreshVoiceTokenConfig(success)
    }

    fun syncInputContent(content: String?) {
        // Posted rather than set, so observers see the text on the main thread after this returns.
        userInputText.postValue(content)
    }

    fun syncVoiceInput(content: String?) {
        userSpeechText = content
        userInputSpeechText.postValue(content)
    }

    companion object {
        /**
         * Upper bound of the recording countdown, 60 seconds, used both to set the deadline and to
         * clamp the remaining time.
         */
        const val USER_RECORD_COUNTDOWN_DURATION_MS = 60_000L
    }
}

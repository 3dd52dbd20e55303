package com.quanetia.moodtalker.bratatro

import android.graphics.Bitmap
import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.UserConfigBean
import com.quanetia.xindao.entity.chat.IMWorldEventBody
import com.quanetia.xindao.entity.skinshop.HouseEntranceBean
import com.quanetia.xindao.entity.speech.SpeechConfigBean
import com.quanetia.xindao.route.aRoute
import com.quanetia.xindao.route.event.MomentEvent
import com.quanetia.xindao.route.router.IBrataTroRouter
import com.quanetia.xindao.route.util.getAppKodein
import com.quanetia.moodtalker.bratatro.unread.util.BrataTroHomeTabDotTypeTheater
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.kodein.di.instance

/**
 * Describe:聊愈界面
 */
class HouseVM : BaseDivisionVM() {

    /**
     * Shared app-wide store resolved from Kodein by the "user@speechConf" tag; the lookup happens
     * lazily on first access.
     */
    val speechConf by getAppKodein().instance<Store<SpeechConfigBean>>("user@speechConf")

    val userConf by getAppKodein().instance<Store<UserConfigBean>>("user@config")

    /**
     * Starts on HomePage.CHAT_HEAL, so observers get that page before any change.
     */
    val showPage = Store(HomePage.CHAT_HEAL)

    /** Which part of the record tab shows the to-do list (0-2), -1 once it is shown. */
    val showToDoList = Store<Int>()

    /** True until the memory tab has been opened from the house tab once. */
    val firstToMemory = Store(true)

    /** The house tab's last snapshot, taken once it is laid out. */
    var tempBgBitmap: Bitmap? = null

    /** The background the memory tab fades in from. */
    val bgTempBitmap = Store<Bitmap>()

    val canShowHalfCvs = Store(false)

    val recordTabShowed = Store<HomeThirdFrag.RecordTab>()

    /** Whether the record tab is showing its diary page. */
    val healRecordShowed get() = showPage.value == HomePage.RECORD && recordTabShowed.value == HomeThirdFrag.RecordTab.TAB_DIARY

    val houseEntranceBean = Store<HouseEntranceBean>()

    /** Out and back durations (ms) of the slide into the astrology test. */
    val intoAstrologyTestAnim = Store<Pair<Long, Long>>()

    var worldEvent = Store<IMWorldEventBody?>()

    /**
     * 导航到聊疗
     * @param clear 是否清理栈，默认清理
     * @param type 模式（默认或者自由护航）
     */
    fun navigateToBrataTro(clear: Boolean = true, type: Int = 0) {
        // The non-null assertion throws if no IBrataTroRouter is registered at "/bratatro/router".
        aRoute<IBrataTroRouter>("/bratatro/router")!!.navigate(clear, type)
    }

    fun refreshConf(clear: Boolean = false, type: Int = 0) {
        aRoute<IBrataTroRouter>("/bratatro/router")!!.refreshConf(clear, type)
    }

    /** Reads the home badges; the theater count goes to the moment tab. */
    fun refreshUnreadDot() {
        onlyNet({ speechService.getHomeRedDotList() }, { list ->
            list.firstOrNull { it.tabType == BrataTroHomeTabDotTypeTheater }?.let { MomentEvent.theaterUnreadDot.postValue(it) }
        }, showDialog = false, showToast = false)
    }

    fun markHomeRedDotRead(type: String) {
        onlyNet({ speechService.markHomeRedDotRead(type) }, { refreshUnreadDot() }, showDialog = false, showToast = false)
    }

    @JvmName("postTempBgBitmap")
    fun setTempBgBitmap(bitmap: Bitmap) {
        firstToMemory.postValue(false)
        bgTempBitmap.postValue(bitmap)
    }

    fun clearBgTempBitmap() = bgTempBitmap.postValue(null)

    fun getHouseEntranceData() {
        onlyNet({ skinShopService.getHouseEntrance()!! }, { houseEntranceBean.postValue(it) }, showDialog = false, showToast = false)
    }

    private var astrologyAnimJob: Job? = null

    fun startIntoAstrologyTestAnim() {
        astrologyAnimJob = viewModelScope.launch { intoAstrologyTestAnim.postValue(300L to 300L) }
    }

    fun cancelPeriodicAnimation() {
        astrologyAnimJob?.cancel()
    }
}

/*
 * Drives an astrology test screen. It loads the star map as a flat sectioned list, tracks the test
 * limit and the selection count, submits the chosen star ids, then polls the record detail until
 * it is usable. A submit or unlock posts a record id to astrologyTestToResult, which
 * delayToRequestDetail reads before each two-second delayed requestDetail. requestDetail
 * reschedules itself while the detail lacks dimensions, or while an unlock is running and the
 * record is still locked. startAstrologyTest clears the result, unlock and detail stores before a
 * new run.
 */
package com.quanetia.moodtalker.memory.astrology

import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.livedata.Store
import com.quanetia.moodtalker.memory.astrology.model.BrataTroAstrologyTestStarInfoModel
import com.quanetia.moodtalker.memory.astrology.model.BrataTroAstrologyTestStarSectionModel
import com.quanetia.util.ToastUtils
import com.quanetia.xindao.entity.AppConfigBean
import com.quanetia.xindao.entity.AstrologyRecordBean
import com.quanetia.xindao.entity.MemoryStarStyleConfig
import com.quanetia.xindao.entity.speech.AstrologyTestIdBody
import com.quanetia.xindao.entity.speech.AstrologyTestStarIdsBean
import com.quanetia.xindao.entity.speech.SpeechBalanceBean
import com.quanetia.xindao.entity.speech.StarInfo
import com.quanetia.xindao.feature.base.ext.isVip
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import com.quanetia.xindao.feature.base.viewmodel.SingleLiveEvent
import com.quanetia.xindao.route.util.getAppKodein
import com.quanetia.xindao.route.util.userVipTime
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.kodein.di.instance

class BrataTroAstrologyTestVM : BaseViewModel() {

    /**
     * Used only to look up per-cluster star styles in starInfoToUIModel.
     */
    private val config: Store<AppConfigBean> by getAppKodein().instance("App@config")

    private val vipTime: Store<SpeechBalanceBean> by getAppKodein().instance("user@userVipTime")

    val starAllSectionList = Store<List<BrataTroAstrologyTestStarSectionModel>>()

    val astrologyTestStartLimit = Store<Int>()

    val astrologyTestStarSelectedCount = Store<Int>()

    val astrologyTestStart = SingleLiveEvent<Boolean>()
    /**
     * 开始跳转结果页
     */
    val astrologyTestToResult = Store<String>()

    /**
     * 替换结果页
     */
    val astrologyTestReplaceResult = Store<Boolean>()

    /**
     * 星象测试替换动画
     */
    val astrologyTestReplaceAnim = Store<Boolean>()

    /**
     * 星象测试反向动画
     */
    val astrologyTestBackAnim = Store<Boolean>()

    /**
     * Holds the same entries in the same order as the list posted to starAllSectionList, but is
     * filled directly inside the success callback instead of being posted.
     */
    val originStarSectionList = mutableListOf<BrataTroAstrologyTestStarSectionModel>()

    /**
     * 获取详情后的结果页
     */
    val detailInfo = Store<AstrologyRecordBean>()

    val astrologyTestMineAnim = Store<Boolean>()

    val unlockingStore = Store<Boolean>()

    val unlockSuc = Store<Int>()

    /**
     * Set when requestDetail starts a request and cleared in both its success and failure
     * callbacks, so at most one detail request from requestDetail runs at a time.
     */
    val requesting = AtomicBoolean()

    /**
     * A null value counts as not unlocking, so the reset in startAstrologyTest also ends an
     * unlock.
     */
    val unlocking: Boolean
        get() = unlockingStore.value == true

    val checkShowMineIcon = Store<Boolean>()

    fun checkShowMine() = onlyNet({
        memoryService.getAstrologyRecord(null)
    }, {
        // A null response or an empty record list hides the icon.
        checkShowMineIcon.postValue(!it?.list.isNullOrEmpty())
    })

    fun delayToRequestDetail() {
        val id = astrologyTestToResult.value
        // The id "-1" stops polling; a null id is still passed on to requestDetail.
        if (id == "-1") {
            return
        }
        lifecycleScope.launch {
            delay(2000L)
            requestDetail(id)
        }
    }

    fun getAstrologyTestLimit() = onlyNet({
        memoryService.getAstrologyTestLimit()
    }, {
        astrologyTestStartLimit.postValue(it)
    }, showToast = false)

    fun getStarMapAllList() = onlyNet({
        memoryService.getStarMapAllList(1)
    }, {
        // 遍历解析数据，并按顺序放进list
        val resultList = mutableListOf<BrataTroAstrologyTestStarSectionModel>()
        // Cleared before refilling so a repeated load does not append duplicates.
        originStarSectionList.clear()
        // Each cluster adds one header followed by its stars, so clusters of 3 and 2 stars give 2
        // + 5 = 7 entries.
        it?.forEach { starMapBean ->
            BrataTroAstrologyTestStarSectionModel(
                true,
                starMapBean.starCluster
            ).let { header ->
                resultList.add(header)
                originStarSectionList.add(header)
            }
            starMapBean.list?.forEach { starInfo ->
                BrataTroAstrologyTestStarSectionModel(
                    false,
                    starMapBean.starCluster,
                    starInfoToUIModel(starInfo)
                ).let { item ->
                    resultList.add(item)
                    originStarSectionList.add(item)
                }
            }
        }
        starAllSectionList.postValue(resultList)
    })

    private fun starInfoToUIModel(starInfo: StarInfo): BrataTroAstrologyTestStarInfoModel {
        return BrataTroAstrologyTestStarInfoModel(
            starInfo.id,
            starInfo.starCluster,
            starInfo.starName,
            starInfo.image,
            starInfo.imageUnlock,
            starInfo.starDescription,
            starInfo.unlockFlag,
            starInfo.updateTime,
            starInfo.readFlag,
            starInfo.readNum,
            starInfo.unreadNum,
            starInfo.totalNum,
            starInfo.mergedNum
        ).apply {
            starUrl = starInfo.image
            val styleConfig: MemoryStarStyleConfig? =
                config.value?.memoryStarClusterConfig?.find { it.starCluster == starInfo.starCluster }
            // Unlocked stars get the normal background, and all others get the grey one.
            starBgUrl = if (starInfo.isAlreadyUnlocked)
                styleConfig?.starNormalImage
            else
                styleConfig?.starGreyImage
            starTextColor = styleConfig?.fontColor
        }
    }

    fun isVip(): Boolean = vipTime.value.isVip()

    fun requestDetail(id: String?, startLoop: Boolean = false) =
        if (requesting.getAndSet(true)) {
            // fixme 上次请求还没响应，先不发出
        } else {
            onlyNet({
                memoryService.getAstrologyDetail(id)
            }, {
                // Fills in a missing id so that unlockAstrology can later read it from detailInfo.
                if (it?.id.isNullOrEmpty()) {
                    // 没 ID 就把请求的 ID 赋值
                    it?.id = id
                }
                // Polls again if the detail has no personality dimensions, or if an unlock is
                // running and the record is still locked.
                if (it?.personalityDimensionVOList.isNullOrEmpty()) {
                    delayToRequestDetail()
                } else if (unlocking && it?.isLocked() == true) {
                    delayToRequestDetail()
                }
                var postError = false
                // unlockSuc 1 means a running unlock finished with an unlocked record. It is 2
                // when the stored detail was locked and the new one arrives unlocked while no
                // unlock is running.
                if (unlocking && it != null && !it.isLocked()) {
                    unlockingStore.postValue(false)
                    unlockSuc.postValue(1)
                } else if (detailInfo.value?.isLocked() == true && it?.isLocked() == false) {
                    postError = true
                }
                detailInfo.postValue(it)
                if (postError) {
                    unlockSuc.postValue(2)
                }
                // Cleared last so that no new request starts while this response is still being
                // applied.
                requesting.set(false)
            }, { _, _ ->
                requesting.set(false)
                delayToRequestDetail()
            }, showToast = false)
        }

    fun showAstrologyTestMineAnim() {
        astrologyTestMineAnim.postValue(true)
    }

    fun showBackAstrologyTestAnim() {
        astrologyTestBackAnim.postValue(true)
    }

    fun startAstrologyTest() {
        astrologyTestToResult.postValue(null)
        unlockingStore.postValue(null)
        unlockSuc.postValue(null)
        detailInfo.postValue(null)
        astrologyTestStart.postValue(true)
    }

    fun submitAstrologyTest(ids: MutableList<Int>) =
        onlyNet({
            memoryService.submitAstrologyTest(AstrologyTestStarIdsBean(ids.toIntArray()))
        }, {
            // For VIP users the unlocking flag is raised, so requestDetail keeps polling until the
            // record comes back unlocked.
            if (userVipTime.value.isVip()) {
                unlockingStore.postValue(true)
            }
            astrologyTestToResult.postValue(it)
            // Refreshes the remaining test limit after a successful submit.
            getAstrologyTestLimit()
        }, { errorCode, msg ->
            if (errorCode == -1) {
                ToastUtils.showToast("网络出错啦")
            } else {
                ToastUtils.showToast(msg)
            }
            // Posting false to the back animation tells observers the submit failed.
            astrologyTestBackAnim.postValue(false)
        }, showToast = false)

    fun unlockAstrology() {
        // A second call while an unlock is running does nothing.
        if (unlocking) {
            return
        }
        // Raised before the request, so polling in requestDetail already treats a locked record as
        // pending.
        unlockingStore.postValue(true)

        // Uses the id of the detail currently shown, which may be null.
        detailInfo.value?.id.let {
            onlyNet({
                memoryService.unlockAstrologyTest(AstrologyTestIdBody(it))
            }, { // 解锁成功
                // The returned value becomes the new result id, which delayToRequestDetail reads
                // for the next detail fetch.
                astrologyTestToResult.postValue(it)
            }, { _, _ -> // 解锁失败
                unlockingStore.postValue(false)
            })
        }
    }

    fun updateStarSelectedCount(count: Int) {
        astrologyTestStarSelectedCount.postValue(count)
    }
}

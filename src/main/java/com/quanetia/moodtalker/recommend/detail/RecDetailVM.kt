/*
 * Holds the state of a recommendation detail screen: the gift pack list, the selected index and
 * the egg detail, each kept in a Store. loadRecDetail fetches the pack list for a healId and picks
 * the selection from packId or corrects it. When no eggId is set yet, it then loads the egg detail
 * from the first pack. receiveGift marks a pack as received, selects it, reloads the list with the
 * saved healId and asks the router service to refresh config. Without an earlier loadRecDetail,
 * that reload returns at once because healId is null.
 */
package com.quanetia.moodtalker.recommend.detail

import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.collection.findIndexed
import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.AppConfigBean
import com.quanetia.xindao.entity.egg.EggModelBean
import com.quanetia.xindao.entity.recommend.RecGiftBean
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import com.quanetia.xindao.route.router.IBrataTroRouter
import com.quanetia.xindao.route.service.cache.TalkerCache
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.getAppKodein
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import org.kodein.di.instance

class RecDetailVM : BaseViewModel() {

    /** 应用配置 */
    val eggConf: Store<AppConfigBean?> by getAppKodein().instance("App@config")

    /** 礼包列表 */
    val giftList = Store<List<RecGiftBean>?>()
    /** 选中的index */
    val selectIndex = Store<Int?>()
    /** 彩蛋信息 */
    val eggDetail = Store<EggModelBean?>()

    /**
     * Saved by loadRecDetail so that receiveGift can reload the same list.
     */
    private var healId: String? = null

    /**
     * Once set, the egg lookup after each list load is skipped.
     */
    private var eggId: String? = null

    private val loadLock = AtomicBoolean()
    /**
     * Holds the hash of the packId being received, or 0 after a failed request.
     */
    private val atMap = AtomicInteger()

    fun eggDetail(eggId: String?) {
        // Null or empty ids are ignored and leave the previous eggId and eggDetail unchanged.
        if (eggId.isNullOrEmpty()) return
        this.eggId = eggId
        TalkerCache.getTalkerDetail(eggId, onSuc = {
            eggDetail.postValue(it)
        })
    }

    /**
     * 获取推荐详情
     * @param packId 选中的id, 为空时不修改已有的选中位置
     * @param check 为true时若第一个礼包有等待内容则重新通知选中位置
     */
    fun loadRecDetail(healId: String?, packId: String?, check: Boolean = false) {
        // Set before the request and cleared when it finishes, so overlapping calls return here
        // without a request.
        if (healId.isNullOrEmpty() || loadLock.getAndSet(true)) return
        this.healId = healId
        // Both the success and error callbacks clear loadLock, so a later call can request again.
        onlyNet({ speechService.recGiftList(healId) }, success = {
            loadLock.set(false)
            giftList.postValue(it)
            if (packId.isNullOrEmpty()) {
                // 没传入id, 修正选中位置
                if (selectIndex.value == null) {
                    // With no packId and no earlier selection, the first load selects index 0.
                    selectIndex.postValue(0)
                } else if (check) {
                    // Only the first pack's waitingContent decides this, whichever index is
                    // selected.
                    val waiting = it?.firstOrNull()?.waitingContent
                    if (!waiting.isNullOrEmpty()) {
                        selectIndex.rePost()
                    }
                }
            } else {
                // A packId that is missing from the list, or a null list, falls back to index 0.
                selectIndex.postValue(it?.findIndexed { it.packId == packId }?.first ?: 0)
            }
            // 获取彩蛋
            if (eggId.isNullOrEmpty()) {
                eggDetail(it?.firstOrNull()?.eggId)
            }
        }, error = { _, _ ->
            loadLock.set(false)
        })
    }

    /**
     * 领取礼包
     */
    fun receiveGift(gift: RecGiftBean) {
        val packId = gift.packId
        // Keeps only the hash of the last requested packId and resets it on error, so repeating the
        // same pack is ignored. A null packId hashes to 0, which matches the initial value and
        // returns.
        if (atMap.getAndSet(packId.hashCode()) == packId.hashCode()) return
        onlyNet({ speechService.receiveGift(packId!!) }, success = {
            // 修改状态
            giftList.modify { gift.receive = 2 }
            // 选中
            val index = giftList.value?.findIndexed { it.packId == packId }?.first ?: -1
            if (index >= 0) selectIndex.postValue(index)
            // 重新获取一遍
            loadRecDetail(healId, null)
            // 配置
            val route = ARouter.getInstance().build("/bratatro/router").navigation()
            if (route == null) {
                Log.e("aRoute", "route not found: /bratatro/router, target=${IBrataTroRouter::class.java.name}")
            }
            val router = route as IBrataTroRouter?
            router!!.refreshConf(false, 2)
            event("LBXQ0001")
        }, error = { _, _ ->
            atMap.compareAndSet(packId.hashCode(), 0)
        }, showToast = false)
    }

}

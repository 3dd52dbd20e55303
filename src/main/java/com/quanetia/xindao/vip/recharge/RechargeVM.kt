/*
 * Drives the recharge screen: it loads the paywall from rechargeService and publishes the price
 * list, store metadata and any active discount through Store and LiveEvent holders. It also
 * creates payment orders for a chosen item. The item of a created order is kept in rechargeSku and
 * mirrored as JSON into the SavedStateHandle, so targetSku can restore it later. getPaywall and
 * getRenewList share the discount rules, but only getPaywall drops repeated requests and keeps
 * selectedPrice pointing at an item in the new list. initData and useExtraTime ask the routed
 * IBrataTroRouter to refresh configuration.
 */
package com.quanetia.xindao.vip.recharge

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.util.ToastUtils
import com.quanetia.util.json.getCompatJson
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.UserConfigBean
import com.quanetia.xindao.entity.recharge.OrderMetaBean
import com.quanetia.xindao.entity.speech.SpeechBalanceBean
import com.quanetia.xindao.entity.vip.DiscountInfoBean
import com.quanetia.xindao.entity.vip.RechargeItemBean
import com.quanetia.xindao.entity.vip.StoreAppMeta
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import com.quanetia.xindao.route.router.IBrataTroRouter
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.getAppKodein
import com.quanetia.xindao.route.util.getTimeProvider
import com.quanetia.xindao.route.util.getUserSpeechConf
import java.util.concurrent.atomic.AtomicInteger
import org.kodein.di.instance

class RechargeVM(private val savedStateHandle: SavedStateHandle) : BaseViewModel() {

    var trackPopId: String? = null
    /**
     * Holds the discount value of the getPaywall request in flight, or -1 when none runs; a call
     * with that same discount is dropped, while a different value goes ahead.
     */
    private val reqLock = AtomicInteger(-1)

    private var healId: String? = null

    var reportStat: String? = null

    /**
     * These shared stores come from the app's Kodein container, looked up by tag on first access.
     */
    val userConf by getAppKodein().instance<Store<UserConfigBean>>(tag = "user@config")

    val balance by getAppKodein().instance<Store<SpeechBalanceBean>>(tag = "user@userVipTime")

    val userDiscount by getAppKodein().instance<Store<DiscountInfoBean?>>(tag = "user@DiscountInfo")

    val extraTimeSuc = LiveEvent<Boolean>()

    val bannerIndex = Store<Int>()

    val payOrder = LiveEvent<OrderMetaBean>()

    val renewSkuList = Store<List<RechargeItemBean>?>()

    val storeMeta = Store<StoreAppMeta?>()

    val selectedPrice = Store<RechargeItemBean?>()

    val protocolChecked = Store<Boolean>()

    val agree2Recharge = LiveEvent<Boolean>()

    val goGuideEnd = Store<Int>()

    /**
     * The private setter writes every non-null value to the SavedStateHandle through
     * updateRechargeSku.
     */
    var rechargeSku: RechargeItemBean? = null
        private set(value) {
            field = value
            updateRechargeSku(value)
        }

    /**
     * Prefers the in-memory item and falls back to the saved JSON.
     */
    val targetSku: RechargeItemBean? get() = rechargeSku ?: getSavedRechargeSku()

    /**
     * 获取已选中的充值项
     */
    private fun getSavedRechargeSku(): RechargeItemBean? {
        val json = savedStateHandle.get<String?>("rechargeSku")
        return try {
            getCompatJson().fromJson(json, RechargeItemBean::class.java)
        } catch (e: Exception) {
            null
        }?.also {
            rechargeSku = it
        }
    }

    /**
     * 更新选中的充值项状态
     */
    private fun updateRechargeSku(sku: RechargeItemBean?) {
        // A null item leaves the previously saved entry in place.
        if (sku == null) {
            return
        }
        savedStateHandle.set("rechargeSku", sku.toJson())
    }

    fun getPayOrder(type: Int, sku: RechargeItemBean, showLoading: Boolean = true) {
        // This stat and trackPopId are forwarded to createOrder; the stat is null unless
        // reportStat matches that one value.
        val stat = if (reportStat == "FFTC0004") "page_popup" else null
        // An item flagged as both life plan and skin shop is sent as type 3; an item with neither
        // flag is type 1.
        val rechargeType = if (sku.isLifePlan) {
            3
        } else if (sku.isSkinShop) {
            4
        } else {
            1
        }
        onlyNet({
            rechargeService.createOrder(type, sku.rechargeId, rechargeType, stat, trackPopId)
        }, { order ->
            order?.let {
                rechargeSku = sku
                payOrder.postEvent(it)
            }
        }, showDialog = showLoading)
    }

    fun getPaywall(showLoading: Boolean = true, discount: Int = 0) {
        if (reqLock.get() == discount) {
            return
        }
        // onFinish sets this back to -1 whatever the outcome, so a failed request does not block
        // later calls.
        reqLock.set(discount)
        onlyNet({
            rechargeService.getPayWall(discount)
        }, {
            // A half-price offer wins while its end is later than server time; otherwise a plain
            // discount is posted if discount was 1 or an end time exists, e.g. discount 1 with no
            // end time posts endTime 0.
            val halfDiscountEnd = it?.halfConventionEndTimestamp ?: 0
            if (halfDiscountEnd > getTimeProvider().serverTime) {
                userDiscount.postValue(DiscountInfoBean(2, halfDiscountEnd, it?.halfConventionEggUid))
            } else {
                val discountEnd = it?.discountEndTimestamp ?: 0
                if (discount == 1 || discountEnd > 0) {
                    userDiscount.postValue(DiscountInfoBean(endTime = discountEnd))
                }
            }
            // Keeps the current selection if its rechargeId is still offered, else picks the first
            // item; an empty or missing list leaves selectedPrice untouched.
            val item = it?.chargeList?.firstOrNull { p -> p.rechargeId == selectedPrice.value?.rechargeId }
            if (item == null && !it?.chargeList.isNullOrEmpty()) {
                selectedPrice.postValue(it?.chargeList?.firstOrNull())
            }
            // The list is posted 10 ms later on the main thread, after selectedPrice and
            // storeMeta.
            safeRunOnMainDelay({
                renewSkuList.postValue(it?.chargeList ?: emptyList())
            }, 10)
            storeMeta.postValue(it?.appInfo)
        }, showDialog = showLoading, onFinish = { _, _, _ ->
            reqLock.set(-1)
        })
    }

    fun getRenewList(showLoading: Boolean = true) {
        onlyNet({
            // Same handling as getPaywall, without the request guard or selection fix-up; a plain
            // discount needs an end time above zero.
            rechargeService.getPayWall()
        }, {
            val halfDiscountEnd = it?.halfConventionEndTimestamp ?: 0
            if (halfDiscountEnd > getTimeProvider().serverTime) {
                userDiscount.postValue(DiscountInfoBean(2, halfDiscountEnd, it?.halfConventionEggUid))
            } else {
                val discountEnd = it?.discountEndTimestamp ?: 0
                if (discountEnd > 0) {
                    userDiscount.postValue(DiscountInfoBean(endTime = discountEnd))
                }
            }
            safeRunOnMainDelay({
                renewSkuList.postValue(it?.chargeList ?: emptyList())
            }, 10)
            storeMeta.postValue(it?.appInfo)
        }, showDialog = showLoading)
    }

    fun initData(heal: String?) {
        healId = heal
        // Refresh happens only when the speech configuration has no recharge entries; null counts
        // as empty.
        if (getUserSpeechConf().value?.recharges.isNullOrEmpty()) {
            val navigation = ARouter.getInstance().build("/bratatro/router").navigation()
            if (navigation == null) {
                Log.e("aRoute", "route not found: /bratatro/router, target=${IBrataTroRouter::class.java.name}")
            }
            val router = navigation as IBrataTroRouter?
            router!!.refreshConf()
        }
    }

    fun useExtraTime(sku: RechargeItemBean) {
        onlyNet({
            rechargeService.useExtraTime()
        }, {
            val navigation = ARouter.getInstance().build("/bratatro/router").navigation()
            if (navigation == null) {
                Log.e("aRoute", "route not found: /bratatro/router, target=${IBrataTroRouter::class.java.name}")
            }
            val router = navigation as IBrataTroRouter?
            router!!.refreshConf()
            // healTime is divided by 60 with integer division, so 150 shows 2 and a null healTime
            // shows 0.
            ToastUtils.showToast("应急时间胶囊已为你补充${(sku.healTime ?: 0) / 60}分钟时长")
            extraTimeSuc.postEvent(true)
            event("GMCZ0003")
        })
    }
}

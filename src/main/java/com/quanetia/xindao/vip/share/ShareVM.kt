package com.quanetia.xindao.vip.share

import android.graphics.Bitmap
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.cookielib.livedata.Store
import com.quanetia.storage.saveUserValue
import com.quanetia.xindao.entity.UserConfigBean
import com.quanetia.xindao.entity.lifeplan.LifePlanNewDailyTodoListMeta
import com.quanetia.xindao.entity.share.ShareType
import com.quanetia.xindao.entity.share.ShareWebInfo
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import com.quanetia.xindao.feature.image.toByteArray
import com.quanetia.xindao.route.event.ShareEvent
import com.quanetia.xindao.route.router.IBrataTroRouter
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.getAppKodein
import com.quanetia.xindao.route.util.routeHttp
import org.kodein.di.instance
import java.util.concurrent.atomic.AtomicBoolean

class ShareVM : BaseViewModel() {

    private val userConf by getAppKodein().instance<Store<UserConfigBean>>(tag = "user@config")

    var shareInfo: ShareWebInfo? = null

    var newTodoListData = Store<LifePlanNewDailyTodoListMeta>()

    val reportSuc = LiveEvent<Boolean>()
    val onExit = LiveEvent<Pair<Int, ShareType?>>()

    // Prevents concurrent share reports
    private val netLock = AtomicBoolean()

    fun getNewTodoList(chapterId: Long?, dayNum: Int) {
        // With a null chapter id no request is made, and the store keeps its earlier value.
        chapterId ?: return
        onlyNet({ lifePlanService.getNewTodoList(chapterId, dayNum) }, {
            newTodoListData.postValue(it)
        })
    }

    fun onExit(type: Int, share: ShareType?) {
        onExit.postEvent(type to share)
    }

    fun reportShare(type: ShareType?) {
        // getAndSet lets one caller through and returns early for any later caller until the
        // success or error callback clears the flag.
        if (netLock.getAndSet(true)) return
        // The request always sends the same type and flag; the type parameter is only used in the
        // analytics event.
        routeHttp({ speechService.reportShare(type = "mainShared", flag = 1) }, success = {
            "bratatro@sharedSuc".saveUserValue(true)
            reportSuc.postEvent(true)

            ShareEvent.sharedSuc.postEvent(true)
            userConf.modify { mainShared = 1 }
            val navigation = ARouter.getInstance().build("/bratatro/router").navigation()
            if (navigation == null) {
                Log.e("aRoute", "route not found: /bratatro/router, target=${IBrataTroRouter::class.java.name}")
            }
            val routeBrataTro = navigation as IBrataTroRouter?
            routeBrataTro!!.refreshConf(false)
            //埋点
            event("FXTC0002") {
                put("type", type.typeName())
            }
            netLock.set(false)
        }, error = { _, _ ->
            netLock.set(false)
        })
    }

    fun updateShareInfo(meta: ShareWebInfo) {
        shareInfo = meta
    }

    /** The captured card becomes the image that the share layer saves or sends. */
    fun setShareBitmap(bitmap: Bitmap) {
        // When shareInfo is null, nothing is stored and the bitmap is not compressed.
        shareInfo?.picFile = bitmap.toByteArray(Bitmap.CompressFormat.JPEG)
    }

}

/**
 * Known platforms map to fixed labels, other types fall back to their enum name, and null gives
 * "".
 */
fun ShareType?.typeName(): String = when (this) {
    ShareType.WEIBO -> "Sina"
    ShareType.WECHAT -> "Wechat"
    ShareType.WECHAT_CIRCLE -> "Wechat_circle"
    ShareType.QQ -> "QQ"
    else -> this?.name.orEmpty()
}

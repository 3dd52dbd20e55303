package com.quanetia.appstore

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.quanetia.cookielib.app

/**
 * 获取本机安装了的应用商店
 */
fun getInstallAppMarkets() : List<AppInfo>{
    val appMarketList = mutableListOf<AppInfo>()
    val uri = Uri.parse("market://details?id=${app.packageName}")
    val intent = Intent(Intent.ACTION_VIEW, uri)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    val pm = app.packageManager
    // Flags 0 returns every activity that can resolve the details URI.
    val infos = pm.queryIntentActivities(intent, 0)
    val size = infos.size
    if (size == 0) {
        return appMarketList
    }
    for (i in 0 until size) {
        // An entry whose label or icon fails to load is skipped rather than ending the scan.
        try {
            val activityInfo = infos[i].activityInfo
            val info = AppInfo()
            info.appName = activityInfo.loadLabel(pm).toString()
            info.appIcon =activityInfo.loadIcon(pm)
            info.packageName = activityInfo.packageName
            appMarketList.add(info)
        } catch (ignored: Exception) {
        }
    }
    return appMarketList
}

/**
 * 打开应用商店查看应用
 * @param marketPkg 某个应用商店的包名
 */
fun goAppStore(
    marketPkg: String,
    onSucceed: (() -> Unit)? = null,
    onFail: ((AppStoreFail) -> Unit)? = null
) {
    try {
        val uri = Uri.parse("market://details?id=${app.packageName}")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // An empty marketPkg leaves the intent unbound, so the system chooses a handler.
        if (!TextUtils.isEmpty(marketPkg)) {
            intent.setPackage(marketPkg)
        }
        // NEW_TASK is needed because `app` starts the activity from outside any activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        app.startActivity(intent)
        onSucceed?.invoke()
    } catch (e: Exception) {
        // Any exception, including a missing handler, is reported as NONE_APP.
        onFail?.invoke(AppStoreFail.NONE_APP)
    }
}


/**
 *  前往应用市场下载本应用
 */
fun Context.goToMarket(
    onSucceed: (() -> Unit)? = null,
    onFail: ((AppStoreFail) -> Unit)? = null
) {
    val uri = Uri.parse("market://details?id=${app.packageName}")
    val intent = Intent(Intent.ACTION_VIEW, uri)
    try {
        // This starts from the receiver context without NEW_TASK. Only ActivityNotFoundException
        // becomes NONE_STORE, and other exceptions propagate.
        startActivity(intent)
        onSucceed?.invoke()
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
        onFail?.invoke(AppStoreFail.NONE_STORE)
    }
}

/**
 *  打开应用商店下载本应用
 */
fun FragmentActivity.showPopForInstallMarkets(
    onSucceed: (() -> Unit)? = null,
    onFail: ((AppStoreFail) -> Unit)? = null,
    selectPkgNameList: List<String>? = null
) {
    val appMarkets = getInstallAppMarkets()
    // A null or empty selection list means no filtering.
    val currentAppMarket = if (selectPkgNameList.isNullOrEmpty()) {
        appMarkets
    } else {
        appMarkets.filter { it.packageName in selectPkgNameList }
    }
    // With two matches the user picks one from the popup. With exactly one match it opens
    // directly.
    if (currentAppMarket.size > 1) {
        InstallMarketsPopup(this, currentAppMarket, onSucceed, onFail).show()
    } else {
        if (currentAppMarket.isEmpty() || currentAppMarket.first().packageName.isNullOrEmpty()) {
            onFail?.invoke(AppStoreFail.NONE_STORE)
        } else {
            goAppStore(currentAppMarket.first().packageName!!, onSucceed, onFail)
        }
    }
}

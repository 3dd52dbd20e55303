/*
 * Opens the store listing for this app's own package through a market details link. openMarket
 * starts that link from the receiver context. openMarketChooser gets every handler of the link
 * from queryMarketApps and can narrow them to the given package names. With several handlers it
 * shows MarketChooserDialog, with one it calls openMarketApp, and with none it reports NONE_STORE.
 * openMarketApp pins the link to one store package and starts it from AppConstants.context. Both
 * callbacks are optional: onSucceed runs after a launch and onFail gets the failure kind.
 */
package com.quanetia.appstore

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.quanetia.cookielib.AppConstants

fun Context.openMarket(
    onSucceed: (() -> Unit)? = null,
    onFail: ((MarketResult) -> Unit)? = null
) {
    // The package name comes from AppConstants.context, not from the receiver.
    val uri = Uri.parse("market://details?id=${AppConstants.context.packageName}")
    val goToMarket = Intent(Intent.ACTION_VIEW, uri)
    // Only ActivityNotFoundException is caught here, so any other exception from startActivity
    // reaches the caller.
    try {
        startActivity(goToMarket)
        onSucceed?.invoke()
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
        onFail?.invoke(MarketResult.NONE_STORE)
    }
}

fun FragmentActivity.openMarketChooser(
    onSucceed: (() -> Unit)? = null,
    onFail: ((MarketResult) -> Unit)? = null,
    selectPkgNameList: List<String>? = null
) {
    var marketAppList: List<MarketApp> = queryMarketApps()
    // An empty selection list is treated like null and nothing is filtered.
    if (selectPkgNameList != null && selectPkgNameList.isNotEmpty()) {
        // Filtering keeps the query order, not the selection order: query [A, B, C] with selection
        // [C, A] gives [A, C].
        val withSelectList: MutableList<MarketApp> = mutableListOf()
        marketAppList.forEach { app ->
            if (selectPkgNameList.contains(app.pkgName)) {
                withSelectList.add(app)
            }
        }
        marketAppList = withSelectList
    }
    when {
        marketAppList.size > 1 -> MarketChooserDialog(
            this,
            marketAppList,
            onSucceed,
            onFail
        ).show()
        marketAppList.isNotEmpty() -> {
            // A null or empty package name on the only app counts as no store.
            marketAppList.first().pkgName?.takeIf { it.isNotEmpty() }?.let { pkgName ->
                openMarketApp(pkgName, onSucceed, onFail)
            } ?: onFail?.invoke(MarketResult.NONE_STORE)
        }
        else -> onFail?.invoke(MarketResult.NONE_STORE)
    }
}

/**
 * Any Exception during the launch is reported as NONE_APP.
 */
internal fun openMarketApp(
    marketPkg: String,
    onSucceed: (() -> Unit)? = null,
    onFail: ((MarketResult) -> Unit)? = null
) {
    try {
        val uri = Uri.parse("market://details?id=${AppConstants.context.packageName}")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // With an empty marketPkg the intent stays unpinned, and the system picks a handler.
        if (!TextUtils.isEmpty(marketPkg)) {
            intent.setPackage(marketPkg)
        }
        // This flag lets the start work even when AppConstants.context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppConstants.context.startActivity(intent)
        onSucceed?.invoke()
    } catch (e: Exception) {
        onFail?.invoke(MarketResult.NONE_APP)
    }
}

fun queryMarketApps(): MutableList<MarketApp> {
    val marketAppList: MutableList<MarketApp> = mutableListOf()
    val uri = Uri.parse("market://details?id=${AppConstants.context.packageName}")
    val goToMarket = Intent(Intent.ACTION_VIEW, uri)
    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    val pm: PackageManager = AppConstants.context.packageManager
    val list = pm.queryIntentActivities(goToMarket, 0)
    val size = list.size
    if (size == 0) return marketAppList
    for (i in 0 until size) {
        // An entry that throws while loading its label or icon is skipped, so the result can be
        // shorter than the query list.
        try {
            val ai = list[i].activityInfo
            val info = MarketApp()
            info.label = ai.loadLabel(pm).toString()
            info.icon = ai.loadIcon(pm)
            info.pkgName = ai.packageName
            marketAppList.add(info)
        } catch (ignore: Exception) {
        }
    }
    return marketAppList
}

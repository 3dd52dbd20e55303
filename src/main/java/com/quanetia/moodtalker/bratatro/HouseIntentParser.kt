/*
 * Reads an optional launch Intent on the home activity, logs it, then after a 50 ms delay on the
 * main thread dispatches on the integer "extras_arg" extra. Each branch posts LiveData values to
 * the activity's viewModel to pick a home page or to-do list mode, or navigates elsewhere.
 * Branches 107 and 106 remove "extras_data" from the Intent, so a later parse of the same Intent
 * no longer finds that payload.
 */
package com.quanetia.moodtalker.bratatro

import android.content.Intent
import android.net.Uri
import android.os.Build
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.util.json.compatJson
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.entity.OfflineMessageBean
import com.quanetia.xindao.entity.chat.IMWorldEventBody
import com.quanetia.xindao.feature.base.JsRouter
import com.quanetia.xindao.route.event.BrataTroEvent
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.path.APathBrataTro
import logging.AppLogger

fun HomeMainAct.parseIntent(routeIntent: Intent?) {
    // A null Intent returns at once, with nothing logged or scheduled.
    val it = routeIntent ?: return
    "handleHomeAttach $it".let {
        AppLogger.tag("").d(it)
        if (isFileLoggingEnabled) {
            fileLogger?.writeLog(it)
        }
    }
    // Handle the route on the main thread after a short delay
    safeRunOnMainDelay({
        "handleHomeAttach-lifecycleScope $it".let {
            AppLogger.tag("").d(it)
            if (isFileLoggingEnabled) {
                fileLogger?.writeLog(it)
            }
        }
        // A missing extra yields -1, which matches no branch, so nothing is posted.
        val routeArg = it.getIntExtra("extras_arg", -1)
        "handleHomeAttach after delay $routeArg".let {
            AppLogger.tag("").d(it)
            if (isFileLoggingEnabled) {
                fileLogger?.writeLog(it)
            }
        }
        when (routeArg) {
            109 -> {
                viewModel.showPage.postValue(HomePage.RECORD)
                viewModel.showToDoList.postValue(0)
            }
            108 -> {
                viewModel.showPage.postValue(HomePage.RECORD)
                // For 108, an "extras_data" of 110 posts to-do mode 2; any other or missing value
                // posts 1.
                if (it.getIntExtra("extras_data", 0) == 110) {
                    viewModel.showToDoList.postValue(2)
                } else {
                    viewModel.showToDoList.postValue(1)
                }
            }
            107 -> {
                @Suppress("DEPRECATION")
                val impress: OfflineMessageBean? = if (Build.VERSION.SDK_INT >= 33) {
                    it.getParcelableExtra("extras_data", OfflineMessageBean::class.java)
                } else {
                    it.getParcelableExtra("extras_data")
                }
                // Only a bean with bizType 2 is parsed as a world event; a null bean or any other
                // bizType goes to chat-list navigation instead.
                if (impress != null && impress.bizType == 2) {
                    // A malformed payload posts null
                    val body: IMWorldEventBody? = try {
                        compatJson.fromJson(impress.customData, IMWorldEventBody::class.java)
                    } catch (e: Exception) {
                        null
                    }
                    viewModel.worldEvent.postValue(body)
                } else {
                    APathBrataTro.jumpImpressMain(this)
                    this.navigation("/chat/cvsList")
                }
                // The payload is removed after either outcome.
                it.removeExtra("extras_data")
            }
            106 -> {
                val jsonUri: String? = it.getStringExtra("extras_data")
                it.removeExtra("extras_data")
                // A null string or a parse exception falls back to the default jumpPage uri, which
                // carries no "path" query, so no branch of the when below matches it.
                val uri = try {
                    if (jsonUri != null) {
                        Uri.parse(jsonUri) ?: Uri.parse("moodtalker://jumpPage")
                    } else {
                        Uri.parse("moodtalker://jumpPage")
                    }
                } catch (e: Exception) {
                    Uri.parse("moodtalker://jumpPage")
                }
                val path = uri.getQueryParameter("path")
                // JsRouter receives every uri; the when below adds home-page state for only two
                // paths.
                JsRouter.parseRouter(this, uri)
                when (path) {
                    "/talk/heal/post" -> {
                        BrataTroEvent.onHomeTabReadDot.postValue("moment")
                        viewModel.showPage.postValue(HomePage.MOMENT)
                    }
                    "/lifeplan/main" -> {
                        val todoVal = uri.getQueryParameter("todo")
                        viewModel.showPage.postValue(HomePage.RECORD)
                        if (todoVal == "1") {
                            viewModel.showToDoList.postValue(1)
                        } else if (todoVal == "2") {
                            viewModel.showToDoList.postValue(2)
                        } else {
                            viewModel.showToDoList.postValue(0)
                        }
                    }
                }
            }
        }
    }, 50)
}

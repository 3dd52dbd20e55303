package com.quanetia.xindao.push.huawei

import android.os.Build
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.FragmentActivity
import com.quanetia.cookielib.safeInt
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.util.json.GsonTypeToken
import com.quanetia.util.json.compatJson
import com.quanetia.util.json.fromJson
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.entity.PushAttach
import com.quanetia.xindao.entity.PushMessageBean
import com.quanetia.xindao.entity.PushMessageIdPair
import com.quanetia.xindao.entity.WrapOfflineMessageBean
import com.quanetia.xindao.push.sendPushMessage
import com.quanetia.xindao.push.sendOfflineMessage
import com.quanetia.xindao.push.toPushMessageBean
import com.xiaomi.mipush.sdk.MiPushMessage
import org.json.JSONObject
import ta.AppLogger
import java.net.URLDecoder

class HuaweiDeeplinkActivity : FragmentActivity() {

    private fun isMiOrRedmi(): Boolean {
        val manufacturer = Build.MANUFACTURER?.lowercase() ?: ""
        val brand = Build.BRAND?.lowercase() ?: ""
        return manufacturer.contains("xiaomi") ||
                brand.contains("xiaomi") ||
                brand.contains("redmi")
    }

    // Reads entity.pushAttach from the "ext" extra of the MiPushMessage
    private fun xiaomiGetPushAttach(): String? {
        val ext = (intent?.extras?.get("key_message") as? MiPushMessage)
            ?.extra?.get("ext")
        if (!ext.isNullOrEmpty()) {
            return try {
                val ext = JSONObject(ext)
                val pushAttach = ext.optJSONObject("entity")
                pushAttach?.optString("pushAttach")
            } catch (e: Exception) {
                val message = "ext解析失败: ${e.message}"
                AppLogger.tag("").d(message)
                if (isFileLoggingEnabled) {
                    fileLogger?.writeLog(message)
                }
                null
            }
        }
        return null
    }

    override fun finish() {
        overridePendingTransition(0, 0)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            this.installSplashScreen()
        }
        super.onCreate(savedInstanceState)
        val im4Xiaomi = intent?.data?.getQueryParameter("im")
        val extMessage = if (im4Xiaomi == "1") {
            intent.extras?.get("ext")?.toString()
        } else null
        val wrapMessage = try {
            compatJson.fromJson(extMessage, WrapOfflineMessageBean::class.java)
        } catch (e: Exception) {
            null
        }
        val pushAttach = wrapMessage?.entity?.pushAttach
        val pushMessageBean = if (pushAttach != null) {
            wrapMessage?.entity?.toPushMessageBean()
        } else {
            val category = intent.getStringExtra("category") ?: intent.data?.getQueryParameter("category")
            val msgId = intent.getStringExtra("msgId") ?: intent.data?.getQueryParameter("msgId")
            val msgIds = intent.getStringExtra("msgIds") ?: intent.data?.getQueryParameter("msgIds")
            val type = intent.getStringExtra("type") ?: intent.data?.getQueryParameter("type")
            val pushType = intent.getStringExtra("pushType") ?: intent.data?.getQueryParameter("pushType")
            val pushAttach = (intent.getStringExtra("pushAttach") ?: intent.data?.getQueryParameter("pushAttach")).let {
                if (!it.isNullOrEmpty()) {
                    it.fromJson(PushAttach::class.java)
                } else if (isMiOrRedmi()) {
                    xiaomiGetPushAttach().fromJson(PushAttach::class.java)
                } else null
            }
            PushMessageBean(
                pushType = pushType,
                pushAttach = pushAttach,
                msgId = msgId,
                type = type.safeInt(),
                msgIds = (msgIds ?: "[]").fromJson<List<PushMessageIdPair>>(
                    object : GsonTypeToken<List<PushMessageIdPair>>() {}.type
                ),
                category = category
            )
        }
        pushMessageBean?.pushAttach?.pushLink?.let {
            pushMessageBean?.pushAttach?.pushLink = URLDecoder.decode(URLDecoder.decode(it, "UTF-8"), "UTF-8")
        }
        AppLogger.tag("").d("deeplink:pushMessageBean $pushMessageBean")
        if (isFileLoggingEnabled) {
            fileLogger?.writeLog("deeplink:pushMessageBean $pushMessageBean")
        }
        if (wrapMessage != null && wrapMessage.entity?.pushAttach == null) {
            try {
                val customData = wrapMessage.entity?.customData ?: ""
                val jsonObject = JSONObject(customData)
                if (jsonObject.has("emotionalReportId")) {
                    runOnUiThread {
                        sendPushMessage(pushMessageBean, true)
                    }
                } else {
                    runOnUiThread {
                        sendOfflineMessage(wrapMessage)
                    }
                }
            } catch (e: Exception) {
                runOnUiThread {
                    sendOfflineMessage(wrapMessage)
                }
            }
        } else {
            runOnUiThread {
                sendPushMessage(pushMessageBean, true)
            }
        }
        safeRunOnMainDelay({
            finish()
        }, 300)
    }
}

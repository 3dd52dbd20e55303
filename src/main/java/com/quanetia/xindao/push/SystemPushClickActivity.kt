/*
 * Short-lived activity that is opened when a system push notification is tapped; it reads the
 * payload, sends it to either the push or the offline channel, and then closes itself. In
 * onCreate, handleIntent either sends a wrapped offline message directly or repackages a
 * pushMessage string into the body format that onMessage parses. onMessage also overrides the base
 * activity's own callback. Each dispatch is followed by a finish after 600 ms. A 6 s fallback
 * started in onCreate sends an empty push message if the page is still open by then.
 */
package com.quanetia.xindao.push

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.collection.ArrayMap
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.quanetia.cookielib.LogUtils
import com.quanetia.cookielib.runOnMainDelay
import com.quanetia.util.json.fromJson
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.OfflineMessageBean
import com.quanetia.xindao.entity.PushMessageBean
import com.quanetia.xindao.entity.WrapOfflineMessageBean
import com.umeng.message.UmengNotifyClickActivity
import org.json.JSONException
import org.json.JSONObject

class SystemPushClickActivity : UmengNotifyClickActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // On Android 12 and above the splash screen is installed before super.onCreate, which is
        // the order the splash screen library requires.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            installSplashScreen()
        }
        super.onCreate(savedInstanceState)
        LogUtils.debugCallerNative("launch:start4")
        handleIntent(intent)
        // Fallback: leave with an empty push message if nothing has closed the page yet
        runOnMainDelay({
            if (!isFinishing) {
                sendPushMessage(PushMessageBean(), false)
                finish()
            }
        }, 6000)
    }

    @Deprecated("Deprecated in Java")
    override fun onMessage(data: Intent) {
        super.onMessage(data)
        LogUtils.debugCallerNative("launch:start5")
        try {
            LogUtils.debugCallerNative("launch:start_data: ${data.extras}")
            val body = data.getStringExtra("body")
            val msgBody = JSONObject(body ?: "{}")
            // getString throws JSONException when the body has no "extra" key, for example when
            // body is null and "{}" is parsed. The catch below then sends an empty push message
            // instead.
            val bean = msgBody.getString("extra").fromJson(PushMessageBean::class.java)
            val offlineBean = try {
                val entity = msgBody.optString("entity")
                try {
                    entity.fromJson(OfflineMessageBean::class.java)
                } catch (e: Exception) {
                    null
                }
            } catch (e: Exception) {
                //ignore
                null
            }
            runOnUiThread {
                LogUtils.debugCallerNative("launch:start6,body=$msgBody")
                // Example: with no entity, or with an entity whose groupId is empty and whose
                // bizType is 0 or less, the bean from "extra" is sent as a push with skipHome set
                // to true. A non-empty groupId or a positive bizType sends the offline message
                // instead.
                if ((offlineBean?.groupId.isNullOrEmpty() && (offlineBean?.bizType ?: 0) <= 0)) {
                    sendPushMessage(bean, true)
                } else {
                    sendOfflineMessage(WrapOfflineMessageBean(offlineBean))
                }
            }
        } catch (e: JSONException) {
            LogUtils.logException(e)
            sendPushMessage(PushMessageBean(), false)
        }
        // Runs whether parsing succeeded or failed, so the page closes about 600 ms after any
        // dispatch unless it is already finishing.
        runOnMainDelay({
            if (!isFinishing) {
                finish()
            }
        }, 600)
    }

    private fun handleIntent(intent: Intent?) {
        try {
            val ext = intent?.getStringExtra("ext")
            LogUtils.debugCallerNative("launch:parseExt:$ext")
            val wrapBody = try {
                // A missing or malformed ext string gives null here, which skips ahead to the
                // pushMessage path.
                ext.fromJson(WrapOfflineMessageBean::class.java)
            } catch (e: Exception) {
                null
            }
            // A wrapped entity that has a pushAttach is sent as a push message; without one, the
            // whole wrapper goes to the offline channel.
            if (wrapBody?.entity != null) {
                if (wrapBody.entity?.pushAttach != null) {
                    sendPushMessage(wrapBody.entity?.toPushMessageBean(), true)
                } else {
                    sendOfflineMessage(wrapBody)
                }
                runOnMainDelay({
                    if (!isFinishing) {
                        finish()
                    }
                }, 600)
                return
            }

            val pushMessage = intent?.getStringExtra("pushMessage")

            // When there is neither a wrapped entity nor a pushMessage, nothing is sent here, and
            // only the 6 s fallback in onCreate closes the page.
            if (pushMessage.isNullOrEmpty()) {
                return
            }

            // Example: pushMessage "{...}" becomes the body {"extra":"{...}"}, so onMessage reads
            // it back through getString("extra") just like a payload it receives itself.
            val newIntent = Intent()
            val params = ArrayMap<String, String>()
            params["extra"] = pushMessage
            newIntent.putExtra("body", params.toJson())
            onMessage(newIntent)
        } catch (ignore: Exception) {
            //ignore
        }
    }


    /**
     * Turns off the closing transition animation so the page leaves without a visible animation.
     */
    override fun finish() {
        overridePendingTransition(0, 0)
        super.finish()
    }
}

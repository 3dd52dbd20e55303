/*
 * Reports the device's push tokens to the server whenever they, or the logged-in user, change. On
 * the main process it merges the Umeng token, a vendor ("extra") token, the user's uuid and a
 * fixed version string into one four-element array. Any change to one of these sources republishes
 * that array. An observer compares it with the last uploaded array, which is persisted per user,
 * and calls reportDevice when they differ, the user has a login token and the token the brand
 * needs is present. An AtomicBoolean allows one request in flight, and a successful request
 * persists the array it sent.
 */
package com.quanetia.moodtalker.device

import android.app.Application
import android.os.Build
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.cookielib.Logger
import com.quanetia.cookielib.isHuawei
import com.quanetia.cookielib.isXiaomi
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.livedata.observer.ArrayObserver
import com.quanetia.cookielib.runOnMainDelay
import com.quanetia.storage.removeUserValue
import com.quanetia.user.UserSavedStore
import com.quanetia.util.ToastUtils
import com.quanetia.util.json.GsonTypeToken
import com.quanetia.xindao.entity.ReportDeviceBody
import com.quanetia.xindao.route.InitProvider
import com.quanetia.xindao.route.util.isAppDebug
import com.quanetia.xindao.route.util.isBrandPushSupport
import com.quanetia.xindao.route.util.extraDeviceToken
import com.quanetia.xindao.route.util.routeHttp
import com.quanetia.xindao.route.util.umengDeviceToken
import com.quanetia.xindao.route.util.userInfo
import com.quanetia.xindao.route.util.userInfoLive
import org.kodein.di.DI
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

@Route(path = "/feature_device/init")
class DeviceInitProvider : InitProvider() {

    private val uploadLock = AtomicBoolean()

    /**
     * Checks run in order, Huawei first, and a device matching no brand reports "android".
     */
    private fun getDeviceType(): String {
        return when {
            isHuawei() -> "huawei"
            isBrandPushSupport("vivo") -> "vivo"
            isBrandPushSupport("oppo") -> "oppo"
            isXiaomi() -> "xiaomi"
            else -> "android"
        }
    }

    /**
     * True when the token this brand's channel relies on is empty; vivo accepts either token. For
     * example, a Xiaomi device with Umeng token "abc" and an empty extra token is illegal, so
     * nothing is uploaded.
     */
    private fun isIllegalToken(extraToken: String, umengToken: String): Boolean {
        return when {
            isHuawei() -> {
                extraToken.isEmpty()
            }
            isBrandPushSupport("vivo") -> {
                umengToken.isEmpty() && extraToken.isEmpty()
            }
            isBrandPushSupport("oppo") -> {
                extraToken.isEmpty()
            }
            isXiaomi() -> {
                extraToken.isEmpty()
            }
            else -> umengToken.isEmpty()
        }
    }

    private fun uploadPushDeviceToken() {
        // If building the store throws, the persisted key is removed and the store is rebuilt from
        // scratch.
        val uploadedDeviceInfo = try {
            UserSavedStore<Array<String>>("app@uploadedDeviceInfo", object : GsonTypeToken<Array<String>>() {})
        } catch (e: Exception) {
            removeUserValue("app@uploadedDeviceInfo")
            UserSavedStore<Array<String>>("app@uploadedDeviceInfo", object : GsonTypeToken<Array<String>>() {})
        }
        // Seeded with the last uploaded array.
        val newDeviceInfo = Store<Array<String>>(uploadedDeviceInfo.value)
        umengDeviceToken.observeForever {
            // Layout is [umeng token, extra token, uuid, "2.0.5"]; each of the three observers
            // rebuilds the whole array from the current values, taking its own new value directly.
            val newValue = arrayOf(it, extraDeviceToken.value, userInfo?.uuid.orEmpty(), "2.0.5")
            newDeviceInfo.postValue(newValue)
        }
        extraDeviceToken.observeForever {
            val newValue = arrayOf(umengDeviceToken.value, it, userInfo?.uuid.orEmpty(), "2.0.5")
            newDeviceInfo.postValue(newValue)
        }
        userInfoLive.observeForever {
            val newValue = arrayOf(umengDeviceToken.value, extraDeviceToken.value, userInfo?.uuid.orEmpty(), "2.0.5")
            newDeviceInfo.postValue(newValue)
        }
        newDeviceInfo.observeForever(object : ArrayObserver<String>(false) {
            override fun onValueChanged(oldOne: Array<String>?, newOne: Array<String>) {
                val umengToken = newOne[0]
                val extraToken = newOne[1]
                val uuid = newOne[2]
                Logger.d("umengToken:: $umengToken extraToken:: $extraToken uuid:: $uuid")
                Logger.d("oldOne:: $oldOne newOne:: $newOne  uploadedDeviceInfo::${uploadedDeviceInfo.value} uuid:: $uuid")
                // Logout case. When the uuid goes from "u1" to empty, the stored value becomes
                // [umeng, extra, "", "u1"] and nothing is sent. Because slot 3 then holds "u1"
                // instead of "2.0.5", no later array can equal it, so the next login uploads
                // again.
                if (oldOne?.get(2)?.isNotEmpty() == true && uuid.isEmpty()) {
                    uploadedDeviceInfo.postValue(arrayOf(umengToken, extraToken, "", oldOne[2]))
                    return
                }
                // Element-wise comparison; an array identical to the last upload needs no request.
                if (Arrays.equals(newOne, uploadedDeviceInfo.value)) {
                    return
                }
                val token = userInfo?.token
                if (token.isNullOrEmpty()) {
                    return
                }
                if (isIllegalToken(extraToken, umengToken)) {
                    return
                }
                // getAndSet returns the previous flag, so while a request is in flight this change
                // is skipped rather than queued.
                if (uploadLock.getAndSet(true)) {
                    return
                }
                // The body carries both tokens, the brand type, the lowercased manufacturer, the
                // model tagged with the SDK level, and the build display string.
                routeHttp({ commonService.reportDevice(ReportDeviceBody(umengToken, extraToken, getDeviceType(), Build.MANUFACTURER.lowercase(Locale.getDefault()), "${Build.MODEL}@sdk${Build.VERSION.SDK_INT}", Build.DISPLAY)) },
                    success = {
                        uploadedDeviceInfo.postValue(newOne)
                        if (isAppDebug()) {
                            // Only debug builds show the bound uid, 500 ms later.
                            runOnMainDelay(delay = 500, onRun = {
                                ToastUtils.showToast("当前push绑定uid=$uuid", true)
                            })
                        }
                        uploadLock.set(false)
                    }, error = { _, _ ->
                        uploadLock.set(false)
                    })
            }
        })
    }

    override fun initWithAppOnIO(app: Application, kodein: DI, debug: Boolean) {
        // Only the main process registers the observers, so other processes never report tokens;
        // setup runs through runOnMainDelay with a 10 ms delay.
        if (isMainProcess(app)) {
            runOnMainDelay(delay = 10, onRun = {
                uploadPushDeviceToken()
            })
        }
    }
}

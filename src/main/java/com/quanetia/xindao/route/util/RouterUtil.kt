/*
 * Looks up feature modules by ARouter path and reads shared config stores and a server-time
 * provider from the DI container that the general feature router supplies. appKodein is set when
 * the file's top-level properties are initialised, and every later Store property is read through
 * it by tag. Statistics, error, exit, IM, HTTP and privacy-consent calls are forwarded to routers
 * found by path; most use !!, so a missing route throws NullPointerException after the error log.
 * Three process-name lookups run in a fixed order behind isMainProcess, and two skin helpers pick
 * a skin from the saved egg list before asking TalkerSkinCache for its cached actions.
 */
package com.quanetia.xindao.route.util

import android.annotation.SuppressLint
import api.ApiScope
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.core.app.ActivityCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.getApp
import com.quanetia.cookielib.livedata.Store
import com.quanetia.user.UserSavedStore
import com.quanetia.util.logger.getFileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.entity.AppConfigBean
import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.TimeProvider
import com.quanetia.xindao.entity.UserConfigBean
import com.quanetia.xindao.entity.egg.HealingSkinActionBean
import com.quanetia.xindao.entity.skinshop.EggEntranceListBean
import com.quanetia.xindao.entity.speech.SpeechBalanceBean
import com.quanetia.xindao.entity.speech.SpeechConfigBean
import com.quanetia.xindao.entity.speech.VoiceTokenConfigBean
import com.quanetia.xindao.route.router.FeatureGeneralRouter
import com.quanetia.xindao.route.router.FeatureNetRouter
import com.quanetia.xindao.route.router.FeatureStatisticsRouter
import com.quanetia.xindao.route.router.IFeedbackRouter
import com.quanetia.xindao.route.router.IIMsgRouter
import com.quanetia.xindao.route.router.IStatRouter
import com.quanetia.xindao.route.service.HttpServiceManager
import com.quanetia.xindao.route.service.cache.TalkerSkinCache
import logging.AppLogger
import org.kodein.di.DI
import org.kodein.di.instance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.FileInputStream
import java.lang.reflect.Method
import java.nio.charset.StandardCharsets
import kotlin.system.exitProcess

/**
 * 通过 ARouter 查找路由实现，未找到时打印错误日志
 */
private inline fun <reified T : Any> navigateRouter(path: String): T? {
    // A null result is logged and returned as is. The cast to T? throws ClassCastException if the
    // path maps to an object of another type.
    val target = ARouter.getInstance().build(path).navigation()
    if (target == null) {
        Log.e("aRoute", "route not found: $path, target=${T::class.java.name}")
    }
    return target as T?
}

/**
 * Renaming the getter frees the JVM name getAppKodein for the explicit function below, which would
 * otherwise clash with the property's default getter; the same pairing repeats for each property
 * that follows. The !! throws while this file's top-level properties are initialised if the
 * general router is not registered.
 */
@get:JvmName("appKodein")
val appKodein: DI = navigateRouter<FeatureGeneralRouter>("/feature_general/router")!!.appKodein
fun getAppKodein() = appKodein

@get:JvmName("homeConfig")
val homeConfig: Store<AppConfigBean?> by appKodein.instance(tag = "App@config")
fun getHomeConfig() = homeConfig

@get:JvmName("loginUserConf")
val loginUserConf: Store<UserConfigBean?> by appKodein.instance(tag = "user@config")
fun getLoginUserConf() = loginUserConf

@get:JvmName("userSpeechConf")
val userSpeechConf: Store<SpeechConfigBean?> by appKodein.instance(tag = "user@speechConf")
fun getUserSpeechConf() = userSpeechConf

@get:JvmName("voiceTokenConfig")
val voiceTokenConfig: Store<VoiceTokenConfigBean?> by appKodein.instance(tag = "user@voiceTokenConfig")
fun getVoiceTokenConfig() = voiceTokenConfig

@get:JvmName("userVipTime")
val userVipTime: Store<SpeechBalanceBean?>
  by appKodein.instance(tag = "user@userVipTime")
fun getUserVipTime() = userVipTime

@get:JvmName("timeProvider")
val timeProvider: TimeProvider by appKodein.instance(tag = "server_time_provider")
fun getTimeProvider() = timeProvider

/**
 * Feeds both skin lookups below; its eggList may be empty or null before anything has been saved.
 */
val userTalkerSkinList = UserSavedStore("user@talkerSkinList", EggEntranceListBean::class.java)


/**
 * The builder fills a fresh map for each call, and a null builder sends an empty map, e.g.
 * event("open") { put("from", "home") } sends {from=home} to onEvent.
 */
fun event(key: String, moreParams: (MutableMap<String, String>.() -> Unit)? = null){
    val accumulation = HashMap<String, String>()
    moreParams?.invoke(accumulation)
    navigateRouter<FeatureStatisticsRouter>("/feature_statistics/router")!!.onEvent(key, accumulation)
}

/** The same event with its key as receiver: "KEY".event { ... }. */
@JvmName("eventWithKey")
fun String.event(moreParams: (MutableMap<String, String>.() -> Unit)? = null) = event(this, moreParams)

fun eventBehavior(moreParams: ((MutableMap<String, String>)->Unit)?=null){
}

/**
 * Builds the map in the same way as event but reports it through onError.
 */
fun eventError(key: String, moreParams: (MutableMap<String, String>.() -> Unit)? = null){
    val accumulation = HashMap<String, String>()
    moreParams?.invoke(accumulation)
    navigateRouter<FeatureStatisticsRouter>("/feature_statistics/router")!!.onError(key, accumulation)
}


/**
 * The statistics hook runs first and uses a safe call, so a missing router does not stop the exit;
 * the tasks are then finished and the process ends with status 0.
 */
fun exitApp(context: Activity){
    navigateRouter<FeatureStatisticsRouter>("/feature_statistics/router")?.onKillProcess(context)
    ActivityCompat.finishAffinity(context)
    exitProcess(0)
}

@SuppressLint("DiscouragedPrivateApi", "PrivateApi")
fun getCurProcessNameByActThread(): String? {
    var processName: String? = null
    try {
        val declaredMethod: Method = Class.forName(
            "android.app.ActivityThread",
            false,
            Application::class.java.classLoader
        ).getDeclaredMethod("currentProcessName", *arrayOfNulls<Class<*>>(0))
        declaredMethod.isAccessible = true
        val invoke: Any? = declaredMethod.invoke(null, *arrayOfNulls<Any>(0))
        if (invoke is String) {
            processName = invoke
        }
    } catch (th: Throwable) {
    }
    return processName
}

fun getCurProcessNameByApp(): String? {
    var processName: String? = null
    // Application.getProcessName exists only from API 28, so older devices get null here.
    if (Build.VERSION.SDK_INT >= 28) processName = Application.getProcessName()
    return processName
}


/**
 * The file is NUL-separated, so reading stops at the first 0 byte, at end of file (-1) or after
 * 256 bytes, which keeps only the first argument, e.g. "pkg:push\0..." yields "pkg:push". Longer
 * names are cut to 256 bytes, and an empty read or an exception gives null.
 */
fun getCurProcessNameByCmdline(): String? {
    try {
        FileInputStream("/proc/self/cmdline").use { cmdlineFileRead ->
            val buffer = ByteArray(256)
            var len = 0
            var b = cmdlineFileRead.read()
            while (b > 0 && len < buffer.size) {
                buffer[len++] = b.toByte()
                b = cmdlineFileRead.read()
            }
            if (len > 0) return String(buffer, 0, len, StandardCharsets.UTF_8)
        }
    } catch (e: java.lang.Exception) {
    }
    return null
}


/**
 *获取缓存完成的动作列表
 */
fun getUserActionListByEgg(eggId: String?, callback: ((List<HealingSkinActionBean>?)->Unit)?=null){
    //默认是3
    val skinEggId = eggId?:"3"
    // A null eggId falls back to "3". Inside the first matching egg, the first worn skin (wear ==
    // 1) is chosen, else the first skin; with no match, a null id is passed on to the cache.
    val eggModel = userTalkerSkinList.value
        ?.eggList?.firstOrNull{ it.eggId == skinEggId }
    //没有佩戴中的皮肤时取第一个
    val skin = eggModel?.skinList?.firstOrNull{it.wear == 1}
        ?: eggModel?.skinList?.firstOrNull()
    TalkerSkinCache.getCacheSkinActionList(skin?.id){ caches ->
        callback?.invoke(caches)
    }
}


/**
 *获取缓存完成的动作列表
 */
fun getUserActionListByEggUid(eggUid: String?, callback: ((List<HealingSkinActionBean>?)->Unit)?=null){
    //默认是bear
    val skinEggId = eggUid?:"bear"
    // Same selection as getUserActionListByEgg, but eggs match on eggUid and a null eggUid falls
    // back to "bear".
    val eggModel = userTalkerSkinList.value
        ?.eggList?.firstOrNull{ it.eggUid == skinEggId }
    //没有佩戴中的皮肤时取第一个
    val skin = eggModel?.skinList?.firstOrNull{it.wear == 1}
        ?: eggModel?.skinList?.firstOrNull()
    TalkerSkinCache.getCacheSkinActionList(skin?.id)
    {
        caches ->
        callback?.invoke(caches)
    }
}

fun imSDKInit(app: Application?=null){
    // A null app falls back to getApp().
    navigateRouter<IIMsgRouter>("/imsg/feature_router")!!.initIM(app?: getApp())
}

/**
 *判断主进程的方法
 */
fun Context.isMainProcess(): Boolean {
    // Each fallback runs only when the previous result is null or empty, and each attempt is
    // logged. A secondary process such as "pkg:push" does not equal packageName and returns false,
    // as does a name that no lookup finds.
    var processName: String? = getCurProcessNameByApp()
    AppLogger.tag("").d("processName@1:: $processName")
    if (isFileLoggingEnabled())
        getFileLogger()?.writeLog("processName@1:: $processName")
    if (processName ==null || processName.isEmpty()) {
        processName = getCurProcessNameByActThread()
        AppLogger.tag("").d("processName@2:: $processName")
        if (isFileLoggingEnabled())
            getFileLogger()?.writeLog("processName@2:: $processName")
        if (processName == null || processName.isEmpty()) {
            processName = getCurProcessNameByCmdline()
            AppLogger.tag("").d("processName@3:: $processName")
            if (isFileLoggingEnabled())
                getFileLogger()?.writeLog("processName@3:: $processName")
        }
    }
    return packageName == processName
}


/**
 *通过 FeatureNetRouter 发起请求
 */
fun <T> routeHttp(request: suspend HttpServiceManager.() -> ResponseEntity<T>?,
                  success: ((T?) -> Unit)? = null,
                  error: ((Int, String) -> Unit)? = null,
                  showToast: Boolean = false){
    // This default for showToast is false, while launchRequest defaults to true.
    navigateRouter<FeatureNetRouter>("/feature_net/router")!!.routeHttp(request, success, error, showToast)
}

/**
 * [routeHttp] 的 [ApiScope] 形式：请求闭包以 ApiScope 为接收者
 */
fun <T> launchRequest(
    request: suspend ApiScope.() -> ResponseEntity<T>?,
    success: ((T?) -> Unit)? = null,
    error: ((Int, String) -> Unit)? = null,
    showToast: Boolean = true
) {
    // ApiScope is taken from the container without a tag, and the request lambda runs with it as
    // receiver.
    val apiScope: ApiScope by appKodein.instance()
    routeHttp({ apiScope.request() }, success, error, showToast)
}

/**
 * [launchRequest] 带结束回调：[complete] 在成功（code 0）或失败后都会调用
 */
fun <T> requestWithCallback(
    request: suspend ApiScope.() -> ResponseEntity<T>?,
    success: ((T?) -> Unit)? = null,
    complete: ((Int, String) -> Unit)? = null
) = launchRequest(request, {
    // On success, complete is called with (0, ""). On failure, complete is passed on directly as
    // the error callback, so it receives the real code and message.
    success?.invoke(it)
    complete?.invoke(0, "")
}, complete)


fun umengInit(){
    //友盟初始化
    GlobalScope.launch(Dispatchers.IO) {
        // The three routers are told in order on a GlobalScope IO coroutine; a missing route
        // throws inside it and skips the routers after it.
        navigateRouter<FeatureStatisticsRouter>("/feature_statistics/router")!!.onUserPrivacy()
        navigateRouter<IStatRouter>("/feature_push/stat")!!.onUserPrivacy()
        navigateRouter<IFeedbackRouter>("/feedback/router")!!.onUserPrivacy()
    }
}

/*
 * Runs app-wide setup and home-screen refreshes as an ARouter-registered module hooked into the
 * IBizRouter lifecycle. On app start it sets up MMKV-backed storage, user config, logging and
 * network watching, and adds loading styles and an HTTP cache only in the main process. Each home
 * start refreshes user info, checks for a version upgrade at most once per user, and refreshes
 * configuration through another routed module. Atomic flags keep the exit observer single and
 * allow only one user-info request at a time.
 */
package com.quanetia.xindao.feature.base

import android.app.Activity
import android.app.Application
import android.net.http.HttpResponseCache
import android.util.Log

import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.NetWorkStateManager
import com.quanetia.cookielib.observeForever
import com.quanetia.cookielib.runOnMainDelay
import com.quanetia.loading.EmptyConfig
import com.quanetia.loading.LoadingConfig
import com.quanetia.loading.configDefaultLoading
import com.quanetia.storage.initStorage
import com.quanetia.storage.initUserStorage
import com.quanetia.user.UserInfoRepository
import com.quanetia.user.initUserConfig
import com.quanetia.util.logger.initLogger
import com.quanetia.xindao.entity.ActProvider
import com.quanetia.xindao.feature.base.ui.LoadingAnimAssetsPath
import com.quanetia.xindao.general.R
import com.quanetia.xindao.route.router.IBizRouter
import com.quanetia.xindao.route.router.IBrataTroRouter
import com.quanetia.xindao.route.util.exitApp
import com.quanetia.xindao.route.util.appKodein
import com.quanetia.xindao.route.util.getUserInfo
import com.quanetia.xindao.route.util.routeHttp
import com.quanetia.xindao.route.util.setUserInfo
import com.quanetia.xindao.route.util.isMainProcess
import com.opensource.svgaplayer.SVGAParser
import com.tencent.mmkv.MMKV

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import org.kodein.di.instance

import org.kodein.di.DI

@Route(path = "/feature_general/init")
class GeneralInitProvider : IBizRouter() {

    /**
     * Hash of the user id last sent an upgrade check; it starts at 0 and is reset to 0 after a
     * failed request.
     */
    private val upgradeMark = AtomicInteger()

    /**
     * Set once the exit observer is registered, so repeated home creation adds no second observer.
     */
    private val exitListening = AtomicBoolean()

    /**
     * Initializes the SVGA parser and registers the default loading, failure and empty-page
     * styles.
     */
    private fun initOnMainProcess(app: Application, debug: Boolean) {
        SVGAParser.shareParser().init(app)
        // 配置默认加载样式
        configDefaultLoading(
            R.style.BaseMdrDialog, "刷新一下",
            LoadingConfig(
                LoadingAnimAssetsPath.LOADING_INSIDE.path,
                "努力加载中...",
                R.drawable.ic_loading_fail,
                "页面加载失败，请重试",
                LoadingAnimAssetsPath.DEFAULT.path
            ),
            EmptyConfig(
                R.drawable.ic_empty,
                "这里空空如也"
            )
        )
    }

    private fun listenerExit() {
        // getAndSet returns the old value, so only the first caller goes on to observe.
        if (exitListening.getAndSet(true)) return
        observeForever(UserInfoRepository.exitApp) {
            if (it) {
                // Waits 160 ms, then gets the top activity from the tagged Kodein provider and
                // exits from it; nothing happens if the reference is null or cleared.
                runOnMainDelay({
                    val actProvider: ActProvider by appKodein.instance(tag = "top_act_provider")
                    val topAct = actProvider.activity?.get()
                    topAct?.run {
                        exitApp(this)
                    }
                }, 160)
            }
        }
    }

    /**
     * 刷新聊愈配置
     */
    private fun refreshHealConf(clear: Boolean = false) {
        // Looks up the module by route path; the result is cast to IBrataTroRouter and refreshConf
        // receives clear.
        val navigation = ARouter.getInstance().build("/bratatro/router").navigation()
        if (navigation == null) {
            Log.e("aRoute", "route not found: /bratatro/router, target=${IBrataTroRouter::class.java.name}")
        }
        val healRouter = navigation as IBrataTroRouter?
        healRouter!!.refreshConf(clear)
    }

    override fun bizUpgrade() {
        super.bizUpgrade()
        // Example: with an id hashing to 42 and a mark of 42, the method returns early. After an
        // error the mark is 0, so the next call retries. With no user, Kotlin's null hashCode is
        // 0, which matches the initial mark.
        val mark = upgradeMark.get()
        if (mark == getUserInfo()?.id.hashCode()) {
            return
        }
        // The mark is set before the request returns, so overlapping calls for the same user send
        // nothing more.
        upgradeMark.set(getUserInfo()?.id.hashCode())
        routeHttp({
            commonService.versionUpgrade()
        }, error = { _, _ ->
            // 升级接口没扫描成功，后面在重扫一次
            upgradeMark.set(0)
        })
    }

    override fun initOnHomeCreate(activity: FragmentActivity) {
        super.initOnHomeCreate(activity)
        bizUpgrade()
        listenerExit()
    }

    override fun initWithApp(app: Application, kodein: DI, debug: Boolean) {
        // MMKV must be initialized before the MMKV-backed storage is registered.
        MMKV.initialize(app)
        initStorage(MMKVStorage())
        initUserConfig(UserConfig())
        initLogger(app, debug)
        NetWorkStateManager.start()
        Log.e("uuid", "uuid::${getUserInfo()?.uuid}")
        // Per-user storage opens only when the stored uuid is non-empty.
        if (!getUserInfo()?.uuid.isNullOrEmpty()) {
            initUserStorage(getUserInfo()!!.uuid)
        }
        // 主进程的初始化
        if (app.isMainProcess()) {
            initOnMainProcess(app, debug)
        }
    }

    override fun initWithAppOnIO(app: Application, kodein: DI, debug: Boolean) {
        if (app.isMainProcess()) {
            // The cache is capped at 1024*1024*128 = 134,217,728 bytes (128 MiB) under
            // cacheDir/http.
            val httpCacheDir = File(app.cacheDir, "http")
            HttpResponseCache.install(httpCacheDir, 1024L * 1024 * 128)
        }
    }

    override fun refreshOnHomeActStart(activity: Activity) {
        super.refreshOnHomeActStart(activity)
        // The user-info request starts first, then the upgrade check, then the configuration
        // refresh with clear set to true.
        refreshUserInfo()
        bizUpgrade()
        refreshHealConf(true)
    }

    override fun refreshUserInfo() {
        // Only one user-info request runs at a time; both the success and error callbacks release
        // the lock.
        if (userLock.getAndSet(true)) return

        routeHttp({
            loginService.getUserInfo()
        }, {
            // The fetched user is stored before the lock is released.
            setUserInfo(it)
            userLock.set(false)
        }, { _, _ ->
            userLock.set(false)
        }, false)
    }

    /**
     * Created on first use; it guards refreshUserInfo against overlapping requests.
     */
    private val userLock by lazy { AtomicBoolean() }
}

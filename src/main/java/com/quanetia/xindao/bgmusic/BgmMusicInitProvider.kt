/*
 * Sets up background music playback in the main process: StarrySky gets a 256 MiB ExoCache, then a
 * logout observer and an activity counter are registered and the player is prepared. playerInited
 * pairs initPlayer with uninitPlayer, so repeated starts, such as from both initWithApp and
 * initOnHomeCreate, prepare the player once until a teardown resets the flag. Teardown happens
 * when the user info loses its id, or when the last live activity is destroyed while actProvider
 * reports userExitHome as true.
 */
package com.quanetia.xindao.bgmusic

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.lzx.starrysky.StarrySky
import com.lzx.starrysky.cache.ExoCache
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.entity.ActProvider
import com.quanetia.xindao.route.InitProvider
import com.quanetia.xindao.route.util.getAppKodein
import com.quanetia.xindao.route.util.getUserInfoLive
import com.tencent.imsdk.v2.V2TIMManager
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.AppLogger
import org.kodein.di.DI
import org.kodein.di.instance

@Route(path = "/bgmusic/init")
class BgmMusicInitProvider : InitProvider() {

    private val playerInited = AtomicBoolean()

    private val actProvider by getAppKodein().instance<ActProvider>(tag = "top_act_provider")

    private fun initPlayer() {
        // getAndSet makes the check and the claim one atomic step, so only the first caller since
        // the last teardown goes on.
        if (playerInited.getAndSet(true)) {
            return
        }
        // preparePlayer runs on the main thread in GlobalScope, so it is not cancelled with any
        // screen.
        GlobalScope.launch(Dispatchers.Main) {
            BgmMusicPlayer.instance.preparePlayer()
        }
    }

    private fun initTopAct(app: Application) {
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {

            // Number of activities currently alive
            private val pageCounter = AtomicInteger()

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                pageCounter.incrementAndGet()
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                // With one activity open, its destruction drops the count to 0; the player is
                // destroyed only if userExitHome is exactly true, not null or false.
                if (pageCounter.decrementAndGet() < 1 && actProvider.userExitHome == true) {
                    uninitPlayer()
                }
            }
        })
    }

    private fun registerLogout() {
        val liveUserInfo = getUserInfoLive()
        // observeForever has no lifecycle owner, so this observer stays registered for the life of
        // the process.
        liveUserInfo.observeForever {
            val msg = "registerLogout:: ${it?.id} ${V2TIMManager.getInstance().loginUser}"
            AppLogger.tag("").d(msg)
            if (isFileLoggingEnabled) {
                fileLogger?.writeLog(msg)
            }
            // A null user, or a null or empty id, counts as logged out.
            if (it?.id.isNullOrEmpty()) {
                uninitPlayer()
            }
        }
    }

    private fun uninitPlayer() {
        if (!playerInited.getAndSet(false)) {
            return
        }
        BgmMusicPlayer.instance.destroyPlayer()
    }

    override fun initOnHomeCreate(activity: FragmentActivity) {
        super.initOnHomeCreate(activity)
        initPlayer()
    }

    override fun initWithApp(app: Application, kodein: DI, debug: Boolean) {
        if (isMainProcess(app)) {
            // 256 * 1024 * 1024 = 268435456 bytes, which fits in Int before it is widened to Long.
            val cache = ExoCache(app, null, (256 * 1024 * 1024).toLong())
            StarrySky.init(app).setCache(cache).apply()

            registerLogout()
            initTopAct(app)
            initPlayer()
        }
    }
}

/*
 * Shows the splash screen, plays staggered entrance animations for a slogan and three character
 * views, and then routes the user onward. initData sizes two of the views from the screen width
 * and starts a coroutine that runs the animations in order. When the coroutine ends, it posts
 * mFinishTask through the main-thread handler, and finishTask picks the main page, the guide
 * fragment or the login page. onDestroyView removes any pending post so the routing never runs
 * after the view is gone.
 */
package com.quanetia.xindao.splash.frag

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.storage.appValue
import com.quanetia.storage.saveAppValue
import com.quanetia.xindao.entity.ActProvider
import com.quanetia.xindao.feature.base.conf.LaunchTimeProvider
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.phoneScreenWidth
import com.quanetia.xindao.navigator.xdSafeNavControllerTo
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.util.appKodein
import com.quanetia.xindao.route.util.umengInit
import com.quanetia.xindao.route.util.userFilledInfo
import com.quanetia.xindao.route.util.userIsLogin
import com.quanetia.xindao.splash.R
import com.quanetia.xindao.splash.databinding.MdrSplashFragMainBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.kodein.di.instance

class SplashMainFrag : BaseVBindingFrag<MdrSplashFragMainBinding>() {

    /**
     * Bound to the main looper so finishTask runs on the UI thread; startActivityAndClear and
     * onDestroyView both post to or cancel from this one handler.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    private val skipTime = 2000L

    /**
     * Held as a single instance so removeCallbacks can cancel exactly the pending post.
     */
    private val mFinishTask = Runnable {
        finishTask()
    }

    /**
     * 判断当前 activity 是否在最顶层
     *
     * @return true 是顶层， false 不是顶层
     * */
    private fun isActivityTop(): Boolean {
        // Resolved lazily from the tagged binding; a cleared reference compares equal only when
        // this fragment also has no host activity.
        val actProvider: ActProvider by appKodein.instance(tag = "top_act_provider")
        return actProvider.activity?.get() == activity
    }

    /**
     * Both conditions must hold, so a logged-in user who has not filled in their info is routed
     * like a logged-out one.
     */
    private fun isLoginReady() = userIsLogin.value && userFilledInfo

    private fun finishTask() {
        if (isLoginReady()) {
            umengInit()
            saveAppValue("privacy@hasAgree", true)
            // When another activity sits on top, no page is opened; only a fade transition is set
            // before this one finishes.
            if (isActivityTop()) {
                navigation("/bratatro/main")
            } else {
                @Suppress("DEPRECATION")
                activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
            activity?.finish()
        } else {
            // The flag defaults to true when unset and is cleared at once, so the guide appears
            // only on the first run; the activity stays open because the guide is a fragment in
            // the same host.
            if (appValue("app@firstInstall", true)) {
                saveAppValue("app@firstInstall", false)
                safeRunOnMainDelay({
                    xdSafeNavControllerTo(R.id.splash_frag_main, R.id.action_splash_guide)
                }, 100)
            } else {
                navigation("/login/login")
                activity?.finish()
            }
        }
    }


    /**
     * 延迟执行跳转任务
     *
     * @param time 延迟时间
     * */
    private fun startActivityAndClear(time: Long) {
        // Removing first keeps at most one pending post, so repeated calls reschedule rather than
        // stack.
        mHandler.removeCallbacks(mFinishTask)
        mHandler.postDelayed(mFinishTask, time)
    }

    /**
     * 启动安装动画
     * - 打开各个立绘动画
     * - 结束后切换页面
     * */
    private fun startInstallAnim() {
        // Tied to the fragment lifecycle, so destroying the fragment cancels the sequence before
        // the finish is posted.
        lifecycleScope.launch {

            //slogan透明度
            binding.ivSlogan.run {
                alpha = 1f
                alphaShow(0f, 600)
            }
            delay(100L)

            binding.ivFox.run {
                val fox = AnimationSet(true)
                // The fox rises from one view height below its final spot while fading in; a
                // height of zero at this moment means no slide.
                val movefox = TranslateAnimation(0f, 0f, height.toFloat(), 0f)
                val alphashowfox = AlphaAnimation(0f, 1f)
                fox.addAnimation(movefox)
                fox.addAnimation(alphashowfox)
                fox.duration = 360
                startAnimation(fox)
                openAssets("splash/splash_main_fox.pag")
            }
            delay(600)

            binding.ivBear.run {
                val bear = AnimationSet(true)
                // The bear starts one width to the right and 0.4 of its height below its final
                // spot.
                val moveBear = TranslateAnimation(width * 1f, 0f, height * 0.4f, 0f)
                val alphashowbear = AlphaAnimation(0f, 1f)
                bear.addAnimation(moveBear)
                bear.addAnimation(alphashowbear)
                bear.duration = 360
                startAnimation(bear)
                openAssets("splash/splash_main_bear.pag")
            }
            delay(600)

            binding.ivDeer.run {
                val deer = AnimationSet(true)
                // The deer mirrors the bear, entering from the left and starting 0.2 of its height
                // below.
                val moveDeer = TranslateAnimation(width * -1f, 0f, height * 0.2f, 0f)
                val alphashowdeer = AlphaAnimation(0f, 1f)
                deer.addAnimation(moveDeer)
                deer.addAnimation(alphashowdeer)
                deer.duration = 360
                startAnimation(deer)
                openAssets("splash/splash_main_deer.pag")
            }
            // The delays add up to 100+600+600+1600 = 2900 ms before routing, which is posted with
            // no further delay.
            delay(1600)
            startActivityAndClear(0)
        }
    }

    private fun updateTalkerLayout() {
        // Scales a 375-wide design: a 1080 px screen gives 717, then deer margin 717*190/249 = 547
        // and bear margin 348, with integer division throughout.
        val width = phoneScreenWidth() * 249 / 375
        binding.ivDeer.run {
            // Assumes the parent supplies margin params; reassigning the params requests a new
            // layout.
            val lpDeer = layoutParams as ViewGroup.MarginLayoutParams
            lpDeer.bottomMargin = width * 190 / 249
            layoutParams = lpDeer
        }
        binding.ivBear.run {
            val lpBear = layoutParams as ViewGroup.MarginLayoutParams
            lpBear.bottomMargin = width * 121 / 249
            layoutParams = lpBear
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        // Only an existing non-root host finishes here; a null activity falls through.
        if (activity?.isTaskRoot == false) {
            // 不是任务根 activity 时直接结束
            activity?.finish()
            return
        }

        val launchParams = System.currentTimeMillis() - LaunchTimeProvider.launchTime

        updateTalkerLayout()
        startInstallAnim()
        LaunchTimeProvider.launchTime = 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Prevents a pending finish from navigating or finishing after the view is destroyed.
        mHandler.removeCallbacks(mFinishTask)
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrSplashFragMainBinding =
        MdrSplashFragMainBinding.inflate(inflater, viewGroup, false)
}

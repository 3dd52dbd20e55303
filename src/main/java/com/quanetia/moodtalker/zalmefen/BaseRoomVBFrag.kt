/*
 * Base for room fragments. It records the bottom navigation-bar inset from insets applied to the
 * root view. It derives imagery sizes from the screen width and from the measured height of the
 * imagery view's parent. It also owns one background thread, which onDestroy shuts down.
 */
package com.quanetia.moodtalker.zalmefen

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import com.quanetia.util.getDp
import com.quanetia.xindao.feature.base.utils.phoneScreenHeight
import com.quanetia.xindao.feature.base.utils.phoneScreenWidth
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/**
 * 直播间的 fragment 基类
 */
abstract class BaseRoomVBFrag<VB : ViewBinding> : BaseVolumeFrag<VB>() {

    var navHeight = 0

    val cw by lazy { getDp(360) }

    val pw by lazy { phoneScreenWidth() }

    /**
     * Two thirds of the screen width, capped at 269 dp.
     */
    private val imageryWidth by lazy {
        (pw * 0.666f).coerceAtMost(getDp(269f))
    }

    val imageryHeight by lazy {
        // Keeps a 300:246 ratio, so a width of 300 gives a height of 246.
        imageryWidth * 246 / 300
    }

    val minImageryHeight by lazy {
        getDp(90f)
    }

    val mediumImageryHeight by lazy {
        getDp(116f)
    }

    private var cachedContentHeight: Int = -1
    /**
     * Caches the parent height once layout has measured it. While that height is still 0, the
     * getter falls back to the screen height.
     */
    val contentHeight: Int get() = run {
        if (cachedContentHeight <= 0) {
            cachedContentHeight = (imageryView.parent as View ).measuredHeight
        }
        if(cachedContentHeight > 0) {
            cachedContentHeight
        } else {
            phoneScreenHeight()
        }
    }

    /**
     * 计算立绘的中心位置
     */
    fun calImageryCenterPos() = floatArrayOf(
        pw / 2f,
        contentHeight * 0.4f
    )

    abstract val imageryView: View

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // navHeight stays 0 until insets arrive, and the insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInset ->
            val nav = windowInset.getInsets(WindowInsetsCompat.Type.navigationBars())
            navHeight = nav.bottom
            windowInset
        }
    }

    private val executor: ScheduledExecutorService by lazy { Executors.newSingleThreadScheduledExecutor() }
    fun runOnNewThread(task: Runnable) {
        // Skipping the call after shutdown avoids a RejectedExecutionException from execute.
        if (executor.isShutdown) {
            return
        }
        executor.execute(task)
    }
    fun runOnUiThread(task: Runnable) {
        // Does nothing when the fragment is detached, since activity is then null.
        activity?.runOnUiThread(task)
    }

    override fun onDestroy() {
        executor.shutdown()
        super.onDestroy()
    }

}

/*
 * Shows a greeting chosen by time of day, with a text animation, each time the fragment resumes,
 * and swaps decorative star animations when the theme changes. `onResume` calls `showTextAnim`,
 * which replays at most once every 10 seconds. It tracks this with `lastShowTime` and keeps the
 * running coroutine in `showJob`. `initView` clears `lastShowTime` so a newly created view plays
 * the greeting on its first resume.
 */
package com.quanetia.moodtalker.travel

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaHide
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.travel.databinding.MdrTravelFragWelcomeBinding
import com.quanetia.xindao.feature.base.theme.ThemeManager
import com.quanetia.xindao.feature.base.theme.isDarkMode
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import java.util.Calendar

class WelcomeFrag : BaseVBindingFrag<MdrTravelFragWelcomeBinding>() {

    /**
     * Elapsed-realtime of the last replay, where 0 means it has not played yet.
     */
    private var lastShowTime = 0L

    /**
     * The running animation coroutine, which is cancelled before a new one starts.
     */
    private var showJob: Job? = null

    private val calendar by lazy { Calendar.getInstance() }

    private fun getWelcomeText(): String {
        // The shared `Calendar` is reset to the current time on every call.
        calendar.timeInMillis = System.currentTimeMillis()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        // Branches are checked in order, and the 13:30 and 17:30 limits are inclusive. For
        // example, 13:30 gives the third greeting and 13:31 gives the fourth.
        return when {
            hour < 5 || (hour == 5 && minute < 30) -> "睡不着吗？要不说说心事吧"
            hour < 12 -> "早上好，来一场放松的聊愈吧"
            hour < 13 || (hour == 13 && minute <= 30) -> "午安，饭后要不聊聊今早的心情"
            hour < 17 || (hour == 17 && minute <= 30) -> "下午好，漫长的午后一起聊聊吧"
            hour < 19 -> "又到黄昏了，今天你还好吗？"
            else -> "晚上好，一起聊聊今天的经历吧"
        }
    }

    private fun showTextAnim() {
        // Elapsed realtime does not move when the wall clock is changed.
        val now = SystemClock.elapsedRealtime()
        // Replay the greeting at most once every 10 seconds
        if (now - lastShowTime < 10_000) {
            return
        }
        showJob?.cancel()
        lastShowTime = now
        // `launchWhenResumed` suspends the block while the fragment is not resumed.
        showJob = lifecycleScope.launchWhenResumed {
            binding.lsaWelcome.reset()
            binding.tvWelcome.run {
                clearAnimation()
                // Opacity is restored because the previous run faded the text to 0.
                alpha = 1f
                text = getWelcomeText()
                delay(300L)
                // The value returned by `showAnim` is added to 1600 ms of waiting before the fade
                // starts.
                binding.lsaWelcome
                    .showAnim()
                    .also { delay(1600 + it) }
                // Fades out over 500 ms and then forces the final alpha to 0.
                alphaHide(0f, 500) {
                    it.alpha = 0f
                }
            }
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // In dark mode, star animations are loaded from the bundled assets. Otherwise, both images
        // are cleared with resource 0.
        observe(ThemeManager.themeMode) {
            binding.tvWelcome.setTextColor(ThemeManager.homeWelcomeTextColor)
            if (it.isDarkMode()) {
                binding.asiLeft.openAssets("travel/title_star_left.svga")
                binding.asiRight.openAssets("travel/title_star_right.svga")
            } else {
                binding.asiLeft.setImageResource(0)
                binding.asiRight.setImageResource(0)
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Resetting to 0 bypasses the 10-second throttle for a new view.
        lastShowTime = 0L
    }

    override fun onResume() {
        super.onResume()
        // Every resume asks for a replay, and `showTextAnim` decides whether it runs.
        showTextAnim()
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MdrTravelFragWelcomeBinding.inflate(inflater, container, false)
}

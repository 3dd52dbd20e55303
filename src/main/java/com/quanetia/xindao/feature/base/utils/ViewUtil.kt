/*
 * Helpers for views and lifecycle owners: a check for shown dialogs, touch and vibration feedback,
 * and typewriter-style text animations. Each animation splits the text into user-perceived
 * characters with BreakIterator. It then shows longer and longer prefixes on a TextView from the
 * main thread, pausing between steps, and repeats the whole pass repeatTimes times. The
 * LifecycleOwner variants run in lifecycleScope only while resumed and call onEnd after the last
 * pass. The suspend variant runs in the caller's coroutine.
 */
package com.quanetia.xindao.feature.base.utils

import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.quanetia.xindao.feature.base.ui.dialog.BaseDialogFragment
import java.text.BreakIterator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Looks only at this manager's own fragment list and is true when any of them is a
 * BaseDialogFragment that is still added.
 */
fun FragmentManager.checkDialogShow() =
    fragments.any { it is BaseDialogFragment && it.isAdded }

fun View.hapticFeedback() {
    // FLAG_IGNORE_VIEW_SETTING makes the feedback play even when the view has haptic feedback
    // disabled.
    performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING)
}

fun View.vibrateEffect(milliseconds: Long = 50) {
    var vibratorManager: VibratorManager? = null
    var vibrator: Vibrator? = null

    // On API 31 and later, the manager's default vibrator is tried first.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        vibratorManager = ContextCompat.getSystemService(context, VibratorManager::class.java)
        vibrator = vibratorManager?.defaultVibrator
    }
    // 取不到 VibratorManager 的默认振动器时回退到 Vibrator 服务
    if (vibrator == null) {
        vibrator = ContextCompat.getSystemService(context, Vibrator::class.java)
    }
    // Returns quietly when there is no vibrator service or the device cannot vibrate; after this
    // check, vibrator is smart-cast to non-null.
    if (vibrator?.hasVibrator() != true) return
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        vibrator.vibrate(milliseconds)
    } else {
        // Below Q the default amplitude is used; from Q on, a fixed explicit amplitude is passed.
        vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) VibrationEffect.DEFAULT_AMPLITUDE else 2))
    }
}

/**
 * 文本逐步出现动画
 */
fun LifecycleOwner.textWalkAnim(
    text: CharSequence,
    tvText: TextView,
    delayTime: Long = 200L,
    perTime: Long = 111L,
    repeatTimes: Int = 1,
    onEnd: (suspend () -> Unit)? = null
): Job = lifecycleScope.launchWhenResumed {
    delay(delayTime)
    // Character breaks keep surrogate pairs and combining marks whole; for "a😀" the ends are 1,
    // then 3, then DONE.
    val b = BreakIterator.getCharacterInstance().apply { setText(text.toString()) }
    // With repeatTimes 0 nothing is shown, but onEnd still runs.
    repeat(repeatTimes) {
        b.first() // 回到字符串开始的位置
        var end = b.next() // 字符串下一个元素最佳断点的位置，截取的位置就由0至end
        while (end != BreakIterator.DONE) { // 当end为-1时，说明到字符串尾部了
            // The prefix is cut from text, not its string copy, so any spans survive.
            val show = text.subSequence(0, end)
            withContext(Dispatchers.Main) {
                tvText.text = show
            }
            delay(perTime)
            end = b.next() // 每次循环，更新end的位置
        }
    }
    // Skipped if the job is cancelled before all passes finish.
    onEnd?.invoke()
}

/**
 * 文本逐步出现动画(同步，内部会在主线程里面操作 ui)
 */
suspend fun syncTextWalkAnim(
    text: CharSequence,
    tvText: TextView?,
    delayTime: Long = 200L,
    perTime: Long = 111L,
    repeatTimes: Int = 1
) {
    // A null tvText still spends the full time but updates nothing.
    delay(delayTime)
    val b = BreakIterator.getCharacterInstance().apply { setText(text.toString()) }
    repeat(repeatTimes) {
        b.first() // 回到字符串开始的位置
        var end = b.next() // 字符串下一个元素最佳断点的位置，截取的位置就由0至end
        while (end != BreakIterator.DONE) { // 当end为-1时，说明到字符串尾部了
            val show = text.subSequence(0, end)
            withContext(Dispatchers.Main) {
                tvText?.text = show
            }
            delay(perTime)
            end = b.next() // 每次循环，更新end的位置
        }
    }
}

/**
 * Same steps as textWalkAnim; spans in text are kept because each prefix is a subSequence of it.
 */
fun LifecycleOwner.spannedWalkAnim(
    text: CharSequence,
    tvText: TextView,
    delayTime: Long = 200L,
    perTime: Long = 111L,
    repeatTimes: Int = 1,
    onEnd: (suspend () -> Unit)? = null
): Job = lifecycleScope.launchWhenResumed {
    delay(delayTime)
    val b = BreakIterator.getCharacterInstance().apply { setText(text.toString()) }
    repeat(repeatTimes) {
        b.first() // 回到字符串开始的位置
        var end = b.next() // 字符串下一个元素最佳断点的位置，截取的位置就由0至end
        while (end != BreakIterator.DONE) { // 当end为-1时，说明到字符串尾部了
            val show = text.subSequence(0, end)
            withContext(Dispatchers.Main) {
                tvText.text = show
            }
            delay(perTime)
            end = b.next() // 每次循环，更新end的位置
        }
    }
    onEnd?.invoke()
}

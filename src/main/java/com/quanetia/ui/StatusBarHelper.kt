/*
 * Extension helpers for status-bar styling, finding a LifecycleOwner for a view or context,
 * reading styled attributes, lifecycle-aware click listeners, lifecycle state checks and moving
 * one view towards another. applyStatusBarStyle builds on makeStatusBarTransparent, and
 * findViewLifecycleOwner falls back to findContextLifecycleOwner. None of these functions keep
 * state of their own.
 */
package com.quanetia.ui

import android.content.Context
import android.content.ContextWrapper
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.findFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.quanetia.cookielib.livedata.LifecycleClickListener
import com.quanetia.cookielib.statusbar.StatusBarUtils
import host.LoadingHost

fun Window.makeStatusBarTransparent(extraFlag: Int = 0) {
    // The layout flags and extraFlag are ORed into the existing bits, so flags set earlier are
    // kept; statusBarColor only takes effect while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
    decorView.systemUiVisibility = decorView.systemUiVisibility or (
            // 1.布局内容会延伸到状态栏下面
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    // 2.让布局内容不收状态栏影响
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    // 上面两个是组合使用
                    or extraFlag)
    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    statusBarColor = Color.TRANSPARENT
}

fun Window.resetStatusBar(extraFlag: Int = 0) {
    decorView.systemUiVisibility =
        decorView.systemUiVisibility and (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN).inv() or extraFlag
    clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
}

fun LoadingHost.applyStatusBarStyle(
    extraFlag: Int = 0,
    lightBar: Boolean = false,
) {
    activity().window?.makeStatusBarTransparent(extraFlag)
    StatusBarUtils.setLightStatusIcons(activity().window, lightBar)
}

fun View.findViewLifecycleOwner(): LifecycleOwner? {
    return try {
        // findFragment throws when the view is not inside a fragment's view, and the context chain
        // is searched instead.
        FragmentManager.findFragment<Fragment>(this)
    } catch (e: Exception) {
        context.findContextLifecycleOwner()
    }
}

fun Context.findContextLifecycleOwner(): LifecycleOwner? {
    // 最多向下解包 20 层 ContextWrapper
    var count = 20
    var context = this
    // count-- tests before it decrements, so at most 20 wrappers are unwrapped; a context that is
    // neither a wrapper nor an owner returns null.
    while (count-- > 0 && context !is LifecycleOwner) {
        context = (context as? ContextWrapper)?.baseContext ?: return null
    }
    return context as? LifecycleOwner
}

inline fun IntArray.readStyledAttributes(context: Context, attrs: AttributeSet?, parser: TypedArray.() -> Unit) {
    // With null attrs nothing is obtained and parser never runs; otherwise the array is recycled
    // after parser returns.
    if (attrs == null) return
    val typedArray = context.obtainStyledAttributes(attrs, this)
    typedArray.parser()
    typedArray.recycle()
}

fun View.setSafeClickListener(onClick: (View) -> Unit) {
    val owner = try {
        findFragment<Fragment>()
    } catch (e: Exception) {
        // Only the direct context is checked here, with no unwrapping, so owner may be null when
        // it reaches LifecycleClickListener.
        context as? LifecycleOwner
    }
    setOnClickListener(object : LifecycleClickListener(owner) {
        override fun onLifecycleClick(v: View) {
            onClick(v)
        }
    })
}

fun LifecycleOwner?.isAtLeastCreated(): Boolean =
    this?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.CREATED) ?: false

fun LifecycleOwner?.isAtLeastStarted(): Boolean =
    this?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) ?: false

/**
 * @param transform 是否将变换自动应用到本身
 * @return 返回经缩放、平移后变换的尺寸和位置
 */
fun View.calculateTransitionTransform(percent: Float, target: View, transform: Boolean = true): Pair<PointF, PointF> {
    // A zero-sized view would divide by zero below, so it gets zero translation and unit scale.
    if (this.width * this.height == 0) {
        return Pair(PointF(0f, 0f), PointF(1f, 1f))
    }
    // Moves this view's centre towards the target's; with left 0 and width 100 against target left
    // 200 and width 50, centres 50 and 225 give dx 87.5 at percent 0.5.
    val dx = (target.left + target.width / 2 - left - width / 2) * percent
    val dy = (-top - height / 2 + target.top + target.height / 2) * percent

    val _percent = 1 - percent
    // Runs linearly from 1 at percent 0 to target/own size at percent 1; widths 100 and 50 at
    // percent 0.5 give 0.5 + 0.5 * 0.5 = 0.75.
    val scaleWidth = target.width / width.toFloat() + _percent * ((width.toFloat() - target.width) / width)
    val scaleHeight = target.height / height.toFloat() + _percent * ((height.toFloat() - target.height) / height)

    if (transform) {
        translationX = dx
        translationY = dy
        scaleX = scaleWidth
        scaleY = scaleHeight
    }
    return Pair(PointF(dx, dy), PointF(scaleWidth, scaleHeight))
}

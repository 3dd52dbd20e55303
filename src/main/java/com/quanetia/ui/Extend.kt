/*
 * Extension helpers for Android views, windows and lifecycle owners, covering inset-aware spacing,
 * system-bar setup, small animations, attribute parsing, click wiring and switching which of two
 * components is enabled. The inset helpers save a view's original margin or padding in a view tag,
 * install an insets listener that adds bar and cutout sizes to that baseline, then make sure a
 * dispatch happens once the view is attached. Lifecycle lookup tries the hosting Fragment first
 * and falls back to walking the Context wrapper chain; setOnClick and View.lifecycleOwner share
 * this order. ViewElement.configStatusBar runs the Window variant first, then sets icon lightness.
 */
package com.quanetia.ui

import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.PointF
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.findFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.quanetia.cookielib.arch.view.ViewElement
import com.quanetia.cookielib.livedata.OnLiveClick
import com.quanetia.cookielib.StatusBarUtils
import com.quanetia.util.R

fun View.applySafeDrawingMargin(
    left: Boolean = true,
    top: Boolean = true,
    right: Boolean = true,
    bottom: Boolean = true
) {
    // Views whose layout params carry no margins are left untouched and get no listener.
    val margins = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    // The baseline is saved only on the first call, so repeated calls or repeated insets
    // dispatches never stack. With topMargin 8 and a 24 px status bar, every pass gives 32, not 56
    // on the second pass.
    val initialMargin = (getTag(R.id.mdr_initial_window_insets_margin) as? InitialMargin)
        ?: InitialMargin(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin).also {
            setTag(R.id.mdr_initial_window_insets_margin, it)
        }

    ViewCompat.setOnApplyWindowInsetsListener(this) { target, insets ->
        val safeInsets = insets.getInsets(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
        )
        // Unchecked cast: the params must still be MarginLayoutParams when insets arrive, or this
        // throws ClassCastException.
        val targetMargins = target.layoutParams as ViewGroup.MarginLayoutParams
        targetMargins.leftMargin = initialMargin.left + if (left) safeInsets.left else 0
        targetMargins.topMargin = initialMargin.top + if (top) safeInsets.top else 0
        targetMargins.rightMargin = initialMargin.right + if (right) safeInsets.right else 0
        targetMargins.bottomMargin = initialMargin.bottom + if (bottom) safeInsets.bottom else 0
        // Reassigning layoutParams triggers a relayout so the new margins take effect.
        target.layoutParams = targetMargins
        // Insets are returned unconsumed, so child views still receive them.
        insets
    }
    requestApplyInsetsWhenAttached()
}

fun View.applySafeDrawingPadding(
    left: Boolean = true,
    top: Boolean = true,
    right: Boolean = true,
    bottom: Boolean = true,
    includeIme: Boolean = false,
    onInsetsApplied: ((WindowInsetsCompat) -> Unit)? = null
) {
    // A separate tag keeps the padding baseline apart from the margin baseline, so both helpers
    // can be used on one view.
    val initialPadding = (getTag(R.id.mdr_initial_window_insets_padding) as? InitialMargin)
        ?: InitialMargin(paddingLeft, paddingTop, paddingRight, paddingBottom).also {
            setTag(R.id.mdr_initial_window_insets_padding, it)
        }

    ViewCompat.setOnApplyWindowInsetsListener(this) { target, insets ->
        val safeInsets = insets.getInsets(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
        )
        val imeBottom = if (includeIme) insets.getInsets(WindowInsetsCompat.Type.ime()).bottom else 0
        target.setPadding(
            initialPadding.left + if (left) safeInsets.left else 0,
            initialPadding.top + if (top) safeInsets.top else 0,
            initialPadding.right + if (right) safeInsets.right else 0,
            initialPadding.bottom + if (bottom) maxOf(safeInsets.bottom, imeBottom) else 0
        )
        // The callback runs after padding is set, on every dispatch.
        onInsetsApplied?.invoke(insets)
        insets
    }
    requestApplyInsetsWhenAttached()
}

/**
 * Component names resolve inside this context's package. The old component is disabled first with
 * DONT_KILL_APP.
 */
fun Context.changeIcon(currentComponentName: String, nextComponentName: String) {
    packageManager.setComponentEnabledSetting(
        ComponentName(this, currentComponentName),
        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
        PackageManager.DONT_KILL_APP
    )

    // Flags 0 leaves out DONT_KILL_APP, so the system may stop the app's process when this enable
    // is applied.
    packageManager.setComponentEnabledSetting(
        ComponentName(this, nextComponentName),
        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
        0
    )
}

/// 控件点击缩放动画
fun View.clickToScale(duration: Long = 300, ratio: Float = 0.9f) {
    // Both axes go 1 → ratio → 1 under one interpolator over the whole duration. With defaults,
    // the view reaches 90% at about 150 ms.
    val animatorSet = AnimatorSet()
    val scaleXAnimator: ObjectAnimator = ObjectAnimator.ofFloat(this, "scaleX", 1f, ratio, 1f)
    val scaleYAnimator: ObjectAnimator = ObjectAnimator.ofFloat(this, "scaleY", 1f, ratio, 1f)
    animatorSet.playTogether(scaleYAnimator, scaleXAnimator)
    animatorSet.duration = duration
    animatorSet.interpolator = AccelerateDecelerateInterpolator()
    animatorSet.start()
}

/**
 * Does nothing if rootActivity has no window. From API 30 icon lightness goes through the insets
 * controller; below that it is delegated to StatusBarUtils.
 */
fun ViewElement.configStatusBar(extraFlag: Int = 0, lightBar: Boolean = false) {
    rootActivity.window?.configStatusBar(extraFlag)
    rootActivity.window?.let {
        if (Build.VERSION.SDK_INT >= 30) {
            WindowCompat.getInsetsController(it, it.decorView).isAppearanceLightStatusBars = lightBar
        } else {
            StatusBarUtils.setSystemUiLightMode(rootActivity, lightBar)
        }
    }
}

/**
 * True only in STARTED or RESUMED. A null owner or null lifecycle gives false.
 */
val LifecycleOwner?.isAlive: Boolean
    get() = this?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true

/**
 * The property getter above compiles to the same JVM signature, isAlive(LifecycleOwner), so this
 * function needs a different JVM name.
 */
@JvmName("isOwnerAlive")
fun isAlive(owner: LifecycleOwner?): Boolean = owner.isAlive

/**
 * From CREATED on and not destroyed, like [isValid].
 */
fun LifecycleOwner?.isAvailable(): Boolean = isValid

/**
 * True from CREATED onward, which excludes INITIALIZED and DESTROYED. Null gives false.
 */
val LifecycleOwner?.isValid: Boolean
    get() = this?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.CREATED) == true

fun Window.layoutHideNavigation() {
    WindowCompat.setDecorFitsSystemWindows(this, false)
    // The colour setters are only called below API 35. The contrast flag is cleared only from Q,
    // where that property exists.
    if (Build.VERSION.SDK_INT < 35) {
        this.navigationBarColor = Color.TRANSPARENT
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            this.isNavigationBarContrastEnforced = false
        }
    }
}

fun Context.lifecycleOwner(): LifecycleOwner? {
    var curContext: Context? = this
    var maxDepth = 20
    // The walk is bounded at 20 steps. Example: a ContextThemeWrapper around an Activity fails the
    // check, moves to its baseContext and returns the Activity. A non-wrapper turns curContext
    // null, and the loop just runs out.
    while (maxDepth-- > 0 && curContext !is LifecycleOwner) {
        curContext = (curContext as? ContextWrapper)?.baseContext
    }
    return if (curContext is LifecycleOwner) curContext else null
}

fun Window.lightSystemBar(lightStatus: Boolean = true, lightNav: Boolean = true) {
    val controller = WindowCompat.getInsetsController(this, decorView)
    controller.isAppearanceLightStatusBars = lightStatus
    controller.isAppearanceLightNavigationBars = lightNav
}

/**
 * Left and top are parent-relative, so both views should share a parent. Scaling is about the
 * pivot, by default the centre. Example: width 100, target 50, percent 0.5 gives scaleX 0.5 + 0.5
 * × 0.5 = 0.75. Percent 0 yields identity and 1 yields the full target fit.
 */
fun View.moveAndScaleTo(percent: Float, target: View, transform: Boolean = true): Pair<PointF, PointF> {
    // A zero-size view would divide by zero, so an identity pair is returned instead.
    if (width * height == 0) {
        return PointF(0f, 0f) to PointF(1f, 1f)
    }
    val moveX = percent * (target.left + target.width / 2 - left - width / 2)
    val moveY = percent * (-top - height / 2 + target.top + target.height / 2)
    val scaleX = target.width.toFloat() / width + (1 - percent) * ((width.toFloat() - target.width) / width)
    val scaleY = target.height.toFloat() / height + (1 - percent) * ((height.toFloat() - target.height) / height)
    if (transform) {
        translationX = moveX
        translationY = moveY
        this.scaleX = scaleX
        this.scaleY = scaleY
    }
    return PointF(moveX, moveY) to PointF(scaleX, scaleY)
}

inline fun IntArray.parseAttrs(
    context: Context,
    attrs: AttributeSet?,
    parser: TypedArray.() -> Unit
) {
    // With null attrs the parser never runs.
    attrs ?: return
    context.obtainStyledAttributes(attrs, this).apply { parser.invoke(this) }.recycle()
}

private fun View.requestApplyInsetsWhenAttached() {
    // Inset requests made before attach are not dispatched, so the request waits for attachment.
    if (ViewCompat.isAttachedToWindow(this)) {
        ViewCompat.requestApplyInsets(this)
        return
    }

    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // The listener removes itself so the request is issued only on the first attach.
            v.removeOnAttachStateChangeListener(this)
            ViewCompat.requestApplyInsets(v)
        }

        override fun onViewDetachedFromWindow(v: View) {
        }
    })
}

inline fun View.setOnClick(crossinline onClick: (View) -> Unit) {
    // findFragment throws when no Fragment hosts the view. The fallback owner may be null, and
    // that null is passed to OnLiveClick as is.
    val fragment = try {
        this.findFragment<Fragment>()
    } catch (e: Exception) {
        context.lifecycleOwner()
    }
    setOnClickListener(object : OnLiveClick(fragment) {
        override fun onViewClick(v: View) {
            onClick(v)
        }
    })
}

fun View.startShakeAnim(
    scaleSmall: Float = 0.9f,
    scaleLarge: Float = 1.1f,
    shakeDegrees: Float = 10f,
    duration: Long = 1000
) {
    // Scale dips to scaleSmall at 25%, peaks at scaleLarge from 50% to 75% and returns to 1.
    // Rotation flips sign every 10% and starts and ends at 0. With defaults, each swing lasts 100
    // ms.
    ObjectAnimator.ofPropertyValuesHolder(
        this,
        PropertyValuesHolder.ofKeyframe(
            View.SCALE_X,
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(0.25f, scaleSmall),
            Keyframe.ofFloat(0.5f, scaleLarge),
            Keyframe.ofFloat(0.75f, scaleLarge),
            Keyframe.ofFloat(1f, 1f)
        ),
        PropertyValuesHolder.ofKeyframe(
            View.SCALE_Y,
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(0.25f, scaleSmall),
            Keyframe.ofFloat(0.5f, scaleLarge),
            Keyframe.ofFloat(0.75f, scaleLarge),
            Keyframe.ofFloat(1f, 1f)
        ),
        PropertyValuesHolder.ofKeyframe(
            View.ROTATION,
            Keyframe.ofFloat(0f, 0f),
            Keyframe.ofFloat(0.1f, -shakeDegrees),
            Keyframe.ofFloat(0.2f, shakeDegrees),
            Keyframe.ofFloat(0.3f, -shakeDegrees),
            Keyframe.ofFloat(0.4f, shakeDegrees),
            Keyframe.ofFloat(0.5f, -shakeDegrees),
            Keyframe.ofFloat(0.6f, shakeDegrees),
            Keyframe.ofFloat(0.7f, -shakeDegrees),
            Keyframe.ofFloat(0.8f, shakeDegrees),
            Keyframe.ofFloat(0.9f, -shakeDegrees),
            Keyframe.ofFloat(1f, 0f),
        )
    ).apply {
        this.duration = duration
    }.start()
}

fun ComponentActivity.translucentSystemBar(
    statusBarStyle: SystemBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
    navigationBarStyle: SystemBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
) {
    // Auto styles with transparent colours for both light and dark themes.
    enableEdgeToEdge(statusBarStyle, navigationBarStyle)
}

fun View.lifecycleOwner(): LifecycleOwner? {
    return try {
        // Same Fragment-first fallback as setOnClick.
        FragmentManager.findFragment<Fragment>(this)
    } catch (e: Exception) {
        context.lifecycleOwner()
    }
}

fun Window.configStatusBar(extraFlag: Int = 0) {

    if (Build.VERSION.SDK_INT >= 30) {
        WindowCompat.setDecorFitsSystemWindows(this, false)
    } else {
        // Existing flags are kept. Layout flags plus extraFlag are OR'd in, so extraFlag only
        // takes effect below API 30.
        decorView.systemUiVisibility = (decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE) or extraFlag
        // The window has to draw bar backgrounds for the transparent colour on the next line to
        // apply.
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        this.statusBarColor = Color.TRANSPARENT
    }
}

/*
 * Collects app-wide Android helpers: unit conversion against the application's display metrics,
 * toasts, manifest meta-data lookup, view layout and screen position, clipboard, soft keyboard
 * control and cleanup of entered essay text. Most helpers resolve resources through getApp(), so
 * the application must be available before they are called. Both text cleaners log their input
 * first, then normalise blank lines with regular expressions.
 */
package com.quanetia.util

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Point
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.core.text.TextUtilsCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.quanetia.cookielib.getApp
import com.quanetia.util.logger.getFileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import logging.AppLogger
import java.util.Locale
import java.util.regex.Pattern

/**
 * Treats the value as sp, so the result follows the user's font scale as well as density.
 */
val Float.px: Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this, resource.displayMetrics)

fun sp2px(value: Float): Float = value.px

val Float.dp: Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, resource.displayMetrics)

fun dp2px(value: Float): Float = value.dp

/**
 * Whole numbers lose the decimal: 3.0f gives "3", while 3.5f stays "3.5".
 */
val Float.format: String
    get() = if (this % 1 == 0f) {
        toInt().toString()
    } else {
        toString()
    }

fun Resources.floatDp(number: Float): Float {
    val metrics = displayMetrics
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, number, metrics)
}

fun Context.toast(value: String) {
    ToastUtils.showToast(value)
}

fun toast(value: () -> String) {
    ToastUtils.showToast(value())
}

/**
 * 读取 application 中 meta-data 的值
 */
internal fun getApplicationMetaData(metaKey: String?): String? {
    return try {
        val app = getApp()
        val appInfo = app.applicationContext.packageManager
            .getApplicationInfo(
                app.applicationContext.packageName,
                PackageManager.GET_META_DATA
            )
        // A string entry wins; otherwise an integer entry is returned as text, with -1 treated as
        // absent, so a stored -1 also yields null.
        appInfo.metaData.getString(metaKey) ?: return appInfo.metaData.getInt(metaKey, -1).takeIf {
            it != -1
        }?.toString()
    } catch (e: Exception) {
        ""
    }
}

internal val resource: Resources
    get() = getApp().resources

fun dp2px(value: Int): Int = value.dp

/**
 * Truncates, e.g. 1 dp at density 2.625 gives 2 px.
 */
internal val Int.dp: Int
    get() = this.toFloat().dp.toInt()

internal fun getDimensionPixelOffset(@DimenRes id: Int): Int {
    return resource.getDimensionPixelOffset(id)
}

internal val Int.px2dp: Int
    get() {
        val scale: Float = resource.displayMetrics.density
        // Adding 0.5 rounds to nearest: 10 px at density 3 gives 3.83, so 3 dp.
        return (this / scale + 0.5).toInt()
    }

/**
 * 获取颜色
 */
internal fun getResColor(@ColorRes id: Int): Int {
    return ContextCompat.getColor(getApp(), id)
}

internal val View.screenPosition: Point
    get() {
        val temp = intArrayOf(0, 0)
        getLocationOnScreen(temp)
        return Point(temp[0], temp[1])
    }

/**
 * 控件完成布局后触发[action]回调，已完成布局时立即触发
 */
fun View.afterMeasured(action: View.() -> Unit) {
    // If the view already has a layout, the action runs at once; otherwise it waits for the next
    // global layout pass.
    if (isLaidOut) {
        action()
    } else {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first so the action runs once, not on every later
                // layout.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                action()
            }
        })
    }
}

fun clipboardCopy(context: Context?, text: CharSequence, label: String? = null): Boolean {
    // A null context reports failure without touching the clipboard.
    context ?: return false
    return try {
        val cm: ClipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText(label, text))
        true
    } catch (e: Exception) {
        false
    }
}

fun Context.joinQQGroup(key: String?): Boolean {
    // A null or empty key returns false without launching anything; the key is inserted into the
    // encoded URL as given.
    if (key.isNullOrEmpty()) return false
    val intent = Intent()
    intent.data = Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D${key}")
    return try {
        startActivity(intent)
        true
    } catch (e: Exception) {
        // 未安装手Q或安装的版本不支持
        false
    }
}

/**
 * Matches the framework's MATCH_PARENT value of -1; wrapContent below matches WRAP_CONTENT, -2.
 */
const val matchParent = -1

const val wrapContent = -2

/**
 * 判断当前设备方向是否属于 RTL，如果是 RTL 返回 true
 */
fun isRTL(): Boolean {
    return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) ==
            ViewCompat.LAYOUT_DIRECTION_RTL
}

/**
 * 显示软键盘
 */
fun View.showSoftKeyboard() {
    // 先获取焦点
    requestFocus()
    // 调用系统输入法
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(this, 0)
}

/**
 * 隐藏软键盘
 */
fun Activity.hideSoftKeyboard() {
    window.decorView.hideSoftKeyboard()
}

/**
 * 隐藏软键盘，可设置 flag，默认 InputMethodManager.HIDE_NOT_ALWAYS
 */
fun View.hideSoftKeyboard(flag: Int = InputMethodManager.HIDE_NOT_ALWAYS) {
    // The safe cast lets the call quietly do nothing if no input method service is returned; focus
    // is cleared either way.
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(windowToken, flag)
    clearFocus()
}

fun Window.showInputKeyboard(targetView: View) {
    targetView.requestFocus()
    // Focus is requested first so the IME attaches to targetView when the insets controller shows
    // it.
    WindowCompat.getInsetsController(this, targetView).show(WindowInsetsCompat.Type.ime())
}

fun Window.hideInputKeyboard(targetView: View) {
    WindowCompat.getInsetsController(this, targetView).hide(WindowInsetsCompat.Type.ime())
    targetView.clearFocus()
}

/**
 * Keeps leading whitespace, squeezing three or more newlines in it to two, trims trailing
 * whitespace, then in the rest collapses three or more newlines to two and empties space-only
 * lines; e.g. "\n\n\n\nHi\n\n\n\nyo  " becomes "\n\nHi\n\nyo".
 */
fun wrapEssayText(text: CharSequence): String {
    val content = text.toString()
    AppLogger.tag("").d(content)
    if (isFileLoggingEnabled()) {
        getFileLogger()?.writeLog(content)
    }
    val buffer = StringBuilder()
    var modifyText = text
    // 前半部分，可能存在空格
    var subIndex = -1
    for (index in 0 until modifyText.length) {
        if (!modifyText[index].isWhitespace()) {
            subIndex = index
            break
        }
    }
    // subIndex 0 means no leading whitespace, so no prefix is appended.
    if (subIndex > 0) {
        val beginText = modifyText.subSequence(0, subIndex)
        modifyText = modifyText.subSequence(subIndex, modifyText.length)
        // 连续 3 个及以上换行替换为 2 个换行
        val replaceAll = Pattern.compile("(\n){3,}")
            .matcher(beginText)
            .replaceAll("\n\n")
        buffer.append(replaceAll)
    }
    // 后半部分，可能存在空格
    modifyText = modifyText.trimEnd()

    modifyText = Pattern.compile("(\n){3,}")
        .matcher(modifyText)
        .replaceAll("\n\n")
    // Runs after the newline squeeze, so the newlines it produces are not collapsed again; "\n
    // \n" alone becomes "\n\n".
    modifyText = Pattern.compile("\n +\n")
        .matcher(modifyText)
        .replaceAll("\n\n")
    buffer.append(modifyText)
    return buffer.toString()
}

/**
 * Trims the text, then collapses every run of newlines to one, so all blank lines vanish, e.g.
 * "a\n\n\nb" becomes "a\nb"; a space-only line between newlines is then also folded into one
 * newline.
 */
fun removeBlankLine(text: String): String {
    AppLogger.tag("").d(text)
    if (isFileLoggingEnabled()) {
        getFileLogger()?.writeLog(text)
    }
    // 有一些输入法输入行间空格换行多个空格
    val c = Pattern.compile("\n+")
    val m = c.matcher(text.trim())
    val removeEnterLineString = m.replaceAll("\n")
    //去掉空格换行中的空格去掉
    val removeSpaceLineString = Pattern.compile("\n +\n")
        .matcher(removeEnterLineString)
        .replaceAll("\n")
    return removeSpaceLineString
}

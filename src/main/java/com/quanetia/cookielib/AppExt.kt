package com.quanetia.cookielib

import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

// Screen

fun screenWidth(): Int = getApp().resources.displayMetrics.widthPixels

fun screenHeight(): Int = getApp().resources.displayMetrics.heightPixels

// Distribution channel and device brand

/**
 * The distribution channel: the application's `UMENG_CHANNEL` meta-data, null when the build
 * names none.
 */
val channelName: String? by lazy {
    try {
        val app = getApp()
        app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
            .metaData?.get("UMENG_CHANNEL")?.toString()
    } catch (e: Exception) {
        null
    }
}

private fun isChannel(name: String) = channelName.equals(name, ignoreCase = true)

fun isOppoChannel() = isChannel("oppo")

fun isHuaweiChannel() = isChannel("huawei")

fun isKeDaXunFeiChannel() = isChannel("kedaxunfei")

fun isHuawei() = Build.MANUFACTURER.equals("huawei", ignoreCase = true)

fun isXiaomi() = Build.MANUFACTURER.equals("xiaomi", ignoreCase = true)

// Text

/**
 * Drops each pair of `**` markers and styles the text between them: bold when [bold], in [color]
 * when one is given. "a**b**c" shows "abc" with "b" styled; an unpaired `**` stays as it is.
 */
fun String?.formatDoubleStarBoldText(color: Int? = null, bold: Boolean = true): SpannableStringBuilder {
    val builder = SpannableStringBuilder()
    val text = this ?: return builder
    var from = 0
    while (true) {
        val start = text.indexOf("**", from)
        val end = if (start < 0) -1 else text.indexOf("**", start + 2)
        if (end < 0) {
            builder.append(text, from, text.length)
            return builder
        }
        builder.append(text, from, start)
        val spanStart = builder.length
        builder.append(text, start + 2, end)
        if (bold) builder.setSpan(StyleSpan(Typeface.BOLD), spanStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (color != null) builder.setSpan(ForegroundColorSpan(color), spanStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        from = end + 2
    }
}

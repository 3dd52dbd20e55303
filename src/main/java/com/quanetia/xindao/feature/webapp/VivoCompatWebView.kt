/*
 * A WebView whose context is passed through getFixedContext, which returns it unchanged, with
 * webViewStyle as the default style.
 */
package com.quanetia.xindao.feature.webapp

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class VivoCompatWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(getFixedContext(context), attrs, defStyleAttr) {
}

fun getFixedContext(context: Context): Context {
    return context
}

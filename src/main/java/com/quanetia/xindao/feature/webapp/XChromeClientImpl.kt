package com.quanetia.xindao.feature.webapp

import android.webkit.JsResult
import android.webkit.WebView
import com.just.agentweb.WebChromeClient

/**
 * The page's chrome client: an alert that carries a moodtalker:// message is the page's call to
 * the app (the JS bridge, MdrWebViewDialog.parseJsAlert) and is answered without a box; the page
 * title fills the title bar when the config gives none.
 */
class XChromeClientImpl(private val dialog: MdrWebViewDialog) : WebChromeClient() {

    override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        if (dialog.parseJsAlert(message)) {
            result?.confirm()
            return true
        }
        return super.onJsAlert(view, url, message, result)
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        if (dialog.config?.title.isNullOrEmpty()) dialog.mTitleView?.text = title
    }
}

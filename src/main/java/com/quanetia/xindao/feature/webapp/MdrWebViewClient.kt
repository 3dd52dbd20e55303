/*
 * Decides for each link whether the WebView loads it or JsRouter takes it. Each page load is
 * reported to every added OnWebViewLoading listener as start, then success unless a main-frame
 * error came, then finish. The first finished page is kept as home, and isHome compares the latest
 * finished URL with it.
 */
package com.quanetia.xindao.feature.webapp

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentActivity
import com.quanetia.xindao.feature.base.JsRouter
import com.quanetia.xindao.feature.webapp.listener.OnWebViewLoading

/**
 * The web page's client: web addresses load in place, the app's own links (any other scheme) go
 * to JsRouter; page start, finish and errors go to the OnWebViewLoading listeners. The first page
 * that loads is home.
 */
class MdrWebViewClient(
    private val activity: FragmentActivity?,
    private val config: MdrWebViewConfig?,
) : WebViewClient() {

    private val loadingListeners = mutableListOf<OnWebViewLoading>()
    private var homeUrl: String? = null
    private var currentUrl: String? = null
    private var failed = false

    fun setOnWebViewLoading(listener: OnWebViewLoading) {
        // Each call adds to the list, so a listener added twice is called twice.
        loadingListeners.add(listener)
    }

    /**
     * This is true before any page has finished, since currentUrl is still null.
     */
    fun isHome(): Boolean = currentUrl == null || currentUrl == homeUrl

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        route(request.url)

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = route(Uri.parse(url))

    private fun route(uri: Uri): Boolean {
        // Schemes are matched exactly as written, so a URI with no scheme goes to JsRouter.
        if (uri.scheme in WEB_SCHEMES) return false
        JsRouter.parseRouter(activity, uri)
        return true
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // This is reset for each page, so an error on an earlier page does not hold back onSuccess
        // for this one.
        failed = false
        loadingListeners.forEach { it.onStart() }
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        // This is set only once. If the first finished URL is null, the configured url stands in
        // as home.
        if (homeUrl == null) homeUrl = url ?: config?.url
        currentUrl = url
        loadingListeners.forEach {
            if (!failed) it.onSuccess()
            it.onFinish()
        }
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        // Errors from subresources and subframes do not mark the page as failed.
        if (request.isForMainFrame) {
            failed = true
            loadingListeners.forEach { it.onError() }
        }
    }

    private companion object {
        val WEB_SCHEMES = setOf("http", "https", "file", "about", "data", "javascript")
    }
}

/*
 * Builds a WebView in code for the URL in the arguments and places it beneath the fragment's other
 * views, with JavaScript on. The loading bar shows from each page's start to its finish. The
 * WebView is destroyed and dropped when the fragment releases its resources.
 */
package com.quanetia.xindao.feature.webapp

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.xindao.feature.base.ui.frag.BindingFragment
import com.quanetia.xindao.feature.webapp.databinding.MdrWebappFragLightWebBinding
import com.quanetia.xindao.route.path.APathWebapp
import com.quanetia.xindao.route.router.base.SimpleFragmentProvider

/**
 * A light web page carried inside another screen: a plain WebView loading the `webUrl` argument,
 * with the loading bar shown until the page has finished.
 */
class LightWebFragment : BindingFragment<MdrWebappFragLightWebBinding>() {

    @Route(path = "/webapp/light_web")
    class Provider : SimpleFragmentProvider<LightWebFragment>(LightWebFragment::class.java)

    private var webView: WebView? = null

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        MdrWebappFragLightWebBinding.inflate(inflater, parent, false)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewInit(view: View, savedInstanceState: Bundle?) {
        val url = arguments?.getString(APathWebapp.Extras.webUrl)
        // With no URL, no WebView is made, so onReleaseResources finds null and does nothing.
        if (url.isNullOrEmpty()) return
        webView = WebView(requireContext()).apply {
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                // This runs for every page the WebView starts, including later links, not only the
                // first URL.
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) = binding.cpdLoading.show()
                override fun onPageFinished(view: WebView?, url: String?) = binding.cpdLoading.hide()
            }
            // Index 0 makes it the first child of flRoot, so it draws under the loading bar. Each
            // -1 is MATCH_PARENT.
            binding.flRoot.addView(this, 0, FrameLayout.LayoutParams(-1, -1))
            loadUrl(url)
        }
    }

    override fun onReleaseResources() {
        webView?.destroy()
        // It is cleared so that a later call does not destroy the same WebView twice.
        webView = null
    }
}

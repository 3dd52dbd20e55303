/*
 * Stand-in for the AgentWeb library's settings (see AgentWeb.java): scripts and DOM storage on.
 */
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class AbsAgentWebSettings {
    private WebSettings webSettings;

    public static AbsAgentWebSettings getInstance() {
        return new AbsAgentWebSettings();
    }

    @SuppressLint("SetJavaScriptEnabled")
    void apply(WebView webView) {
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
    }

    public WebSettings getWebSettings() {
        return webSettings;
    }
}

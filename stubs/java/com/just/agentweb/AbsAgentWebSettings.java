/* Stand-in for AgentWeb's WebView settings (AgentWeb is not served by a registry): the WebView's own WebSettings. */
package com.just.agentweb;

import android.webkit.WebSettings;

public class AbsAgentWebSettings {
    private WebSettings webSettings;

    public static AbsAgentWebSettings getInstance() {
        return new AbsAgentWebSettings();
    }

    void bind(WebSettings settings) {
        webSettings = settings;
    }

    public WebSettings getWebSettings() {
        return webSettings;
    }
}

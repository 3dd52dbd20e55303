/*
 * Stand-in for the AgentWeb library's config (see AgentWeb.java).
 */
package com.just.agentweb;

import android.webkit.WebView;

public class AgentWebConfig {
    public static void debug() {
        WebView.setWebContentsDebuggingEnabled(true);
    }
}

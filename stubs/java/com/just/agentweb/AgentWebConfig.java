/* Stand-in for AgentWeb's global settings (AgentWeb is not served by a registry): debug turns on WebView debugging. */
package com.just.agentweb;

import android.webkit.WebView;

public final class AgentWebConfig {
    private AgentWebConfig() {
    }

    public static void debug() {
        WebView.setWebContentsDebuggingEnabled(true);
    }
}

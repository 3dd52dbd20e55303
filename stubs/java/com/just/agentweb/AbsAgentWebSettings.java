/* Stand-in for AgentWeb's WebView settings (AgentWeb is not served by a registry): the WebView keeps its defaults. */
package com.just.agentweb;

public class AbsAgentWebSettings {
    public static AbsAgentWebSettings getInstance() {
        return new AbsAgentWebSettings();
    }
}

/* Stand-in for AgentWeb's default client (AgentWeb is not served by a registry): only the ways to open another app's page. */
package com.just.agentweb;

public class DefaultWebClient {
    public enum OpenOtherPageWays { DERECT, ASK, DISALLOW }
}

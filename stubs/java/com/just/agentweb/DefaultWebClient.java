/*
 * Stand-in for the AgentWeb library's client options (see AgentWeb.java).
 */
package com.just.agentweb;

public class DefaultWebClient {
    public enum OpenOtherPageWays { DERECT, ASK, DISALLOW }
}

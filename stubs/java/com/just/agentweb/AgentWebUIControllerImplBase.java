/* Stand-in for AgentWeb's UI controller base (AgentWeb is not served by a registry); the app subclasses it. */
package com.just.agentweb;

public class AgentWebUIControllerImplBase {
}

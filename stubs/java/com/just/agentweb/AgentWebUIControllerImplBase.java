/*
 * Stand-in for the AgentWeb library's UI controller (see AgentWeb.java); the stand-in shows no
 * UI of its own.
 */
package com.just.agentweb;

public class AgentWebUIControllerImplBase {
}

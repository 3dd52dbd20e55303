/* Stand-in for AgentWeb's chrome client (AgentWeb is not served by a registry): the platform's WebChromeClient. */
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}

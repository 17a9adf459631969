// Stand-in for AgentWeb's JsAccessEntrace (not served): calls a page's JavaScript function with
// string arguments.
package com.just.agentweb;

public interface JsAccessEntrace {
    void quickCallJs(String method, String... params);
}

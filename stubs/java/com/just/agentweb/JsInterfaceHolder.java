// Stand-in for AgentWeb's JsInterfaceHolder (not served): adds JavaScript interface objects.
package com.just.agentweb;

public interface JsInterfaceHolder {
    JsInterfaceHolder addJavaObject(String name, Object object);
}

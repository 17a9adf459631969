// Stand-in for AgentWeb's IUrlLoader (not served): loads and reloads pages.
package com.just.agentweb;

public interface IUrlLoader {
    void loadUrl(String url);

    void reload();
}

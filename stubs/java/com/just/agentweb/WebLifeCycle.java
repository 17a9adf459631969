// Stand-in for AgentWeb's WebLifeCycle (not served): passes the host's life cycle to the WebView.
package com.just.agentweb;

public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}

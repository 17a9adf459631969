// Stand-in for AgentWeb's PreAgentWeb (not served): the built AgentWeb before its first page.
package com.just.agentweb;

public class PreAgentWeb {
    private final AgentWeb mAgentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
        mAgentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        if (url != null && !url.isEmpty()) {
            mAgentWeb.getUrlLoader().loadUrl(url);
        }
        return mAgentWeb;
    }
}

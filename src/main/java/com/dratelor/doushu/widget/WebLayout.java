package com.dratelor.doushu.widget;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.just.agentweb.IWebLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Web page layout for AgentWeb: the WebView inside a SmartRefreshLayout, so the page can be
 * pulled down to reload.
 */
public class WebLayout implements IWebLayout<WebView, SmartRefreshLayout> {

    private final SmartRefreshLayout mRefreshLayout;
    private final WebView mWebView;

    public WebLayout(Activity activity) {
        mRefreshLayout = new SmartRefreshLayout(activity);
        mWebView = new WebView(activity);
        mRefreshLayout.addView(mWebView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public SmartRefreshLayout getLayout() {
        return mRefreshLayout;
    }

    @Override
    public WebView getWebView() {
        return mWebView;
    }
}

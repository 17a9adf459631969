package com.dratelor.doushu.agentWebFile;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.BarUtils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebSettingsImpl;
import com.just.agentweb.IAgentWebSettings;
import com.star.baselibrary.net.config.ApiConfig;
import com.star.baselibrary.net.config.HostType;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * A web page filling the fragment, without a title bar: the "url_key" argument is loaded in an
 * AgentWeb. Links to the app's own "ds://" addresses open the screen they name through
 * JsToJumpUtil. Subclasses add JavaScript objects in onAgentWebCreated (or build the AgentWeb
 * themselves) and hear of finished pages in loadComplete.
 */
public class NoTitleAgentWebFragment extends Fragment {

    protected AgentWeb mAgentWeb;
    /**
     * Status bar height in px; pages drawn under the status bar are told about it.
     */
    protected int mStatusHeight;

    protected WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress == 100) {
                loadComplete();
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            onPageTitle(title);
        }
    };

    protected WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                return false;
            }
            if (url.startsWith("ds://")) {
                JsToJumpUtil.getInstance().JsTo(url, getActivity(), "", false);
                return true;
            }
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                // No app takes this link; the page stays.
            }
            return true;
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mStatusHeight = BarUtils.getStatusBarHeight();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(getWebParent(view), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(-1, 2)
                .setAgentWebWebSettings(getSettings())
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setAgentWebUIController(new UIController(getActivity()))
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .createAgentWeb()
                .ready()
                .go(null);
        // JavaScript objects go in before the first page, which sees them only then.
        onAgentWebCreated(mAgentWeb);
        if (!TextUtils.isEmpty(getUrl())) {
            mAgentWeb.getUrlLoader().loadUrl(getUrl());
        }
        initView(view);
    }

    /**
     * Where the web page goes: the whole fragment here.
     */
    protected ViewGroup getWebParent(View view) {
        return (ViewGroup) view;
    }

    public String getUrl() {
        return getArguments() == null ? "" : getArguments().getString("url_key", "");
    }

    /**
     * True when the page shown comes from the app's own server (same scheme, host and port). The
     * page's bridge calls come on its JavaScript thread, so the WebView is read on the main thread.
     */
    protected boolean isServerPage() {
        FutureTask<String> pageUrl = new FutureTask<>(() -> mAgentWeb.getWebCreator().getWebView().getUrl());
        if (getActivity() == null) {
            return false;
        }
        getActivity().runOnUiThread(pageUrl);
        try {
            Uri page = Uri.parse(String.valueOf(pageUrl.get()));
            Uri server = Uri.parse(ApiConfig.getInstance().getServerUrl(HostType.MAIN_HOST));
            return TextUtils.equals(page.getScheme(), server.getScheme()) && TextUtils.equals(page.getHost(), server.getHost())
                    && page.getPort() == server.getPort();
        } catch (InterruptedException | ExecutionException e) {
            return false;
        }
    }

    public IAgentWebSettings getSettings() {
        return AgentWebSettingsImpl.getInstance();
    }

    /**
     * Called once the AgentWeb exists, before its first page loads.
     */
    protected void onAgentWebCreated(AgentWeb agentWeb) {
    }

    /**
     * Called after the AgentWeb is set up and its page asked for.
     */
    protected void initView(View view) {
    }

    /**
     * A page has finished loading.
     */
    protected void loadComplete() {
    }

    /**
     * The loaded page's title.
     */
    protected void onPageTitle(String title) {
    }

    /**
     * Back goes back in the page history first; true when the key was used.
     */
    public boolean onFragmentKeyDown(int keyCode, KeyEvent event) {
        return mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, event);
    }

    @Override
    public void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroyView();
    }
}

// Stand-in for AgentWeb's AgentWeb (not served): hands on to android.webkit.WebView. The builder
// chain puts the WebView (or the IWebLayout's layout) into the parent, applies the settings and the
// chrome and view clients (by default pages open in the WebView itself), and go() loads the URL.
// JavaScript objects are added to the page (with STRICT_CHECK only objects that have
// @JavascriptInterface methods), quickCallJs calls page functions, back() goes back in history. The
// progress indicator is not drawn.
package com.just.agentweb;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;

import java.lang.reflect.Method;

public class AgentWeb {
    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final Activity mActivity;
    private final WebView mWebView;
    private final SecurityType mSecurityType;
    private final IAgentWebSettings mAgentWebSettings;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private AgentWeb(CommonBuilder builder) {
        mActivity = builder.mActivity;
        mSecurityType = builder.mSecurityType;
        ViewGroup content;
        if (builder.mWebLayout != null) {
            mWebView = builder.mWebLayout.getWebView();
            content = builder.mWebLayout.getLayout();
        } else {
            mWebView = new WebView(mActivity);
            content = mWebView;
        }
        if (builder.mParent != null) {
            if (builder.mLayoutParams != null) {
                builder.mParent.addView(content, builder.mLayoutParams);
            } else {
                builder.mParent.addView(content);
            }
        }
        mAgentWebSettings = builder.mAgentWebSettings != null ? builder.mAgentWebSettings : AgentWebSettingsImpl.getInstance();
        mAgentWebSettings.toSetting(mWebView);
        if (builder.mWebChromeClient != null) {
            mWebView.setWebChromeClient(builder.mWebChromeClient);
        }
        mWebView.setWebViewClient(builder.mWebViewClient != null ? builder.mWebViewClient : new DefaultWebViewClient(mActivity));
        if (builder.mUIController != null) {
            builder.mUIController.bindActivity(mActivity);
        }
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.getActivity());
    }

    public IAgentWebSettings getAgentWebSettings() {
        return mAgentWebSettings;
    }

    public WebCreator getWebCreator() {
        return new WebCreator() {
            @Override
            public WebView getWebView() {
                return mWebView;
            }
        };
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder() {
            @Override
            public JsInterfaceHolder addJavaObject(String name, Object object) {
                if (mSecurityType != SecurityType.STRICT_CHECK || hasJavascriptInterface(object)) {
                    mWebView.addJavascriptInterface(object, name);
                }
                return this;
            }
        };
    }

    public IUrlLoader getUrlLoader() {
        return new IUrlLoader() {
            @Override
            public void loadUrl(final String url) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl(url);
                    }
                });
            }

            @Override
            public void reload() {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.reload();
                    }
                });
            }
        };
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return new JsAccessEntrace() {
            @Override
            public void quickCallJs(String method, String... params) {
                StringBuilder js = new StringBuilder(method).append('(');
                if (params != null) {
                    for (int i = 0; i < params.length; i++) {
                        if (i > 0) {
                            js.append(',');
                        }
                        js.append(params[i] == null ? "null" : JSONObject.quote(params[i]));
                    }
                }
                final String script = js.append(')').toString();
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.evaluateJavascript(script, null);
                    }
                });
            }
        };
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onResume() {
                mWebView.onResume();
                mWebView.resumeTimers();
            }

            @Override
            public void onPause() {
                mWebView.onPause();
                mWebView.pauseTimers();
            }

            @Override
            public void onDestroy() {
                destroy();
            }
        };
    }

    /** Goes back in the page history; false when there is nothing to go back to. */
    public boolean back() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public void destroy() {
        if (mWebView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        }
        mWebView.stopLoading();
        mWebView.removeAllViews();
        mWebView.destroy();
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }

    private static boolean hasJavascriptInterface(Object object) {
        for (Method method : object.getClass().getMethods()) {
            if (method.isAnnotationPresent(JavascriptInterface.class)) {
                return true;
            }
        }
        return false;
    }

    /** Keeps http(s) pages in the WebView and hands other schemes to the app that handles them. */
    private static final class DefaultWebViewClient extends WebViewClient {
        private final Activity mActivity;

        DefaultWebViewClient(Activity activity) {
            mActivity = activity;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                return false;
            }
            try {
                mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                // no app handles this link: the page stays
            }
            return true;
        }
    }

    public static class AgentBuilder {
        private final Activity mActivity;

        AgentBuilder(Activity activity) {
            mActivity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            return new IndicatorBuilder(new CommonBuilder(mActivity, parent, layoutParams));
        }
    }

    public static class IndicatorBuilder {
        private final CommonBuilder mCommonBuilder;

        IndicatorBuilder(CommonBuilder commonBuilder) {
            mCommonBuilder = commonBuilder;
        }

        public CommonBuilder useDefaultIndicator() {
            return mCommonBuilder;
        }

        public CommonBuilder useDefaultIndicator(int color, int heightDp) {
            mCommonBuilder.mIndicatorColor = color;
            mCommonBuilder.mIndicatorHeightDp = heightDp;
            return mCommonBuilder;
        }
    }

    public static class CommonBuilder {
        private final Activity mActivity;
        private final ViewGroup mParent;
        private final ViewGroup.LayoutParams mLayoutParams;
        private int mIndicatorColor = -1;
        private int mIndicatorHeightDp = 2;
        private IAgentWebSettings mAgentWebSettings;
        private WebChromeClient mWebChromeClient;
        private WebViewClient mWebViewClient;
        private IWebLayout mWebLayout;
        private SecurityType mSecurityType = SecurityType.DEFAULT_CHECK;
        private AgentWebUIControllerImplBase mUIController;

        CommonBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            mActivity = activity;
            mParent = parent;
            mLayoutParams = layoutParams;
        }

        public CommonBuilder setAgentWebWebSettings(IAgentWebSettings settings) {
            mAgentWebSettings = settings;
            return this;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            mWebChromeClient = webChromeClient;
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient webViewClient) {
            mWebViewClient = webViewClient;
            return this;
        }

        public CommonBuilder setWebLayout(IWebLayout webLayout) {
            mWebLayout = webLayout;
            return this;
        }

        public CommonBuilder setSecurityType(SecurityType securityType) {
            mSecurityType = securityType;
            return this;
        }

        public CommonBuilder setAgentWebUIController(AgentWebUIControllerImplBase controller) {
            mUIController = controller;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }
}

/*
 * Hosts a web page in a bottom dialog with a JavaScript bridge. onCreateDialog reads the URL and
 * display options from the arguments, fills in a default for any missing option, binds the views,
 * sizes and tints the web view, and then loads the page. The page calls back through the bridge
 * object either to open a recharge dialog or to jump to another URL. onDestroy tears down the
 * bridge and the web view before unbinding.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dratelor.doushu.R;
import com.dratelor.doushu.agentWebFile.JsToJumpUtil;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.utils.DimensUtil;
import com.dratelor.doushu.view.CornersWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveNiuDanJiDialogFragment extends BaseDialogFragment {


    @BindView(R.id.wvview)
    CornersWebView mWebView;
    Unbinder unbinder;
    @BindView(R.id.ll_webBg)
    LinearLayout llWebBg;
    /**
     * Page URL, taken from the "niudanjiurl" argument.
     */
    private String mUrl;
    /**
     * Width-to-height ratio as text; the web view's height is the screen width divided by it.
     */
    private String view_height;
    /**
     * Background opacity from 0 to 1, as text.
     */
    private String view_transparent;
    /**
     * Background colour string, read by Color.parseColor.
     */
    private String view_color;

    @BindView(R.id.container_framelayout01)
    LinearLayout mContainser;
    ValueAnimator objectAnimator;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mUrl = getArguments().getString("niudanjiurl");
            view_height = getArguments().getString("view_height");
            view_transparent = getArguments().getString("view_transparent");
            view_color = getArguments().getString("view_color");
        }
        // Each option falls back on its own: ratio 0.8, fully opaque, white.
        if (TextUtils.isEmpty(view_height)) {
            view_height = "0.8";
        }
        if (TextUtils.isEmpty(view_transparent)) {
            view_transparent = "1";
        }
        if (TextUtils.isEmpty(view_color)) {
            view_color = "#FFFFFF";
        }
        // Parsed before inflating; a non-numeric string throws NumberFormatException here.
        float height = Float.valueOf(view_height);


        View view =
                LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_liveniudanji, null);
        // Binding comes before the sizing steps below, which read mWebView.
        unbinder = ButterKnife.bind(this, view);

        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        // Tapping outside the dialog or pressing back closes it.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;

        window.setAttributes(layoutParams);
        /*
         * App主题颜色 透明度 动态
         */
        int screenWidth = DimensUtil.getInsatance().getwidthPixels(getActivity());
        int intColor = Color.parseColor(view_color);
        double alpa = Double.valueOf(view_transparent);
        // Keeps only the RGB bytes of the parsed colour, because alpha comes from view_transparent
        // instead. For "#FF8800" at opacity 0.5: r1 255, g1 136, b1 0, alpha (int) 127.5 = 127.
        int r1 = (intColor & 0xff0000) >> 16;
        int g1 = (intColor & 0xff00) >> 8;
        int b1 = (intColor & 0xff);
        mWebView.setBackgroundColor(Color.argb((int) (alpa * 255), r1, g1, b1));
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mWebView.getLayoutParams();
        // With a 1080-pixel screen and the default ratio 0.8, the view is 1080 wide and 1350 high.
        lp.height = (int) (screenWidth / height);
        lp.width = screenWidth;
        mWebView.setLayoutParams(lp);


        objectAnimator = ObjectAnimator.ofFloat(0.0f, 1000.0f);

        initView();

        return dialog;
    }

    private void initView() {
        WebSettings webSettings = mWebView.getSettings();
        // The cache is bypassed, so each load fetches the page anew.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // The page reaches the bridge's methods as WebViewJavascriptBridge.recharge() and
        // WebViewJavascriptBridge.goTo(json).
        mWebView.addJavascriptInterface(new AndroidtoJs(), "WebViewJavascriptBridge");
        mWebView.loadUrl(mUrl);
        mWebView.setWebChromeClient(new WebChromeClient());
    }


    public class AndroidtoJs {

        /**
         * Created on the first recharge call and reused afterwards.
         */
        private ShortcutRechargeDialogFragment rechargeDialogFragment;

        //定义JS需要调用的方法
        @JavascriptInterface
        public void recharge() {
            if (rechargeDialogFragment == null) {
                rechargeDialogFragment = new ShortcutRechargeDialogFragment();
            }
            // Shows the recharge dialog, with isCallback "0", only when it is not already added,
            // visible or being removed, so repeated calls don't stack copies; this dialog is then
            // dismissed.
            if (!rechargeDialogFragment.isAdded() && !rechargeDialogFragment.isVisible() && !rechargeDialogFragment.isRemoving()) {
                Bundle args = new Bundle();
                args.putString("isCallback", "0");
                rechargeDialogFragment.setArguments(args);
                rechargeDialogFragment.onAttach(LiveNiuDanJiDialogFragment.this.getActivity());
                rechargeDialogFragment.show(LiveNiuDanJiDialogFragment.this.getActivity().getSupportFragmentManager(), "ShortcutRechargeDialogFragment");
                LiveNiuDanJiDialogFragment.this.dismiss();
            }

        }

        //定义JS需要调用的方法 跳转webview打开此链接  直接传url
        @JavascriptInterface
        public void goTo(String result) {
            // Expects a JSON object such as {"url": "..."}. A missing url key yields an empty
            // string, and malformed JSON is printed and otherwise ignored.
            try {
                JSONObject jsonObject = new JSONObject(result);
                String url = jsonObject.optString("url");
                JsToJumpUtil.getInstance().JsTo(url, getActivity(), "", false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Bridge removal and destroy must come before unbind, because unbinding sets mWebView to
        // null.
        if (mWebView != null) {
            mWebView.removeJavascriptInterface("WebViewJavascriptBridge");
            mWebView.destroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}

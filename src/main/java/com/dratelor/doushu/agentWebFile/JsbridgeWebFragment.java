package com.dratelor.doushu.agentWebFile;

import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.dratelor.doushu.ui.fragment.dialog.ShortcutRechargeDialogFragment;
import com.blankj.utilcode.util.SPUtils;
import com.just.agentweb.AgentWeb;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The titled web page with the app's JavaScript bridge ("WebViewJavascriptBridge"): the page can
 * read the app version, open the recharge dialog and close itself; a page of the app's own server
 * also reads the signed-in user and opens a screen by its address (goTo).
 */
public class JsbridgeWebFragment extends AgentWebFragment {

    private ShortcutRechargeDialogFragment rechargeDialogFragment;

    public static JsbridgeWebFragment getInstance(Bundle bundle) {
        JsbridgeWebFragment fragment = new JsbridgeWebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onAgentWebCreated(AgentWeb agentWeb) {
        super.onAgentWebCreated(agentWeb);
        agentWeb.getJsInterfaceHolder().addJavaObject("WebViewJavascriptBridge", new AndroidInterface());
    }

    private void showRechargeDialog() {
        if (rechargeDialogFragment == null) {
            rechargeDialogFragment = new ShortcutRechargeDialogFragment();
        }
        if (!rechargeDialogFragment.isAdded() && !rechargeDialogFragment.isVisible() && !rechargeDialogFragment.isRemoving()) {
            Bundle bundle = new Bundle();
            bundle.putString("isCallback", "0");
            rechargeDialogFragment.setArguments(bundle);
            rechargeDialogFragment.show(getFragmentManager(), "ShortcutRechargeDialogFragment");
        }
    }

    /**
     * Called by the page on the WebView's JavaScript thread; screen work goes to the main thread.
     */
    public class AndroidInterface {

        @JavascriptInterface
        public String getUser() {
            if (!isServerPage()) {
                return "{}";
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("user_id", SPUtils.getInstance().getString("user_id"));
                jsonObject.put("nickname", SPUtils.getInstance().getString("nickname"));
                jsonObject.put("avatar", SPUtils.getInstance().getString("avatar"));
                jsonObject.put("gender", SPUtils.getInstance().getString("gender"));
                jsonObject.put("phone", SPUtils.getInstance().getString("phone"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }

        @JavascriptInterface
        public String getVersion() {
            return NoTitleJsbridgeWebFragment.getVersionJson(getActivity());
        }

        @JavascriptInterface
        public void navigateBack() {
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> getActivity().finish());
            }
        }

        @JavascriptInterface
        public void recharge() {
            if (getActivity() != null) {
                getActivity().runOnUiThread(JsbridgeWebFragment.this::showRechargeDialog);
            }
        }

        /**
         * msg is {"url": "..."}: an app address ("ds://...") or a web page. Only a page of the app's
         * own server may open one.
         */
        @JavascriptInterface
        public void goTo(String msg) {
            if (getActivity() == null || !isServerPage()) {
                return;
            }
            try {
                String url = new JSONObject(msg).optString("url");
                getActivity().runOnUiThread(() -> JsToJumpUtil.getInstance().JsTo(url, getActivity(), "", false));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

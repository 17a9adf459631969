/*
 * Hosts a web page in a full-screen AgentWeb view without a title bar and registers a JavaScript
 * bridge object named WebViewJavascriptBridge. Through it the page can read user, version and
 * device data, close the screen, open recharge, navigate, launch a WeChat mini program and request
 * a file upload. An upload runs in three steps. The bridge's uploadFile records ticket_type and
 * callbackId and opens a picker; onActivityResult turns the first picked item into a File; the
 * private uploadFile fetches a token, and upLoadServer sends the file and calls the page's
 * uploadFileCallback with the file URL. The progress dialog and the RxJava disposables are
 * fragment state that onDestroy releases.
 */
package com.dratelor.doushu.agentWebFile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.entity.DeviceInfo;
import com.dratelor.doushu.entity.response.QiniuTokenInfo;
import com.dratelor.doushu.entity.response.VersionBean;
import com.dratelor.doushu.entity.response.WxXiaoChengxu;
import com.dratelor.doushu.entity.response.bean.UploadFileBean;
import com.dratelor.doushu.ui.fragment.dialog.ShortcutRechargeDialogFragment;
import com.dratelor.doushu.utils.GsonUtils;
import com.dratelor.doushu.utils.TLog;
import com.dratelor.doushu.view.SweetAlertDialog;
import com.dratelor.doushu.widget.WebLayout;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IWebLayout;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.activity.VideoPickActivity;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.vincent.filepicker.filter.entity.VideoFile;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 无标题栏跳转到第三方页面
 */
public class NoTitleJsbridgeWebFragment extends NoTitleAgentWebFragment {
    private WebLayout mWebview;
    private SmartRefreshLayout refreshWebView;
    private CompositeDisposable mDisposables;
    private SweetAlertDialog sweetAlertDialog;
    /**
     * Upload settings shared by every upload from this fragment: files above 1024 * 1024 bytes (1
     * MiB) are sent in chunks of 512 * 1024 bytes (512 KiB).
     */
    Configuration config = new Configuration.Builder()
            .chunkSize(512 * 1024)        //分块上传时，每块的大小
            .putThreshhold(1024 * 1024)   // 启用分片上传阀值
            .connectTimeout(10)           // 链接超时
            .useHttps(true)               // 是否使用https上传域名
            .responseTimeout(60)          // 服务器响应超时
            .build();
    /**
     * Built once per fragment from config and reused by upLoadServer for each file.
     */
    UploadManager uploadManager = new UploadManager(config);
    /**
     * Ticket type from the page's upload request, sent as the type field when asking for an upload
     * token.
     */
    private String ticket_type;
    /**
     * Id from the page's upload request, passed back as the first argument of uploadFileCallback;
     * both fields hold only the most recent request.
     */
    private String callbackId;
    /**
     * Created on the first recharge request and reused afterwards.
     */
    private ShortcutRechargeDialogFragment rechargeDialogFragment;

    /**
     * Arguments go through setArguments so the framework keeps them when it recreates the
     * fragment.
     */
    public static NoTitleJsbridgeWebFragment getInstance(Bundle bundle) {
        NoTitleJsbridgeWebFragment jsbridgeWebFragment = new NoTitleJsbridgeWebFragment();
        jsbridgeWebFragment.setArguments(bundle);
        return jsbridgeWebFragment;
    }
    @Override
    public String getUrl() {
        return super.getUrl() ;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Builds the web view to fill the fragment's root view, using the parent's settings and
        // chrome client and the custom WebLayout, then starts loading getUrl().
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent((ViewGroup) view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(-1, 2)
                .setAgentWebWebSettings(getSettings())
                .setWebChromeClient(mWebChromeClient)
                .setWebLayout(getWebLayout())
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .createAgentWeb()
                .ready()
                .go(getUrl());
        // The bridge below only works with JavaScript on.
        mAgentWeb.getAgentWebSettings().getWebSettings().setJavaScriptEnabled(true);
        //添加一个js桥对象,为h5添加一个交互的桥梁 android中 AgentWeb.getJsInterfaceHolder().addJavaObject("");
        // 前面是h5调用的时候对象名，后面是android中的对象名
        mAgentWeb.getJsInterfaceHolder().addJavaObject("WebViewJavascriptBridge", new AndroidInterface(mAgentWeb, getActivity()));
        initView(view);
        // getWebLayout already ran inside the builder call above, so mWebview is set here;
        // fetching the layout before building would find mWebview null.
        refreshWebView = mWebview.getLayout();
        refreshWebView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh spinner is not stopped here but in loadComplete once the reloaded
                // page finishes.
                mAgentWeb.getUrlLoader().reload(); // 刷新
            }
        });
    }

    /** 加载完成 */
    @Override
    protected void loadComplete() {
        super.loadComplete();
        // Stops the pull-to-refresh animation that onRefresh started.
        refreshWebView.finishRefresh();
    }

    // 自定义WebLayout
    protected IWebLayout getWebLayout() {
        // Kept in mWebview so onViewCreated can reach its SmartRefreshLayout; each call replaces
        // the stored instance.
        mWebview = new WebLayout(getActivity());
        return mWebview;
    }
    /**
     * 获取应用版本号和版本名，返回json
     */
    public static String getVersionJson(Context activity) {

        VersionBean versionBean = new VersionBean();
        // The version code becomes a string by concatenation; Gson then serializes both values
        // with keys that follow VersionBean's fields.
        versionBean.setVcode(AppUtils.getAppVersionCode() + "" );
        versionBean.setVersion(AppUtils.getAppVersionName());
        return new Gson().toJson(versionBean);
    }

    @Override
    public void onDestroy() {
        // Closes the progress dialog, then disposes pending token requests so their callbacks no
        // longer run against a destroyed fragment.
        dismissDialog();
        super.onDestroy();
        cancelCompositeDisposable();
    }

    //定义js需要调用的方法
    public class AndroidInterface {
        private AgentWeb agent;
        /**
         * Used for navigation, version lookup and creating the WeChat API.
         */
        private Context context;

        public AndroidInterface(AgentWeb agent, Context context) {
            this.agent = agent;
            this.context = context;
        }

        @JavascriptInterface
        public String getUser() {
            // Pages for which isServerPage is false get an empty JSON object, so stored profile
            // data reaches only server pages.
            if (!isServerPage()) {
                return "{}";
            }
            // SPUtils returns an empty string for a missing key, so the JSON always carries all
            // five keys.
            String user_id = SPUtils.getInstance().getString("user_id");
            String nickname = SPUtils.getInstance().getString("nickname");
            String avatar = SPUtils.getInstance().getString("avatar");
            String gender = SPUtils.getInstance().getString("gender");
            String phone = SPUtils.getInstance().getString("phone");

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("user_id", user_id);
                jsonObject.put("nickname", nickname);
                jsonObject.put("avatar", avatar);
                jsonObject.put("gender", gender);
                jsonObject.put("phone", phone);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }

        @JavascriptInterface
        public String getVersion() {
            return NoTitleJsbridgeWebFragment.getVersionJson(context);
        }

        @JavascriptInterface
        public String getDeviceInfo() {
            DeviceInfo deviceInfo = new DeviceInfo();
            // From KITKAT onward the page is told there is a notch and given mStatusHeight
            // converted from pixels to dp, for example 72 px at density 3 gives 24; older versions
            // report no notch and height 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                deviceInfo.setNotch_screen(1);
                int mNormalStatusHeight = SizeUtils.px2dp(mStatusHeight);
                deviceInfo.setNotch_screen_height(mNormalStatusHeight);
            } else {
                deviceInfo.setNotch_screen(0);
                deviceInfo.setNotch_screen_height(0);
            }
            // The page receives whatever DeviceInfo.toString produces.
            return deviceInfo.toString();
        }

        /**
         * 关闭当前页面
         */
        @JavascriptInterface
        public void navigateBack() {
            LogUtils.wTag("返回","==========================");
            // Finishes the hosting activity, so the whole screen closes, not only this fragment.
            getActivity().finish();
        }


        /**
         * 弹出快捷充值弹窗
         */
        @JavascriptInterface
        public void recharge() {
            Activity activity = getActivity();
            if (activity != null) {
                // Bridge calls arrive off the UI thread, so the dialog is shown from a task posted
                // to it; isAdded is checked inside that task because the fragment may detach in
                // between.
                activity.runOnUiThread(() -> {
                    if (isAdded()) {
                        showRechargeDialog("0");
                    }
                });
            }
        }

        /**
         * 跳转页面 (only for a page of the app's own server)
         */
        @JavascriptInterface
        public void goTo(String msg) {
            // Navigation requests from pages that are not server pages are ignored.
            if (!isServerPage()) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(msg);
                // optString yields an empty string when url is absent, and that value is still
                // handed to JsToJumpUtil.
                String url = jsonObject.optString("url");
                JsToJumpUtil.getInstance().JsTo(url,context,"",false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        /**
         * 上传图片或视频，type 为 images 或 videos，结果通过 uploadFileCallback 回调给js
         */
        @JavascriptInterface
        public void uploadFile(String msg) {
            TLog.error("=============================>"+msg);
            // The ids are stored for the later upload step; then a single-item image or video
            // picker opens with camera and folder list, and any other type does nothing.
            UploadFileBean uploadFileBean = new Gson().fromJson(msg,UploadFileBean.class);
            if (uploadFileBean !=null){
                ticket_type = uploadFileBean.getTicket_type();
                callbackId = uploadFileBean.get_callbackId();
                if (uploadFileBean.getType().equals("images")){//相册图片
                    Intent intent = new Intent(getActivity(), ImagePickActivity.class);
                    intent.putExtra("IsNeedCamera", true);
                    intent.putExtra("MaxNumber", 1);
                    intent.putExtra("isNeedFolderList", true);
                    // The picked file comes back in onActivityResult under REQ_PHOTO, where the
                    // upload continues.
                    startActivityForResult(intent, REQ_PHOTO);
                }else if (uploadFileBean.getType().equals("videos")){//视频
                    Intent intent = new Intent(getActivity(), VideoPickActivity.class);
                    intent.putExtra("IsNeedCamera", true);
                    intent.putExtra("MaxNumber", 1);
                    intent.putExtra("isNeedFolderList", true);
                    startActivityForResult(intent, REQ_VIDEO);
                }
            }
        }

        /**
         * 微信小程序
         */
        @JavascriptInterface
        public void openWxAPP(String msg) {
            // Takes the mini program's original id, path and type from the page's JSON and asks
            // WeChat to open it with the app's registered id.
            WxXiaoChengxu wxXiaoChengxu = GsonUtils.getInsatance().jsonTobean(msg, WxXiaoChengxu.class);
            IWXAPI wxapiFactory = WXAPIFactory.createWXAPI(context, AppConfig.WXAPPID);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = wxXiaoChengxu.getUserName(); // 填小程序原始id
            req.path = wxXiaoChengxu.getPath();//拉起小程序页面的可带参路径
            req.miniprogramType = wxXiaoChengxu.getMiniProgramType();// 可选打开 开发版，体验版和正式版
            wxapiFactory.sendReq(req);
        }
    }

    /**
     * Shows the single shared dialog with isCallback as its argument; the isAdded, isVisible and
     * isRemoving checks stop a repeat call from showing the same instance while it is up or
     * closing, which the FragmentManager would reject.
     */
    protected void showRechargeDialog(String isCallback) {
        if (rechargeDialogFragment == null) {
            rechargeDialogFragment = new ShortcutRechargeDialogFragment();
        }
        if (!rechargeDialogFragment.isAdded()
                && !rechargeDialogFragment.isVisible()
                && !rechargeDialogFragment.isRemoving()) {
            Bundle bundle = new Bundle();
            bundle.putString("isCallback", isCallback);
            rechargeDialogFragment.setArguments(bundle);
            rechargeDialogFragment.show(getFragmentManager(), "ShortcutRechargeDialogFragment");
        }
    }

    /**
     * Request codes for the two pickers, told apart in onActivityResult.
     */
    private final static int REQ_PHOTO = 256;
    private final static int REQ_VIDEO = 512;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQ_PHOTO:
                // Cancelled picks do nothing and leave ticket_type and callbackId as set.
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");
                    // The pickers were opened with MaxNumber 1, so only the first entry is used.
                    if (list.size() > 0) {
                        ImageFile imageFile = list.get(0);
                        File file = new File(imageFile.getPath());
                        uploadFile(file);
                    }
                }
                break;
            case REQ_VIDEO:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<VideoFile> list = data.getParcelableArrayListExtra("ResultPickVideo");
                    if (list.size() > 0) {
                        VideoFile videoFile = list.get(0);
                        File file = new File(videoFile.getPath());
                        uploadFile(file);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void uploadFile(File file) {
        // The non-cancelable dialog stays up until the token request fails, returns no data, or
        // the upload completes.
        showDialog("文件上传中...", false);
        Map<String, Object> map = new HashMap<>();
        map.put("type", ticket_type);
        map.put("filename", file);
        // Asks the server for an upload token, storage key and public URL, sending the ticket type
        // and the file.
        AppApiService.getInstance().getQiniuToken(map, new NetObserver<BaseResponse<QiniuTokenInfo>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                // Registered so onDestroy can dispose the request.
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<QiniuTokenInfo> response) {
                if (response.getData() != null) {
                    QiniuTokenInfo qiniuTokenInfo = response.getData();
                    String token = qiniuTokenInfo.getToken();
                    String key = qiniuTokenInfo.getKey();
                    String url = qiniuTokenInfo.getUrl();
                    // The dialog stays open here; upLoadServer's completion handler closes it.
                    upLoadServer(file, key, token, url);
                } else {
                    ToastUtils.showShort("图片上传失败");
                    dismissDialog();
                }
            }

            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                ToastUtils.showShort("图片上传失败");
            }
        });
    }

    private void upLoadServer(File file, String key, String token, String url) {
        // Uploads under the server-issued key and token; the handler closes the dialog first, then
        // stops if the fragment has detached so it never touches the web view of a finished page.
        uploadManager.put(file, key, token,
                (key1, info, response) -> {
                    dismissDialog();
                    if (!isAdded()) {
                        return;
                    }
                    // On status 200 the page's uploadFileCallback gets callbackId and a JSON
                    // string whose fileUrl is the URL that came with the token, not anything read
                    // from the upload response.
                    if (info.statusCode == 200) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("fileUrl", url);
                            TLog.error("============>"+jsonObject.toString());
                            mAgentWeb.getJsAccessEntrace().quickCallJs("uploadFileCallback",callbackId,jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Any other status shows the error text as a toast, and the page gets no
                        // callback.
                        ToastUtils.showShort(info.error);
                    }
                }, null);

    }

    /**
     * Reuses one dialog, updating title and cancelability on each call, so repeated calls never
     * stack dialogs.
     */
    public SweetAlertDialog showDialog(String message, boolean cancel) {
        if (sweetAlertDialog == null) {
            sweetAlertDialog = new SweetAlertDialog(getActivity());
        }
        sweetAlertDialog.setTitleText(message);
        sweetAlertDialog.setCancelable(cancel);
        sweetAlertDialog.show();
        return sweetAlertDialog;
    }
    public void dismissDialog() {
        if (sweetAlertDialog != null) {
            if (sweetAlertDialog.isShowing()) {
                try {
                    sweetAlertDialog.dismiss();
                    // Clearing the field makes the next showDialog build a fresh dialog; an
                    // existing dialog that is not showing is kept.
                    sweetAlertDialog = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    protected void addCompositeDisposable(Disposable disposable) {//解决rxjava内存泄漏问题
        // The container is created on first use.
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }
    protected void cancelCompositeDisposable() {//解决rxjava内存泄漏问题
        if (mDisposables != null) {
            // dispose cancels every held request; the container is then dropped so a later add
            // starts a new one rather than going into a disposed composite, which would dispose it
            // at once.
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables = null;
        }
    }
}

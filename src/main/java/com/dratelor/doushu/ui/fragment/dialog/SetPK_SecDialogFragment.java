/*
 * Shows a bottom dialog for PK features; the "action_type" argument picks what it holds: a rules
 * web page, a web page of the anchor's battle record, an all-site PK panel with a send button, or
 * a friend list fetched from the API. onCreateDialog inflates the layout, binds views through
 * ButterKnife and sizes the window. initView then shows the one section that matches the type and
 * fills it from the arguments and the "init" SPUtils store. The send button only reports an event
 * to the DialogListener. onDestroyView tears down both web views before the bindings are cleared.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.entity.response.bean.CreateRoomBean;
import com.dratelor.doushu.entity.response.bean.HotLiveListBean;
import com.dratelor.doushu.listener.DialogListener;
import com.dratelor.doushu.ui.adapter.MyPKFriendAdapter;
import com.dratelor.doushu.utils.DimensUtil;
import com.blankj.utilcode.util.SPUtils;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SetPK_SecDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_ruleinfo)
    LinearLayout llRuleinfo;
    @BindView(R.id.ll_pkrecord)
    LinearLayout llPkrecord;
    @BindView(R.id.ll_pk_allpeople)
    RelativeLayout llPkAllpeople;
    @BindView(R.id.ll_pk_friedn)
    LinearLayout llPkFriedn;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.btn_send_pk)
    Button btnSendPk;
    /**
     * Receives the event string when the send button is tapped; set it through setListener before
     * the dialog is shown, because while it is null the button does nothing.
     */
    private DialogListener listener;
    @BindView(R.id.tv_text01)
    TextView tvText01;
    @BindView(R.id.webView_ruleinfo)
    WebView webViewRuleinfo;
    @BindView(R.id.webView_pkrecord)
    WebView webViewPkrecord;
    @BindView(R.id.pkfriendlist)
    RecyclerView pkfriendlist;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Created only for action type 4 and stays null for every other type.
     */
    private MyPKFriendAdapter myPKFriendAdapter;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    Unbinder unbinder;

    /**
     * Screen size in pixels, read in onCreateDialog; only the height is used, to size the window.
     */
    int screen_height = 0;
    int screen_width = 0;
    /**
     * Read from the "pkConf" argument; types 3, 4 and 5 call getTitle on it with no null check, so
     * callers must pass it for those types.
     */
    private CreateRoomBean.PkConf pkConf;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_secpk, null);
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);

        screen_height = DimensUtil.getInsatance().getheightPixels(getActivity());
        screen_width = DimensUtil.getInsatance().getwidthPixels(getActivity());
        // Binding must happen before initView, which writes to the bound views; the returned
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The division runs before the multiplication, so integer truncation comes first: a
        // 1920-pixel screen gives 1920 / 7 = 274, then 274 * 5 = 1370 pixels, about five sevenths
        // of the height.
        lp.height = (screen_height / 7) * 5;
        window.setAttributes(lp);
        // This later call replaces the BottomToTopAnim set above, so the window uses
        // AnimationRightFade.
        dialog.getWindow().setWindowAnimations(R.style.AnimationRightFade);
        // Created here and cancelled in onDestroyView without a null check, so onDestroyView
        // relies on this dialog having been built first.
        objectAnimator = ObjectAnimator.ofFloat(0f, 1000f);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        // A missing argument gives 0, which matches no branch, so no section is made visible here;
        // only the pkConf description at the end may still be set.
        int action_type = getArguments().getInt("action_type", 0);
        pkConf = getArguments().getParcelable("pkConf");

        if (action_type == 1) {//公告
            llRuleinfo.setVisibility(View.VISIBLE);
            tvTitle.setText("公告");
            webViewRuleinfo.setVerticalScrollBarEnabled(true);
            webViewRuleinfo.setHorizontalScrollBarEnabled(false);
            //支持缩放
            webViewRuleinfo.getSettings().setSupportZoom(true);
            //允许开启多窗口模式
            webViewRuleinfo.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webViewRuleinfo.getSettings().setBuiltInZoomControls(false);
            webViewRuleinfo.getSettings().setJavaScriptEnabled(true);
            webViewRuleinfo.getSettings().setDomStorageEnabled(true);
            webViewRuleinfo.getSettings().setPluginState(WebSettings.PluginState.ON);
            webViewRuleinfo.requestFocus();
            webViewRuleinfo.getSettings().setUseWideViewPort(true);//适应内容大小
            webViewRuleinfo.getSettings().setLoadWithOverviewMode(true);
            webViewRuleinfo.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存，直接加载html
            webViewRuleinfo.setBackgroundColor(Color.TRANSPARENT);
            webViewRuleinfo.getBackground().setAlpha(0);
            // The page address comes from the "pk_explain" key of the "init" SPUtils store, so it
            // must be saved there before this dialog opens.
            webViewRuleinfo.loadUrl(SPUtils.getInstance("init").getString("pk_explain"));
            webViewRuleinfo.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    // Once the page's own title arrives, it replaces the fixed title set above.
                    if (title != null) {
                        tvTitle.setText(title);
                    }
                }
            });

        } else if (action_type == 2) {//PK记录
            String anchorUid = getArguments().getString("anchorUid");
            llPkrecord.setVisibility(View.VISIBLE);
            tvTitle.setText("对战记录");
            webViewPkrecord.setVerticalScrollBarEnabled(true);
            webViewPkrecord.setHorizontalScrollBarEnabled(false);
            //支持缩放
            webViewPkrecord.getSettings().setSupportZoom(true);
            //允许开启多窗口模式
            webViewPkrecord.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webViewPkrecord.getSettings().setBuiltInZoomControls(false);
            webViewPkrecord.getSettings().setJavaScriptEnabled(true);
            webViewPkrecord.getSettings().setDomStorageEnabled(true);
            webViewPkrecord.getSettings().setPluginState(WebSettings.PluginState.ON);
            webViewPkrecord.requestFocus();
            webViewPkrecord.getSettings().setUseWideViewPort(true);//适应内容大小
            webViewPkrecord.getSettings().setLoadWithOverviewMode(true);
            webViewPkrecord.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存，直接加载html
            webViewPkrecord.setBackgroundColor(Color.TRANSPARENT);
            webViewPkrecord.getBackground().setAlpha(0);
            // Appends the anchor's id as the user_id query parameter; for example, a saved address
            // ending in /record with anchorUid 42 loads /record?user_id=42.
            webViewPkrecord.loadUrl(SPUtils.getInstance("init").getString("pk_record") + "?user_id=" + anchorUid);
            webViewPkrecord.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    // Unlike the rules page, the title stays fixed: the page title is ignored and
                    // the same text is set again.
                    if (title != null) {
                        tvTitle.setText("对战记录");
                    }
                }
            });

        } else if (action_type == 3) {//PK全站
            // Types 3 and 5 share this panel and differ only in the button text; both send the
            // same event from onViewClicked.
            llPkAllpeople.setVisibility(View.VISIBLE);
            tvTitle.setText(pkConf.getTitle());
            btnSendPk.setText("发起PK");
        } else if (action_type == 4) {//PK选择好友
            llPkFriedn.setVisibility(View.VISIBLE);
            tvTitle.setText(pkConf.getTitle());

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(OrientationHelper.VERTICAL);
            pkfriendlist.setLayoutManager(layoutManager);
            // Starts with no data; rows are added when getpkfriendlist succeeds.
            myPKFriendAdapter = new MyPKFriendAdapter(getActivity(), null);
            pkfriendlist.setAdapter(myPKFriendAdapter);

            DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
            divider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.custom_divider02));
            pkfriendlist.addItemDecoration(divider);

            // Called after the adapter is attached, because the success callback writes into
            // myPKFriendAdapter.
            getpkfriendlist();

        } else if (action_type == 5) {//PK全站 参与进来
            llPkAllpeople.setVisibility(View.VISIBLE);
            tvTitle.setText(pkConf.getTitle());
            btnSendPk.setText("立即参与");
        }
        // Runs for every type, so types 1 and 2 also get the description in tvText01 when pkConf
        // carries one.
        if (pkConf != null && pkConf.getDesc() != null) {
            tvText01.setText(pkConf.getDesc());
        }
    }


    /**
     * Fetches the friend list once, then either appends it to the adapter or shows the server's
     * message in tvEmpty; errors are ignored, so the list stays as it was.
     */
    private void getpkfriendlist() {
        AppApiService.getInstance().getPKFriendsList(null, new NetObserver<BaseResponse<List<HotLiveListBean>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<HotLiveListBean>> result) {
                List<HotLiveListBean> myPkFriendlistBeans = result.getData();
                // Rows are appended to whatever the adapter holds, not swapped in; an empty list
                // instead shows the response message as the empty-state text.
                if (myPkFriendlistBeans.size() > 0) {
                    tvEmpty.setVisibility(View.GONE);
                    myPKFriendAdapter.addData(myPkFriendlistBeans);
                    myPKFriendAdapter.notifyDataSetChanged();
                } else {//暂无好友
                    tvEmpty.setVisibility(View.VISIBLE);
                    tvEmpty.setText(result.getMsg());

                }

            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both web views exist in the layout whatever the type, so each one is stopped, detached
        // from its chrome client and destroyed.
        if (webViewRuleinfo != null) {
            webViewRuleinfo.stopLoading();
            webViewRuleinfo.setWebChromeClient(null);
            webViewRuleinfo.destroy();
        }
        if (webViewPkrecord != null) {
            webViewPkrecord.stopLoading();
            webViewPkrecord.setWebChromeClient(null);
            webViewPkrecord.destroy();
        }
        // Unbinding sets the bound fields to null, so it has to come after the web views are
        // destroyed; if it ran first, the null checks above would skip that teardown.
        if (unbinder != null)
            unbinder.unbind();
        objectAnimator.cancel();
    }


    /**
     * The generated ViewBinding wires both views to this method through debounced click listeners.
     */
    @OnClick({R.id.iv_back, R.id.btn_send_pk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                dismiss();
                break;
            // Only reports the event; the dialog is not dismissed here, and types 3 and 5 send the
            // same string.
            case R.id.btn_send_pk:
                if (listener != null)
                    listener.onComplete("select.pk_startall");
                break;
            default:
                break;
        }
    }

    private String pk_type = "";
    ValueAnimator objectAnimator;


}

/*
 * Bottom sheet for buying in-app coins: a three-column grid of recharge items, two pay-mode rows,
 * a contact phone number and a balance line. initView first fills the grid from JSON cached in
 * SPUtils under "rechargeList", then getData fetches fresh items and writes them back to the same
 * cache. The pay button does not charge anything here. It posts an EventBus MessageEvent carrying
 * the selected item id and pay mode, and the event key depends on the "from" argument. The dialog
 * cannot be closed by tapping outside it; the close icon dismisses it and, when opened from a pay
 * callback, also posts "chargeCancel".
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.base.RecyclerBaseAdapter;
import com.dratelor.doushu.entity.response.ChortcutBean;
import com.dratelor.doushu.entity.response.MyBeanResponse;
import com.dratelor.doushu.ui.adapter.ShortcutRechargeAdapter;
import com.dratelor.doushu.utils.DimensUtil;
import com.dratelor.doushu.utils.GsonUtils;
import com.dratelor.doushu.widget.SpaceItemDecoration;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ShortcutRechargeDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_telephone)
    TextView tvTelephone;  //联系电话
    @BindView(R.id.rlv_recharge)
    RecyclerView rlvRecharge;  //充值列表
    @BindView(R.id.ll_alipay)       //支付宝
            LinearLayout llAlipay;
    @BindView(R.id.ll_wechat)       //微信
            LinearLayout llWechat;
    @BindView(R.id.tv_pay)      //支付
            TextView tvPay;

    /**
     * Set in onCreateDialog and used in onDestroyView to clear the ButterKnife bindings.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_gold_balance)   //金币余额
            TextView tvGoldBalance;
    private ShortcutRechargeAdapter rechargeAdapter;  //充值列表适配器

    private final int ALI_PAY = 1, WX_PAY = 2;

    /**
     * "0" means nothing is chosen. An item with a null id also maps to "0", and the pay button
     * refuses while it holds this value.
     */
    private String recharge = "0"; //充值项 id
    private String payMode = "alipay";  //支付模式
    /**
     * Only the exact string "1" counts as opened from a payment callback; a missing argument gives
     * null, which TextUtils.equals treats as not equal.
     */
    private String isCallback = "0";  //是否是支付回调弹出的
    /**
     * Replaced from the arguments in initView with "" as the fallback; any value not matched in
     * onViewClicked posts the plain "chortcut" key.
     */
    private String from = "liveRoom";


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        View mDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_chortcut_recharge, null);
        // Views are bound right after inflation, so initView, which runs below, can use every
        // field.
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_gift);
        unbinder = ButterKnife.bind(this, mDialogView);
        dialog.setContentView(mDialogView);

        dialog.setCanceledOnTouchOutside(false);
        //设置展示的动作
        Window window = dialog.getWindow();
        // The window sits at the bottom at full parent width; its height is left to the layout.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);

        initView(dialog);

        return dialog;
    }

    private void initView(Dialog dialog) {
        // getArguments must be non-null here, so the dialog has to be created with an arguments
        // Bundle.
        isCallback = getArguments().getString("isCallback");
        from = getArguments().getString("from", "");

        rechargeAdapter = new ShortcutRechargeAdapter(getActivity());
        // Items are laid out three per row with an 8 dp gap from SpaceItemDecoration.
        rlvRecharge.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rlvRecharge.addItemDecoration(new SpaceItemDecoration(DimensUtil.getInsatance().dp2px(getActivity(), 8)));
        rlvRecharge.setAdapter(rechargeAdapter);

        rechargeAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                //充值项
                MyBeanResponse.ListBean item = rechargeAdapter.getItem(position);
                // Tapping an item records its id for the pay button and marks it selected in the
                // adapter.
                recharge = item.getId() == null ? "0" : item.getId();
                rechargeAdapter.setSelect(position);
            }
        });

        // The "init" preferences file may not hold a number; an empty string leaves the phone text
        // empty, and the dial click then does nothing.
        String contactTel = SPUtils.getInstance("init").getString("contact_tel");
        tvTelephone.setText(contactTel);

        //获取充值列表的数据
        String rechargeListJson = SPUtils.getInstance().getString("rechargeList");
        // The cache holds the whole serialized response written by getData, so the item list and
        // balance sit under its "data" key; it is used only when GsonUtils.checkIsObjSuccess
        // accepts it.
        if (rechargeListJson != null && GsonUtils.getInsatance().checkIsObjSuccess(rechargeListJson, getActivity())) {
            try {
                JSONObject jObjData = new JSONObject(rechargeListJson);
                String data = jObjData.getString("data");

                //斗币余额，充值项列表
                MyBeanResponse easyBean = new Gson().fromJson(data, MyBeanResponse.class);
                List<MyBeanResponse.ListBean> list = easyBean.getList();
                //默认第一个选项
                if (list.size() > 0) {
                    // The first item is the default choice; with an empty list, recharge keeps its
                    // earlier value.
                    String id = list.get(0).getId();
                    recharge = id == null ? "0" : id;
                }

                //充值列表
                rechargeAdapter.addList(list);
                // The cached entries are shown at once, so the grid is filled before the network
                // reply arrives.
                rechargeAdapter.notifyDataSetChanged();

                //金币余额
                String fre_bean = easyBean.getFre_bean();
                tvGoldBalance.setText("斗币余额：" + fre_bean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //默认支付方式
        onSelectPayMode("alipay");

        // Runs after the cached list is shown, so fresh data replaces it when the request
        // succeeds.
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards against the case where onCreateDialog never bound the views.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.iv_close_charge, R.id.tv_telephone, R.id.ll_alipay, R.id.ll_wechat,
            R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close_charge: //关闭
                // The cancel event is posted before dismissing, only for dialogs opened from a pay
                // callback.
                if (TextUtils.equals("1", isCallback)) {
                    EventBus.getDefault().post(new MessageEvent("chargeCancel", "")); //取消支付
                }
                dismiss();
                break;
            case R.id.tv_telephone:  //联系电话
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                if (!tvTelephone.getText().toString().isEmpty()) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvTelephone.getText())));
                }
                break;
            case R.id.ll_alipay: //支付宝支付
                onSelectPayMode("alipay");
                break;
            case R.id.ll_wechat: //微信支付
                onSelectPayMode("wechat");
                break;
            case R.id.tv_pay: //支付
                // The pay mode always holds a value, so in practice this check only catches a
                // missing recharge item id.
                if (recharge.equals("0")) {
                    ToastUtils.showShort("请选择充值金额或支付方式");
                } else {
                    // Each known "from" value maps to its own event key, so only the screen that
                    // opened the dialog handles the payment. For example, "VideoDetail" posts
                    // "chortcut_video_detail" and an empty value posts "chortcut".
                    if (TextUtils.equals(from, "liveRoom")) {
                        EventBus.getDefault().post(new MessageEvent("chortcut_live_room", new ChortcutBean(payMode, recharge))); //支付
                    } else if (TextUtils.equals(from, "videoListScroll")) {
                        EventBus.getDefault().post(new MessageEvent("chortcut_video_scroll", new ChortcutBean(payMode, recharge))); //支付
                    } else if (TextUtils.equals(from, "VideoDetail")) {
                        EventBus.getDefault().post(new MessageEvent("chortcut_video_detail", new ChortcutBean(payMode, recharge))); //支付
                    } else if (TextUtils.equals(from, "videoHome")) {
                        EventBus.getDefault().post(new MessageEvent("chortcut_videoHome", new ChortcutBean(payMode, recharge))); //支付
                    } else if (TextUtils.equals(from, "voiceLive")) {
                        EventBus.getDefault().post(new MessageEvent("chortcut_voiceLive", new ChortcutBean(payMode, recharge))); //支付
                    } else {
                        EventBus.getDefault().post(new MessageEvent("chortcut", new ChortcutBean(payMode, recharge))); //支付
                    }
                    // The dialog closes right after posting; payment success or failure is handled
                    // elsewhere.
                    dismiss();
                }
                break;
        }
    }

    //选择支付方式
    private void onSelectPayMode(String payMode) {
        // The mode is stored before the switch, so any other string is kept as the pay mode but
        // leaves both rows' highlight unchanged.
        this.payMode = payMode;
        switch (payMode) {
            case "alipay":  //支付宝
                llAlipay.setSelected(true);
                llWechat.setSelected(false);
                break;
            case "wechat":  //微信
                llAlipay.setSelected(false);
                llWechat.setSelected(true);
                break;
        }
    }

    //获取充值列表
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        // The request always sends update_bean set to "0".
        map.put("update_bean", "0");

        // The subscription is handed to the base class through addCompositeDisposable.
        AppApiService.getInstance().rechargeIndex(map, new NetObserver<BaseResponse<MyBeanResponse>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<MyBeanResponse> response) {
                //斗币余额，充值项列表
                String jsonStr = GsonUtils.getInsatance().beanToJson(response);
                // The whole response is cached, not just its data; initView relies on this when it
                // reads the "data" key on the next open.
                SPUtils.getInstance().put("rechargeList", jsonStr);

                // The old list is cleared first, so cached entries are replaced rather than
                // duplicated.
                rechargeAdapter.getList().clear();
                MyBeanResponse data = response.getData();
                //充值项列表
                List<MyBeanResponse.ListBean> list = data.getList();
                //默认第一个选项
                if (list.size() > 0) {
                    // The selection resets to the first fresh item, overwriting any item tapped
                    // while the request was pending.
                    String id = list.get(0).getId();
                    recharge = id == null ? "0" : id;
                }
                rechargeAdapter.addList(list);
                rechargeAdapter.notifyDataSetChanged();

                //斗币余额
                String fre_bean = data.getBean();
                // The fresh balance comes from getBean, while the cached path in initView reads
                // getFre_bean.
                tvGoldBalance.setText("斗币余额：" + fre_bean);
            }

            // On failure nothing changes, so the cached list and balance stay on screen.
            @Override
            public void onError(int code, String msg) {

            }
        });
    }
}

/*
 * Shows a VIP recharge sheet pinned to the bottom of the screen, with plans in a three-column
 * grid. `onCreateDialog` inflates and binds the layout, then `initView` fills the grid twice:
 * first from a JSON string cached in preferences, then from the `vipCenter` request, whose success
 * replaces the list. `vipId` tracks the chosen plan, and the first plan is preselected on each
 * load. Paying or closing does not charge anything here; it posts a `MessageEvent` ("vipRecharge"
 * with the id, or "vipCancel") on the default EventBus and dismisses.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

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
import com.dratelor.doushu.entity.response.VipCenterResponse;
import com.dratelor.doushu.ui.adapter.VipRechargeAdapter;
import com.dratelor.doushu.utils.DimensUtil;
import com.dratelor.doushu.utils.GsonUtils;
import com.dratelor.doushu.widget.SpaceItemDecoration;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 底部VIP充值弹窗
 */

public class VipRechargeDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_gold_balance)
    TextView tvGoldBalance;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_telephone)
    TextView tvTelephone;
    @BindView(R.id.rlv_recharge)
    RecyclerView rlvRecharge;

    private VipRechargeAdapter rechargeAdapter;
    /**
     * Holds the selected plan id. The value "0" means no plan is selected and blocks the pay
     * button. It changes on item taps and whenever a non-empty plan list loads.
     */
    private String vipId = "0";
    private CompositeDisposable compositeSubscription;

    /**
     * Created in `onCreateDialog` and released in `onDestroyView`.
     */
    Unbinder unbinder;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog;
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_vip_recharge, null);
        dialog = new Dialog(getActivity(), R.style.dialog_gift);

        // Binding must happen before `initView`, because that method uses `rlvRecharge`,
        // `tvTelephone` and `tvGoldBalance` right away.
        unbinder = ButterKnife.bind(this, v);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(false);

        // 底部显示，宽度铺满
        Window window = dialog.getWindow();
        // Pins the window to the bottom edge and stretches it to full screen width.
        WindowManager.LayoutParams layoutparams = window.getAttributes();
        layoutparams.gravity = Gravity.BOTTOM;
        layoutparams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutparams);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        rechargeAdapter = new VipRechargeAdapter(getActivity());
        rlvRecharge.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rlvRecharge.addItemDecoration(new SpaceItemDecoration(DimensUtil.getInsatance().dp2px(getActivity(), 8)));
        rlvRecharge.setAdapter(rechargeAdapter);
        // A tap records that plan's id as the one to pay for and moves the highlight. It does not
        // refresh the balance text.
        rechargeAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                VipCenterResponse.VipsBean bean = rechargeAdapter.getItem(position);
                vipId = bean.getId();
                rechargeAdapter.setSelect(position);
            }
        });

        // The contact number comes from a separate "init" preferences store. If it is empty, the
        // dial action below does nothing.
        tvTelephone.setText(SPUtils.getInstance("init").getString("contact_tel"));

        String vipList = SPUtils.getInstance().getString("vipList");
        // The cached response is used only if it is non-null and passes `checkIsObjSuccess`;
        // otherwise the grid stays empty until `getData` returns.
        if (vipList!=null && GsonUtils.getInsatance().checkIsObjSuccess(vipList, getActivity())) {
            try {
                JSONObject jsonObj = new JSONObject(vipList);
                // The plans and user state are nested under the "data" key of the cached JSON, so
                // only that part is parsed into `VipCenterResponse`.
                String data = jsonObj.getString("data");
                Gson gson = new Gson();
                VipCenterResponse res = gson.fromJson(data,VipCenterResponse.class);
                List<VipCenterResponse.VipsBean> vips = res.getVips();
                // Preselects the first plan. An empty list leaves `vipId` at its previous value,
                // which is "0" on first show.
                if(vips.size()>0){
                    vipId = vips.get(0).getId();
                }
                rechargeAdapter.addList(vips);
                rechargeAdapter.notifyDataSetChanged();
                VipCenterResponse.UserBean userBean = res.getUser();
                // A status of "1" shows the expiry text; any other value shows the not-activated
                // text.
                if(userBean.getVip_status().equals("1")){
                    tvGoldBalance.setText("VIP有效期：" + userBean.getVip_expire_str());
                }else{
                    tvGoldBalance.setText("VIP未开通");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Always asks the server, even when the cache filled the grid, so cached data is shown
        // only until the response arrives.
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.iv_close_vip, R.id.tv_telephone, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close_vip: // 关闭弹窗
                EventBus.getDefault().post(new MessageEvent("vipCancel", ""));
                dismiss();
                break;
            case R.id.tv_telephone:
                // Opens the dialer with the number filled in, without placing a call. Nothing
                // happens when no number is shown.
                if (!tvTelephone.getText().toString().isEmpty()) {
                    startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + tvTelephone.getText())));
                }
                break;
            case R.id.tv_pay: // 支付
                // Paying requires a selected plan. The id is handed off through EventBus and the
                // dialog closes, so the payment itself happens in whatever component receives the
                // "vipRecharge" event.
                if(!vipId.equals("0")){
                    EventBus.getDefault().post(new MessageEvent("vipRecharge", vipId));
                    dismiss();
                }else{
                    ToastUtils.showShort("请选择充值金额或支付方式");
                }
                break;
        }
    }

    private void getData() {
        AppApiService.getInstance().vipCenter(null, new NetObserver<BaseResponse<VipCenterResponse>>(getActivity(), false) {

            @Override
            public void disposable(Disposable d) {
                // The subscription is handed to `addCompositeDisposable`, so the request's
                // lifetime is managed outside this method.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<VipCenterResponse> response) {
                // Clears the current items before adding new ones, so the cached plans are
                // replaced rather than duplicated.
                rechargeAdapter.getList().clear();

                VipCenterResponse res = response.getData();
                List<VipCenterResponse.VipsBean> vips = res.getVips();
                if(vips.size()>0){
                    vipId = vips.get(0).getId();
                }
                rechargeAdapter.addList(vips);
                rechargeAdapter.notifyDataSetChanged();
                VipCenterResponse.UserBean userBean = res.getUser();
                if(userBean.getVip_status().equals("1")){
                    tvGoldBalance.setText("VIP有效期：" + userBean.getVip_expire_str());
                }else{
                    tvGoldBalance.setText("VIP未开通");
                }
            }

            // Errors are ignored, so the cached plans and balance text, if any, stay on screen.
            @Override
            public void onError(int code, String errorMsg) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

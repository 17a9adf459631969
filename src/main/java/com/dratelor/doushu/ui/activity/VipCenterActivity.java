/*
 * Shows the user's VIP state with the plans and menu entries the server returns, and lets the user
 * buy a plan. initView sets up the plan list, and onResume fetches the VIP centre data each time
 * the screen comes back. That fetch refreshes the avatar, name, badge and expiry text, and
 * rebuilds the menu rows. Picking a plan opens a confirm dialog, and confirming runs buyVip, which
 * updates the badge and expiry and stores them with SPUtils. It then posts two EventBus events for
 * other screens. A RechargeEvent received over EventBus offers a jump to the wallet.
 */
package com.dratelor.doushu.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.agentWebFile.JsToJumpUtil;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.entity.response.BuyVipResponse;
import com.dratelor.doushu.entity.response.VipCenterResponse;
import com.dratelor.doushu.event.RechargeEvent;
import com.dratelor.doushu.event.UpdatePersonalInfoEvent;
import com.dratelor.doushu.event.VideoOpenVipEvent;
import com.dratelor.doushu.ui.adapter.VipcenterRechargeAdapter;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.StringUtils;
import com.dratelor.doushu.view.CommonDialog;
import com.blankj.utilcode.util.SPUtils;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * vip开通中心
 */
public class VipCenterActivity extends BaseActivity implements View.OnClickListener, VipcenterRechargeAdapter.OnRecyclerViewItemClickListener, IEventBus {

    @BindView(R.id.tv_bar_right) // 标题栏右侧按钮
    TextView mTvBarRight;
    @BindView(R.id.vip_avatar)
    ImageView mAvatar;
    @BindView(R.id.vip_name)
    TextView mVipName;
    @BindView(R.id.vip_iv)
    ImageView mVipIv;
    @BindView(R.id.container_ll) // 内容
            LinearLayout mContainerLl;
    private VipcenterRechargeAdapter vipcenterRechargeAdapter;
    @BindView(R.id.recyclerview_pay)
    RecyclerView mRecyclerPay;

    @BindView(R.id.tv_un_open) // vip 提示
    TextView mTvUnOpen;
    /**
     * Holds the plan list from the latest vipCenter response; it is replaced on every resume.
     */
    private List<VipCenterResponse.VipsBean> vips;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        // titleBar keeps the toolbar below the status bar while the bar colours are set.
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();

    }

    @Override
    protected void initView() {
        super.initView();

        setUpBackToolbar(getString(R.string.mine_vip));

        // The right bar button is hidden in the shared toolbar layout by default; here it becomes
        // the purchase-records entry handled in onClick.
        mTvBarRight.setVisibility(View.VISIBLE);
        mTvBarRight.setText("购买记录");


        mRecyclerPay.setLayoutManager(new LinearLayoutManager(mthis));
        vipcenterRechargeAdapter = new VipcenterRechargeAdapter(mthis);
        // Plan taps come back to onItemClick on this activity.
        vipcenterRechargeAdapter.setOnRecyclerViewItemClickListener(this);
        mRecyclerPay.setAdapter(vipcenterRechargeAdapter);


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume rather than once, so returning from purchase records or the wallet
        // shows fresh status.
        AppApiService.getInstance().vipCenter(null, new NetObserver<BaseResponse<VipCenterResponse>>(mthis, false) {


            @Override
            public void disposable(Disposable d) {
                // Added to the activity's composite disposable so the request can be disposed
                // together with the activity's other subscriptions.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<VipCenterResponse> response) {

                VipCenterResponse data = response.getData();

                // 头像用户信息
                VipCenterResponse.UserBean user = data.getUser();
                GlideUtil.getInstance().loadRound(mthis, user.getAvatar(), mAvatar);

                //用户名称
                mVipName.setText(user.getNickname());


                // Only "1" shows the badge; "0", null or any other value hides it, since
                // TextUtils.equals handles null.
                String vip_status = user.getVip_status(); // 0 未开通 1 已开通

                if (TextUtils.equals(vip_status,"0")) {

                    mVipIv.setVisibility(View.GONE);
                } else if (TextUtils.equals(vip_status,"1")) {

                    mVipIv.setVisibility(View.VISIBLE);
                } else {

                    mVipIv.setVisibility(View.GONE);

                }

                // 到期显示
                String vip_expire_str = user.getVip_expire_str();
                mTvUnOpen.setText(vip_expire_str);


                // vip
                vips = data.getVips();
                // Replaces the adapter's list rather than appending, so repeated resumes do not
                // duplicate plans.
                vipcenterRechargeAdapter.setNewData(vips);


                // 数据列表
                List<VipCenterResponse.MenusBean> menus = data.getMenus();

                // 有数据
                if (mContainerLl.getChildCount() > 0) {
                    mContainerLl.removeAllViews();

                }

                // 动态 item

                for (VipCenterResponse.MenusBean menusBean : menus) {

                    View item = LayoutInflater.from(mthis)
                            .inflate(R.layout.vipcenter_item, mContainerLl, false);
                    ImageView vip_icon = item.findViewById(R.id.vip_iv); // 图标
                    TextView type_text = item.findViewById(R.id.vip_tv);//名称
                    ImageView arrow_icon = item.findViewById(R.id.arrow_right); // 箭头

                    GlideUtil.getInstance().loadUrlNoDefaultImg(mthis, menusBean.getIcon(), vip_icon);


                    type_text.setText(menusBean.getName());

                    // An empty url only hides the arrow; the row stays clickable and still hands
                    // the empty url to JsTo.
                    if (TextUtils.isEmpty(menusBean.getUrl())) {
                        arrow_icon.setVisibility(View.GONE);
                    }


                    // Each lambda captures its own menusBean, so a tap opens that row's url.
                    item.setOnClickListener(v -> {

                        JsToJumpUtil.getInstance().JsTo(menusBean.getUrl(), mthis, "", false);


                    });

                    // 添加
                    mContainerLl.addView(item);
                }


            }

            // Failures are ignored, so the views keep whatever the last successful load showed.
            @Override
            public void onError(int code, String errorMsg) {


            }
        });


    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_vipcenter;
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initListener() {
        super.initListener();

        // Only the right bar button uses this listener, so onClick handles that single id.
        mTvBarRight.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {

        // 购买
        switch (v.getId()) {
            // Opens RechargeRecordActivity with the extra type set to "buy".
            case R.id.tv_bar_right://

                Bundle bundle = new Bundle();
                bundle.putString("type", "buy");
                gotoActivity(RechargeRecordActivity.class, false, bundle);

                break;
        }

    }

    /**
     * 点击
     */
    @Override
    public void onItemClick(View view, String payment_amount, String payment_name) {


        // Nothing is bought until the user confirms; cancel only dismisses the dialog.
        CommonDialog dialog = new CommonDialog(mthis);
        dialog.setPositiveButton(v -> {

            dialog.dismiss();

            // The adapter's payment_amount value is what buyVip sends to the server as the plan
            // id.
            buyVip(payment_amount);

        })
                .setNegativeButton(v -> dialog.dismiss())
                .show();

        // The button and tip texts are set on the dialog's views after show().
        dialog.mTxtSure.setText("确定");
        dialog.mTxtCancel.setText("取消");
        dialog.mTvTips.setText("确定要购买" + payment_name + "吗？");


    }

    private void buyVip(String id) {

        Map<String, Object> map = new HashMap<>();
        // The request body carries only the selected plan's id.
        map.put("id", id);

        AppApiService.getInstance().buyVip(map, new NetObserver<BaseResponse<BuyVipResponse>>(mthis, false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<BuyVipResponse> response) {

                BuyVipResponse data = response.getData();

                String vip_status = data.getVip_status();

                String vip_expire_str = data.getVip_expire_str();

                mTvUnOpen.setText(vip_expire_str);

                // Same badge rule as onResume: only "1" shows it.
                if (TextUtils.equals(vip_status,"0")) {

                    mVipIv.setVisibility(View.GONE);
                } else if (TextUtils.equals(vip_status,"1")) {

                    mVipIv.setVisibility(View.VISIBLE);
                } else {

                    mVipIv.setVisibility(View.GONE);

                }

                // Null values are passed through getNullProcessing before being stored under
                // vip_status and vip_expire, so later SPUtils reads see the processed value.
                SPUtils.getInstance().put("vip_status", StringUtils.getInsatance().getNullProcessing(vip_status));

                SPUtils.getInstance().put("vip_expire", StringUtils.getInsatance().getNullProcessing(vip_expire_str));

                // VideoOpenVipEvent and UpdatePersonalInfoEvent with "buyvip" let other screens
                // refresh once the purchase succeeds.
                EventBus.getDefault().post(new VideoOpenVipEvent());//更新视频状态

                EventBus.getDefault().post(new UpdatePersonalInfoEvent("buyvip"));// 其他可以刷新


            }

            // A failed purchase leaves the badge, expiry and stored values unchanged.
            @Override
            public void onError(int code, String errorMsg) {

            }
        });


    }

    /**
     * Delivered by EventBus on the posting thread, since no thread mode is given; confirming opens
     * MyNewWalletActivity.
     */
    @Subscribe
    public void onEvent(RechargeEvent event) {


        CommonDialog commonDialog = new CommonDialog(mthis);
        commonDialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                gotoActivity(MyNewWalletActivity.class);
            }
        }).setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
        // The tip says the user's balance is too low and a recharge is needed.
        commonDialog.mTvTips.setText("您的斗币不足，需要充值");
        commonDialog.mTxtSure.setText("确定");

    }


}

/*
 * Shows recharge packages in a two-column grid, tracks which package is selected and whether the
 * agreement box is ticked, and starts a payment from a dialog. The shared state selectId and
 * agreement together decide both the pay button's background and whether a tap on it opens the
 * dialog. The package list is fetched in initData, and the balance text starts from the "bean"
 * preference. That value is overwritten when a PayResultEvent arrives. getInfo runs on each
 * resume.
 */
package com.dratelor.doushu.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratelor.doushu.R;
import com.dratelor.doushu.agentWebFile.JsToJumpUtil;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseFragment;
import com.dratelor.doushu.entity.response.BeanIncomeResponse;
import com.dratelor.doushu.entity.response.MyBeanResponse;
import com.dratelor.doushu.event.PayResultEvent;
import com.dratelor.doushu.ui.activity.ConsumerDetailsActivity;
import com.dratelor.doushu.ui.activity.RechargeRecordActivity;
import com.dratelor.doushu.ui.adapter.RechargeMoneyAdapter;
import com.dratelor.doushu.utils.PaymentHelper;
import com.dratelor.doushu.utils.StringUtils;
import com.dratelor.doushu.view.PaymentDialog;
import com.dratelor.doushu.widget.ShiftyTextview;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.widget.GridSpacingItemDecoration;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeMoneyFragment extends BaseFragment implements IEventBus {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * list.addAll copies item references, so this list holds the same item objects as
     * data.getList(), which is also handed to the adapter. Selection flags set here therefore
     * reach the adapter's rows once it is notified.
     */
    private List<MyBeanResponse.ListBean> list;
    private RechargeMoneyAdapter moneyAdapter;
    /**
     * An empty string means no package is selected. Every check compares against "" with equals.
     */
    private String selectId = "";
    private PaymentHelper paymentHelper;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.text_consumerDetails)
    TextView text_consumerDetails;
    @BindView(R.id.text_money)
    ShiftyTextview textMoney;
    @BindView(R.id.text_income)
    TextView textIncome;
    @BindView(R.id.txt_recharge)
    TextView txtRecharge;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.cons_rechargeMoney)
    ConstraintLayout consRechargeMoney;
    @BindView(R.id.tv_chongzhi)
    TextView tvChongzhi;
    @BindView(R.id.tv_record_recharge)
    TextView tvRecordRecharge;
    /**
     * Starts as true, so initView ticks the checkbox on first display.
     */
    private boolean agreement = true;
    /**
     * initPay maps these two choices to the codes 1 and 2 it passes to PaymentHelper.
     */
    private final int ALI_PAY = 1;
    private final int WX_PAY = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge_money;
    }

    @Override
    protected void initView() {
        list = new ArrayList<>();
        moneyAdapter = new RechargeMoneyAdapter();
        // Items are spaced 9 dp apart, and the gaps are painted in the page background color.
        recyclerview.addItemDecoration(new GridSpacingItemDecoration(SizeUtils.dp2px(9),
                getResources().getColor(R.color.background_pager_color)));
        recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerview.setAdapter(moneyAdapter);
        String unit = SPUtils.getInstance("init").getString("app_recharge_unit");
        textIncome.setText(unit  +"余额");
        if (agreement) {
            checkbox.setChecked(true);
        }
        // This is the same default-preferences key that onMessageEvent writes after a payment, so
        // the balance shown survives the fragment being recreated.
        textMoney.setNumberString(SPUtils.getInstance().getString("bean"));
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        moneyAdapter.setOnChildViewClick(new RechargeMoneyAdapter.OnChildViewClick() {
            @Override
            public void onClickItem(String id, int position, boolean isClick) {
                if(list.size()>=position){
                    if(list.get(position).getId().equals(id)){
                        selectId = "";
                        tvChongzhi.setBackground(getResources().getDrawable(R.drawable.background_darkgray_no_20));
                        for (int i = 0; i < list.size(); i++) {
                            if(position==i&&isClick) {
                                if(agreement)
                                {
                                    tvChongzhi.setBackground(getResources().getDrawable(R.drawable.background_blue_gradual));
                                }
                                list.get(i).setSeleted(true);
                                selectId =id;
                            }else{
                                list.get(i).setSeleted(false);
                            }
                        }
                        moneyAdapter.notifyDataSetChanged();
                    }
                }

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getRechargeData();
    }

    private void getRechargeData() {
        Map<String, Object> params = new HashMap<>();
        params.put("update_bean","0");
        AppApiService.getInstance().rechargeIndex(params, new NetObserver<BaseResponse<MyBeanResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<MyBeanResponse> myBeanResponseBaseResponse) {
                MyBeanResponse data = myBeanResponseBaseResponse.getData();
                // Clearing first makes a repeated load replace the packages rather than add
                // duplicates.
                list.clear();
                list.addAll(data.getList());
                moneyAdapter.setNewData(data.getList());
                moneyAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                ToastUtils.showShort(errorMsg);
            }
        });
    }


    @OnClick({R.id.txt_recharge,R.id.text_consumerDetails,R.id.checkbox,R.id.tv_chongzhi,R.id.tv_record_recharge,R.id.tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_consumerDetails:
                gotoActivity(ConsumerDetailsActivity.class);
                break;
            case R.id.checkbox:
            case R.id.tv_agreement:
                // Unticking the box always grays the button. Ticking it turns the button blue only
                // if a package is selected, so blue means agreement and a selection together.
                if (agreement) {
                    checkbox.setChecked(false);
                    agreement = false;
                    tvChongzhi.setBackground(getResources().getDrawable(R.drawable.background_darkgray_no_20));
                } else {
                    agreement = true;
                    checkbox.setChecked(true);
                    if(!selectId.equals(""))
                    {
                        tvChongzhi.setBackground(getResources().getDrawable(R.drawable.background_blue_gradual));
                    }

                }
                break;
            case R.id.tv_chongzhi:
                // The agreement is checked before the selection, so with neither in place the user
                // sees the agreement message.
                if(!agreement)
                {
                    ToastUtils.showShort("您未同意充值消费协议");
                }else{
                    if(selectId.equals(""))
                    {
                        ToastUtils.showShort("请选择您要充值的金额");
                    }else{
                        PaymentDialog dialog=new PaymentDialog(mthis);
                        // Each handler reads selectId at the moment it is tapped, starts the
                        // payment, and then closes the dialog.
                        dialog.setAliPay(view1 -> {
                            initPay(ALI_PAY,selectId);
                            dialog.dismiss();
                        }).setWxPay(view1 -> {
                            initPay(WX_PAY,selectId);
                            dialog.dismiss();
                        });
                        dialog.show();
                    }
                }
                break;
            case R.id.txt_recharge:
                // The agreement link is read from the "init" preferences and opened through the
                // same jump helper the rest of the app uses.
                String rec_protocol = SPUtils.getInstance("init").getString("rec_protocol");
                JsToJumpUtil.getInstance().JsTo(rec_protocol, mthis, "",false);
                break;
            case R.id.tv_record_recharge:
                Bundle bundle = new Bundle();
                bundle.putString("type", "recharge");
                gotoActivity(RechargeRecordActivity.class, false, bundle);
                break;
        }
    }

    /**
     * 充值
     */
    private void initPay(int type, String goodsId) {
        // A new helper is created for each payment and stored in this field, so onDestroy only
        // reaches the most recent one.
        paymentHelper = new PaymentHelper(getActivity());
        switch (type) {
            case ALI_PAY:
                paymentHelper.initPay(goodsId, 1);
                break;
            case WX_PAY:
                paymentHelper.initPay(goodsId, 2);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field stays null until the first payment, which is why onDestroy checks it.
        if (paymentHelper != null) {
            paymentHelper.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including after returning from a payment screen. onSuccess
        // only checks the data for null and changes nothing on screen.
        getInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent eventMessage) {
        if (eventMessage instanceof MessageEvent){
            String flag = ((MessageEvent) eventMessage).flag;
            switch (flag) {
                case "chortcutCallback":
                    break;
                default:
                    break;
            }
        }else if (eventMessage instanceof PayResultEvent){
            String bal = ((PayResultEvent) eventMessage).getBean();
            SPUtils.getInstance().put("bean", StringUtils.getInsatance().getNullProcessing(bal));
            textMoney.setText(bal);
        }
    }

    private void getInfo() {
        AppApiService.getInstance().milletIndex(null, new NetObserver<BaseResponse<BeanIncomeResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<BeanIncomeResponse> homeInfo) {
                BeanIncomeResponse data = homeInfo.getData();
                if (data == null) {
                    return;
                }

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // The toast carries a fixed message rather than errorMsg.
                ToastUtils.showShort("获取米粒收益首页：" + "error");
            }
        });
    }

}

/*
 * Lets the user withdraw an amount of "millet" balance to a chosen payout account and previews
 * what it converts to. parseInt reads the balance, the conversion rate and an account bean from
 * the launch bundle, and initData then shows that bean's default account or a prompt to add one.
 * The chooser screen, opened with request code 1001, can replace the selection through
 * onActivityResult. The field id is state shared between these steps: initData or the chooser
 * result sets it, and the submit click sends it with the typed amount to the cash API. A text
 * watcher recomputes the converted amount and the fee line on each edit, and disables the submit
 * button for input that doesn't parse or exceeds the balance.
 */
package com.dratelor.doushu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.agentWebFile.JsToJumpUtil;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.entity.response.AccountListBean;
import com.dratelor.doushu.entity.response.CashAccountResponse;
import com.dratelor.doushu.entity.response.FlowAccountBean;
import com.dratelor.doushu.utils.TLog;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 文件描述：提现界面
 */
public class WithdrawCashActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.edt_tx_gz)
    EditText mEtTxGz;

    @BindView(R.id.edt_tx_dz)
    TextView mTvDz;

    @BindView(R.id.text_addAccount)
    TextView textAddAccount;

    @BindView(R.id.btv_reg_yzmtext)
    TextView btvRegYzmtext;
    @BindView(R.id.textPayType)
    TextView textPayType;
    @BindView(R.id.textPayAccount)
    TextView textPayAccount;
    @BindView(R.id.tv_bar_right)
    TextView tvBarRight;
    @BindView(R.id.cons_accountType)
    ConstraintLayout consAccountType;
    @BindView(R.id.btn_tx_next)
    Button mBtnCash;
    @BindView(R.id.iv_icon)
    ImageView ivicon;
    @BindView(R.id.ll_taxes)
    LinearLayout ll_taxes;
    @BindView(R.id.tv_taxes)
    TextView tv_taxes;
    private String phone;
    private String name;
    private String account;
    /**
     * Balance passed in by the launcher, kept as a string and parsed as a float only when
     * compared.
     */
    private String millet;
    /**
     * Multiplier from balance units to money, parsed as a double in the text watcher.
     */
    private String cash_rate;

    /**
     * Id of the selected payout account; empty or null means submit is refused.
     */
    private String id;


    /**
     * initData and the watcher read this without a null check, so the launch bundle must carry an
     * "account" parcelable.
     */
    private FlowAccountBean.DataBean dataBean;




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a result Intent there is nothing to read, so the current selection is kept.
        if(data == null) {
            return;
        }

        //选择账号返回
        if (resultCode == ChoiceAccountActivity.RESULT_ACCOUNT && requestCode == 1001){
            // The chooser returns the picked account as a parcelable under "info".
            AccountListBean.DataBean.ListBean mListBean = data.getParcelableExtra("info");
            if (mListBean!=null) {
                id = mListBean.getId();
                String mAcountType = mListBean.getAccount_type();
                // An account type of "0" selects the alipay icon; every other value selects the
                // wechat icon.
                if(mAcountType.equals("0")){
                    ivicon.setImageResource(R.mipmap.icon_alipay_cash);
                }else{
                    ivicon.setImageResource(R.mipmap.icon_wechat_cash);
                }
                textPayType.setText(mListBean.getCard_name());
                textPayAccount.setText("账号 " + mListBean.getAccount());
                textAddAccount.setVisibility(View.GONE);
                consAccountType.setVisibility(View.VISIBLE);
            } else {
                textAddAccount.setVisibility(View.VISIBLE);
                consAccountType.setVisibility(View.GONE);
            }

        }
    }


    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);

        millet = bundle.getString("millet");
        cash_rate = bundle.getString("cash_rate");
        dataBean = bundle.getParcelable("account");

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }


    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_withdrawcach;
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar(getString(R.string.cash));
        // The label takes its unit text from the "app_balance_unit" entry of the "init"
        // preferences.
        btvRegYzmtext.setText("提现"+SPUtils.getInstance("init").getString("app_balance_unit"));
        tvBarRight.setVisibility(View.VISIBLE);
        tvBarRight.setText("说明");

    }

    @Override
    protected void initData() {
        super.initData();

        // A missing default account or one with an empty id shows the add-account prompt;
        // otherwise the account is shown and its id stored, so submit works without visiting the
        // chooser.
        if(dataBean.getDefault_account()==null){
            textAddAccount.setVisibility(View.VISIBLE);
            consAccountType.setVisibility(View.GONE);
        }else {
            if(!TextUtils.isEmpty(dataBean.getDefault_account().getId())){
                textAddAccount.setVisibility(View.GONE);
                consAccountType.setVisibility(View.VISIBLE);
                if(dataBean.getDefault_account().getAccount_type().equals("0")){
                    ivicon.setImageResource(R.mipmap.icon_alipay_cash);
                }else{
                    ivicon.setImageResource(R.mipmap.icon_wechat_cash);
                }
                textPayType.setText(dataBean.getDefault_account().getCard_name());
                textPayAccount.setText("账号 " + dataBean.getDefault_account().getAccount());
                id = dataBean.getDefault_account().getId();
            } else {
                textAddAccount.setVisibility(View.VISIBLE);
                consAccountType.setVisibility(View.GONE);
            }
        }


    }

    @Override
    protected void initListener() {
        super.initListener();
        textAddAccount.setOnClickListener(this);
        consAccountType.setOnClickListener(this);
        mBtnCash.setOnClickListener(this);
        tvBarRight.setOnClickListener(this);

        mEtTxGz.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String money = s.toString();

                // Emptying the field resets the preview to "¥ 0" and hides the fee line, but
                // leaves the button state as it was.
                if(!TextUtils.isEmpty(money)){
                    // With no balance known, no check or preview is done at all.
                    if(!TextUtils.isEmpty(millet)){
                        // Parsing first catches text such as "." before the balance comparison,
                        // which would otherwise throw.
                        try {
                            Float.parseFloat(money);
                        } catch (NumberFormatException e) {
                            mBtnCash.setEnabled(false);
                            ll_taxes.setVisibility(View.GONE);
                            return;
                        }
                        // Float.compare above zero means the amount exceeds the balance: with
                        // balance "100", input "150" is refused and "100" is accepted.
                        if(Float.compare(Float.parseFloat(money),Float.parseFloat(millet)) > 0){
                            ToastUtils.showShort("提现米粒不能超过当前米粒余额");
                            mBtnCash.setEnabled(false);
                            ll_taxes.setVisibility(View.GONE);
                        }else {

                            double moneys = Double.parseDouble(money);
                            // Example: input "100" with cash_rate "0.01" gives dz 1.0, which
                            // "#.##" shows as "¥ 1", dropping trailing zeros and keeping at most
                            // two decimals.
                            double dz = moneys * Double.parseDouble(cash_rate);
                            DecimalFormat df = new DecimalFormat("#.##");
                            TLog.error("money:"+moneys +",dz:"+dz);


                            mTvDz.setText(String.format("¥ %s", df.format(dz)));
                            mBtnCash.setEnabled(true);

                            ll_taxes.setVisibility(View.VISIBLE);
                            // The fee is shown as stored in the bean; the tax is dz times
                            // cash_taxes, so dz 1.0 with cash_taxes "0.2" reads "0.2".
                            tv_taxes.setText("包含手续费"+dataBean.getCash_fee()+" 税费"+df.format(dz*Double.parseDouble(dataBean.getCash_taxes())));
                        }
                    }

                }else {
                    mTvDz.setText("¥ 0");
                    ll_taxes.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Both the prompt and the account card open the chooser with 1001, the request code
            // onActivityResult checks for.
            case R.id.text_addAccount:
            case R.id.cons_accountType:
                gotoActivity(ChoiceAccountActivity.class, 1001);
                break;
            case R.id.btn_tx_next:
                // This local shadows the balance field and holds the typed amount, sent to the API
                // as the raw string.
                String millet =  mEtTxGz.getText().toString();
                // Only an empty amount and a missing account are checked here; the balance
                // comparison happens in the text watcher.
                if(TextUtils.isEmpty(millet)){
                    ToastUtils.showShort("请输入提现米粒数量");
                    return;
                }

                if(TextUtils.isEmpty(id)){
                    ToastUtils.showShort("提现账号不能为空");
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("millet",millet);
                map.put("cash_account",id);


                AppApiService.getInstance().cash(map, new NetObserver<BaseResponse<CashAccountResponse>>(mthis,false) {
                    @Override
                    public void disposable(Disposable d) {
                        // The subscription is handed to the activity's composite disposable.
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<CashAccountResponse> response) {
                        ToastUtils.showShort("提现成功！");
                        gotoActivity(SettlementRecordsActivity.class,true);
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
                break;
            case R.id.tv_bar_right:

                // The "说明" bar button passes the "flow_desc" value from the "init" preferences to
                // JsToJumpUtil for this activity.
                JsToJumpUtil.getInstance().JsTo(SPUtils.getInstance("init").getString("flow_desc"),WithdrawCashActivity.this,"",false);

                break;
            default:
                break;
        }
    }
}

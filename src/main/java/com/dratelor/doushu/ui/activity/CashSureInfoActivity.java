/*
 * Shows the details of a requested cash-out for the user to confirm, then submits the request.
 * parseInt reads five strings from the launch arguments, initView shows four of them, and the
 * button sends the amount together with the chosen account id. On success the user returns to the
 * wallet screen.
 */
package com.dratelor.doushu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.entity.response.CashAccountResponse;
import com.blankj.utilcode.util.ToastUtils;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class CashSureInfoActivity extends BaseActivity {
    @BindView(R.id.tv_txqr_gz)
    TextView mTvTxQrGz;
    @BindView(R.id.tv_txqr_dz)
    TextView mTvDz;
    @BindView(R.id.btn_tx_submit)
    Button mBtnSubmit;
    @BindView(R.id.tv_txqr_alipay)
    TextView mTvTxAlipay;
    @BindView(R.id.tv_txqr_name)
    TextView mTvTxName;

    /**
     * All five fields are set only in parseInt; any key missing from the arguments leaves its
     * field null.
     */
    private String dzje;
    private String account;
    private String name;
    private String millet;
    /**
     * Identifier of the chosen payout account, sent as cash_account but never displayed.
     */
    private String id;

    @Override
    protected void parseInt(Bundle arg) {
        super.parseInt(arg);
        millet = arg.getString("millet");
        name = arg.getString("name");
        dzje = arg.getString("dzje");
        account = arg.getString("account");
        id = arg.getString("id");
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true,0.3f)
                .navigationBarColor(R.color.black).init();
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar(getString(R.string.qrxx));
        mTvTxQrGz.setText(millet);
        mTvDz.setText(dzje);
        mTvTxAlipay.setText(account);
        // The id field is not shown on screen; it is used only in the submit request.
        mTvTxName.setText(name);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Each tap builds its request from the values read in parseInt, so what is sent matches
        // what is shown.
        mBtnSubmit.setOnClickListener(v -> {
            Map<String, Object> map = new HashMap<>();
            map.put("millet", millet);
            map.put("cash_account", id);
            AppApiService.getInstance().cash(map, new NetObserver<BaseResponse<CashAccountResponse>>(mthis,false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<CashAccountResponse> response) {
                    ToastUtils.showShort("提现成功！");
                    Intent intent = new Intent(mthis, MyNewWalletActivity.class);
                    // CLEAR_TOP finishes the activities above an existing wallet screen in the
                    // back stack, this one included, so the user lands back on it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }

                @Override
                public void onError(int code, String msg) {

                }
            });
        });
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_txnext;
    }
}

/*
 * Shows the details of a single cash-out record that another screen passes in as a parcelable
 * under the key "info". parseInt reads the record from the launch arguments before initData copies
 * its fields into the bound views. If no record was passed, initData leaves every view unchanged.
 */
package com.dratelor.doushu.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.entity.response.FlowLogInfo;
import com.blankj.utilcode.util.SPUtils;

public class CashDetailActivity extends BaseActivity {

    @BindView(R.id.text_money)
    TextView textMoney;
    @BindView(R.id.text_state)
    TextView textState;
    @BindView(R.id.text_customMoneyName)
    TextView textCustomMoneyName;
    @BindView(R.id.text_customMoney)
    TextView textCustomMoney;
    @BindView(R.id.text_resultMoney)
    TextView textResultMoney;
    @BindView(R.id.text_createTime)
    TextView textCreateTime;
    @BindView(R.id.text_reasonName)
    TextView textReasonName;
    @BindView(R.id.text_reason)
    TextView textReason;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.text_payName)
    TextView textPayName;

    /**
     * The record being displayed; it is set from the launch arguments and is null when none was
     * passed.
     */
    private FlowLogInfo info;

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
    protected void parseInt(Bundle arg) {
        super.parseInt(arg);
        // This runs before initData, which depends on the field already being set.
        info = arg.getParcelable("info");
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar(getString(R.string.detail));
    }

    @Override
    protected void initData() {
        super.initData();
        // With no record, the screen keeps only its toolbar and the layout's default contents.
        if (info != null) {
            // Account type "0" selects one payout icon; any other value, including an unexpected
            // one, selects the other.
            if (info.getAccount_type().equals("0")) {
                ivIcon.setImageResource(R.mipmap.icon_alipay_cash);
            } else {
                ivIcon.setImageResource(R.mipmap.icon_wechat_cash);
            }
            textPayName.setText(info.getCard_name());
            textState.setText(info.getStatus_str());
            // Three cases set the colour: status "success", status "wait", and any other status,
            // which falls to the last colour. The amount line below uses the same choice, so the
            // two always match.
            textState.setTextColor(TextUtils.equals(info.getStatus(), "success") ? Color.parseColor("#F0F4F8") : TextUtils.equals(info.getStatus(), "wait") ? Color.parseColor("#9169FF") : Color.parseColor("#D44958"));
            textCreateTime.setText(info.getCreate_time_str());
            // The cash amount is shown with a plus sign, and the balance amount two lines below
            // with a minus sign.
            textMoney.setText("+ " + info.getRmb());
            textMoney.setTextColor(TextUtils.equals(info.getStatus(), "success") ? Color.parseColor("#F0F4F8") : TextUtils.equals(info.getStatus(), "wait") ? Color.parseColor("#9169FF") : Color.parseColor("#D44958"));
            // The unit name comes from the "app_balance_unit" key in the "init" shared-preferences
            // file, placed after a fixed prefix.
            textCustomMoneyName.setText("消耗" + SPUtils.getInstance("init").getString("app_balance_unit"));
            textCustomMoney.setText("-" + info.getMillet());
            textResultMoney.setText(info.getAccount());
            if (!TextUtils.isEmpty(info.getRemark())) {
                textReason.setText(info.getRemark());
                textReasonName.setVisibility(View.VISIBLE);
                textReason.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE hides the remark row but keeps its space, so the layout does not shift
                // when the remark is empty.
                textReasonName.setVisibility(View.INVISIBLE);
                textReason.setVisibility(View.INVISIBLE);
            }
        }

    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_cash_detail;
    }
}

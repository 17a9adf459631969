/*
 * Offers two payment rows, each passing clicks to a listener given through a chainable setter. The
 * listeners are attached when onCreateView builds the content, so they must be set before the
 * dialog creates its view.
 */
package com.dratelor.doushu.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratelor.doushu.R;
import com.dratelor.doushu.application.MyApplication;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.internal.BaseAlertDialog;

public class PaymentDialog extends BaseAlertDialog<PaymentDialog> {
    private View.OnClickListener wxPayListener;
    private View.OnClickListener aliPayListener;
    @BindView(R.id.ll_wxpay)
    LinearLayout mLlWxpay;
    @BindView(R.id.ll_ali)
    LinearLayout mLlAli;

    public PaymentDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(MyApplication.getInstance().getApplicationContext(), R.layout.dialog_payment, null);
        ButterKnife.bind(this, view);
        // White background with corners rounded by 5dp converted to pixels.
        view.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
        // A row whose listener was never set gets null and does nothing when tapped.
        mLlAli.setOnClickListener(aliPayListener);
        mLlWxpay.setOnClickListener(wxPayListener);
        return view;
    }

    public PaymentDialog setAliPay(View.OnClickListener aliPayListener) {
        // A null argument is ignored, so a listener set earlier cannot be cleared this way.
        if (aliPayListener != null) this.aliPayListener = aliPayListener;
        return this;
    }

    public PaymentDialog setWxPay(View.OnClickListener wxPayListener) {
        if (wxPayListener != null) this.wxPayListener = wxPayListener;
        return this;
    }
}

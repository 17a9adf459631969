package com.dratelor.doushu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratelor.doushu.R;

/**
 * Confirms giving or buying a dress-up: the caller fills tv_content and wires iv_close and
 * tv_affirm after show(), which builds the views.
 */
public class BuyDressupDialog extends Dialog {

    public TextView tv_content;
    public ImageView iv_close;
    public TextView tv_affirm;

    public BuyDressupDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_dialog_buy_dressup);
        setCanceledOnTouchOutside(false);
        tv_content = findViewById(R.id.tv_content);
        iv_close = findViewById(R.id.iv_close);
        tv_affirm = findViewById(R.id.tv_affirm);
    }
}

package com.dratelor.doushu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.dratelor.doushu.R;
import com.blankj.utilcode.util.SPUtils;

/**
 * 联系客服: shows the customer service number from the start-up settings ("contact_tel"); "拨打"
 * hands the number to the listener and closes.
 */
public class ContantUsDialog extends Dialog {

    public interface OnCallListener {
        void onCall(String phone);
    }

    private OnCallListener onCallListener;

    public ContantUsDialog(Context context) {
        super(context, R.style.dialog);
    }

    /**
     * May be set after show(); it is read when "拨打" is tapped.
     */
    public void setOnClickListener(OnCallListener onCallListener) {
        this.onCallListener = onCallListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_dialog_contact_us);
        String phone = SPUtils.getInstance("init").getString("contact_tel");
        ((TextView) findViewById(R.id.screens_contact_phone)).setText(phone);
        findViewById(R.id.screens_contact_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.screens_contact_call).setOnClickListener(v -> {
            dismiss();
            if (onCallListener != null && !TextUtils.isEmpty(phone)) {
                onCallListener.onCall(phone);
            }
        });
    }
}

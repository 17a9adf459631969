/*
 * A confirmation dialog that shows an amount in a text view and reports the confirm button to an
 * OnClickListener callback, while cancel just dismisses.
 */
package com.dratelor.doushu.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratelor.doushu.R;
import com.dratelor.doushu.application.MyApplication;
import com.flyco.dialog.widget.internal.BaseAlertDialog;

public class NoblepayDialog extends BaseAlertDialog<NoblepayDialog> {

    @BindView(R.id.tv_affirm)
    public TextView tv_affirm;
    @BindView(R.id.tv_cotent)
    public TextView tv_cotent;
    @BindView(R.id.tv_cancel)
    public TextView tv_cancel;



    public NoblepayDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        // The view is inflated with the application context, and ButterKnife binds the fields from
        // it, so they stay null until this runs.
        View dialogView = View.inflate(MyApplication.getInstance().getApplicationContext(), R.layout.dialog_noblepay, null);
        ButterKnife.bind(this, dialogView);
        setCanceledOnTouchOutside(false);
        return dialogView;
    }


    public void setNobleMoney(String noble_money) {
        // Guards against a call made before onCreateView has bound the view. The concatenation
        // turns a null amount into the text "null".
        if (tv_cotent != null){
            tv_cotent.setText(""+noble_money);
        }

    }

    @OnClick({R.id.tv_cancel, R.id.tv_affirm})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_affirm:
                // Without a listener, confirm neither calls back nor dismisses, so the dialog
                // stays open.
                if (onClickListener != null) {
                    onClickListener.OnSureClick();
                    dismiss();
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }


    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    /**
     * Single callback, fired only by the confirm button.
     */
    public interface OnClickListener {
        void OnSureClick();
    }

}

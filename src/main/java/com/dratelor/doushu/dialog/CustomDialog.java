package com.dratelor.doushu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratelor.doushu.R;

/**
 * A centred two-button confirm: a message, a cancel text and a sure text. Either button closes
 * the dialog after telling its listener.
 */
public class CustomDialog extends Dialog {

    @BindView(R.id.text_content)
    TextView textContent;
    @BindView(R.id.title)
    TextView textTitle;

    private onCustomDialogListener dialogListener;
    private onCustomCancelDialogListener cancelDialogListener;

    public interface onCustomDialogListener {
        void onSureListener();
    }

    public interface onCustomCancelDialogListener {
        void onCancelListener();
    }

    public CustomDialog(Context context, String content, String cancel, String sure) {
        super(context, R.style.dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.screens_dialog_custom, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        textContent.setText(content);
        ((TextView) view.findViewById(R.id.txt_cancel)).setText(cancel);
        ((TextView) view.findViewById(R.id.txt_sure)).setText(sure);
    }

    public void setDialogListener(onCustomDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public void setCancelDialogListener(onCustomCancelDialogListener cancelDialogListener) {
        this.cancelDialogListener = cancelDialogListener;
    }

    public void setTextContent(String content) {
        textContent.setText(content);
    }

    @OnClick({R.id.txt_cancel, R.id.txt_sure})
    public void onViewClicked(View view) {
        dismiss();
        if (view.getId() == R.id.txt_sure) {
            if (dialogListener != null) {
                dialogListener.onSureListener();
            }
        } else if (cancelDialogListener != null) {
            cancelDialogListener.onCancelListener();
        }
    }
}

/*
 * Dialog that starts a voice-bottle recording, with a close button and a start button. The chained
 * setters store listeners and ignore null. onCreateView inflates dialog_voicebottle, binds the
 * fields, turns off cancel on outside touch and attaches the stored listeners, so the setters must
 * be called before the view is created. The start button and its layout are public and reachable
 * from outside the dialog once bound.
 */
package com.dratelor.doushu.dialog.bottle;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratelor.doushu.R;
import com.dratelor.doushu.application.MyApplication;
import com.flyco.dialog.widget.internal.BaseAlertDialog;

/**
 * 语音瓶子开始录制对话框
 */

public class VoiceBottleDialog extends BaseAlertDialog<VoiceBottleDialog> {
    @BindView(R.id.close)
    ImageView close;
    private View.OnClickListener closeListener;
    @BindView(R.id.recordBtnLayout)
    public ConstraintLayout recordBtnLayout;
    @BindView(R.id.recordImage_start)
    public ImageView recordImage_start; //开始按钮
    private View.OnClickListener recordImageStartListener;


    public VoiceBottleDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(MyApplication.getInstance().getApplicationContext(), R.layout.dialog_voicebottle, null);
        ButterKnife.bind(this, view);
        setCanceledOnTouchOutside(false);

        close.setOnClickListener(closeListener);
        // A start listener that was never set is passed as null, leaving the button without a
        // click action.
        recordImage_start.setOnClickListener(recordImageStartListener);
        return view;
    }


    public VoiceBottleDialog setClose(View.OnClickListener closeListener) {
        if (closeListener != null) {
            this.closeListener = closeListener;
        }
        return this;
    }

    public VoiceBottleDialog setRecordImageStart(View.OnClickListener recordImageStartListener) {
        if (recordImageStartListener != null) {
            this.recordImageStartListener = recordImageStartListener;
        }
        return this;
    }




}

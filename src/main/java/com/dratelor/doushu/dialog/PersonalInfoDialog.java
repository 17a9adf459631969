/*
 * A dialog with links to the user protocol and the privacy policy plus sure and cancel buttons.
 * All four are wired to one caller-supplied click listener, which tells them apart by view. The
 * dialog is sized to 60% of the screen height.
 */
package com.dratelor.doushu.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratelor.doushu.R;
import com.dratelor.doushu.application.MyApplication;
import com.blankj.utilcode.util.ScreenUtils;
import com.flyco.dialog.widget.internal.BaseAlertDialog;

public class PersonalInfoDialog extends BaseAlertDialog<PersonalInfoDialog> {
    @BindView(R.id.text_userProtocol)
    TextView textUserProtocol;
    @BindView(R.id.text_privacyPolicy)
    TextView textPrivacyPolicy;
    @BindView(R.id.text_sure)
    TextView textSure;
    @BindView(R.id.text_cancel)
    TextView textCancel;

    private View.OnClickListener onClickListener;

    public PersonalInfoDialog setOnClickListener(View.OnClickListener onClickListener) {
        // Null is ignored and the previous listener is kept. Returns this so calls can be chained.
        if (onClickListener != null) this.onClickListener = onClickListener;
        return this;
    }

    public PersonalInfoDialog(Context context) {
        super(context);
    }


    @Override
    public View onCreateView() {
        // The listener has to be set before the dialog builds this view, since it is attached only
        // here.
        View dialogView = View.inflate(MyApplication.getInstance().getApplicationContext(), R.layout.dialog_personal_info, null);
        ButterKnife.bind(this, dialogView);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Height is 60% of the app screen height, so 2000 px gives 1200 px; the width fills the
        // parent.
        int height = (int)(ScreenUtils.getAppScreenHeight()*0.6);
        dialogView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        textUserProtocol.setOnClickListener(onClickListener);
        textPrivacyPolicy.setOnClickListener(onClickListener);
        textCancel.setOnClickListener(onClickListener);
        textSure.setOnClickListener(onClickListener);
        return dialogView;
    }


}

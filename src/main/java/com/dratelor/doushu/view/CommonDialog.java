/*
 * Dark confirm dialog built on the flyco BaseAlertDialog. Callers chain setPositiveButton,
 * setNegativeButton and setReviseButton, then call show(isVisibility, confirm, tips). onCreateView
 * inflates the layout and binds its views with ButterKnife. It then attaches the stored listeners
 * and copies the stored confirm label and tip text into the views. All of these must therefore be
 * set before the view is built; a listener set afterwards is never attached.
 */
package com.dratelor.doushu.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratelor.doushu.R;
import com.dratelor.doushu.application.MyApplication;
import com.blankj.utilcode.util.LogUtils;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.internal.BaseAlertDialog;

public class CommonDialog extends BaseAlertDialog<CommonDialog> {

    @BindView(R.id.tips)
    public TextView mTvTips;

    @BindView(R.id.txt_cancel)
    public TextView mTxtCancel;
    @BindView(R.id.txt_sure)
    public TextView mTxtSure;

    @BindView(R.id.ll)
    public View ll;

    @BindView(R.id.txt)
    public TextView mTxt;

    private String mTips;
    private String mConfirm;

    /**
     * When true, onCreateView removes the cancel text view.
     */
    private boolean mIsVisibility;

    public CommonDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(MyApplication.getInstance().getApplicationContext(), R.layout.dialog_watchvideo, null);
        ButterKnife.bind(this, inflate);

        // A rounded drawable with a dp2px(5) corner radius replaces the layout's own background.
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#121A1E"), dp2px(5)));
        mTxtSure.setOnClickListener(positiveListener);
        mTxtCancel.setOnClickListener(negativeListener);
        mTxt.setOnClickListener(reviseListener);
        if (mIsVisibility) {
            setCancelVisibility();
        }
        mTxtSure.setText(mConfirm);
        mTvTips.setText(mTips);
        return inflate;
    }

    private View.OnClickListener positiveListener;

    public CommonDialog setPositiveButton(final View.OnClickListener listener) {
        // A null listener is ignored, so an earlier listener stays in place and none can be
        // cleared.
        if (listener != null) this.positiveListener = listener;
        return this;
    }

    public void show(Boolean isVisibility, String confirm, String tips) {
        // isVisibility is a Boolean unboxed here, so passing null throws NullPointerException.
        mIsVisibility = isVisibility;
        LogUtils.wTag("dialog", mIsVisibility + "     " + confirm + "     " + tips);
        mConfirm = confirm;
        // Stored before show() so that onCreateView finds them when it fills in the views.
        mTips = tips;
        show();

    }

    public void setCancelVisibility() {
        // GONE removes the cancel view from layout instead of only hiding it.
        mTxtCancel.setVisibility(View.GONE);
    }

    private View.OnClickListener negativeListener;

    public CommonDialog setNegativeButton(final View.OnClickListener listener) {
        if (listener != null) this.negativeListener = listener;
        return this;
    }

    private View.OnClickListener reviseListener;

    public CommonDialog setReviseButton(final View.OnClickListener listener) {
        if (listener != null) this.reviseListener = listener;
        return this;
    }
}

/*
 * White confirm dialog on the flyco BaseAlertDialog. Callers chain the three button setters, then
 * call show(isVisibility, confirm, tips). onCreateView inflates the layout, binds its views, sizes
 * the root to 60% of the screen width and wires the stored listeners. It also copies the stored
 * texts into the views. Listeners and texts must be set before the view is built, and a true
 * isVisibility removes the cancel button.
 */
package com.dratelor.doushu.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratelor.doushu.R;
import com.dratelor.doushu.application.MyApplication;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.internal.BaseAlertDialog;

public class CommonWhiteDialog extends BaseAlertDialog<CommonWhiteDialog> {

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

    public CommonWhiteDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(MyApplication.getInstance().getApplicationContext(), R.layout.dialog_watch_common, null);
        ButterKnife.bind(this, inflate);
        // A white rounded drawable with a dp2px(5) corner radius replaces the layout's own
        // background.
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
        // Width is 60% of the full screen width, truncated, and height wraps the content: on a
        // 1080 px wide screen the dialog is 648 px wide.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (ScreenUtils.getScreenWidth()* 0.6f), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centers the content within a LinearLayout parent; other parents ignore these params.
        params.gravity =  Gravity.CENTER;
        inflate.setLayoutParams(params);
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

    public CommonWhiteDialog setPositiveButton(final View.OnClickListener listener) {
        // A null listener is ignored, so an earlier listener stays in place and none can be
        // cleared.
        if (listener != null) this.positiveListener = listener;
        return this;
    }

    public void show(Boolean isVisibility, String confirm, String tips) {
        // isVisibility is a Boolean unboxed here, so passing null throws NullPointerException.
        mIsVisibility = isVisibility;
        LogUtils.wTag("dialog", mIsVisibility + "     " + mConfirm + "     " + mTips);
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

    public CommonWhiteDialog setNegativeButton(final View.OnClickListener listener) {
        if (listener != null) this.negativeListener = listener;
        return this;
    }

    private View.OnClickListener reviseListener;

    public CommonWhiteDialog setReviseButton(final View.OnClickListener listener) {
        if (listener != null) this.reviseListener = listener;
        return this;
    }
}

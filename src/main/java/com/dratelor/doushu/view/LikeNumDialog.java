/*
 * A one-button notice dialog with a dark background and rounded corners, sized to 0.8 of the width
 * scale. The confirm handler given to setPositiveButton is attached when onCreateView runs, and
 * setTitle fills the message view.
 */
package com.dratelor.doushu.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratelor.doushu.R;
import com.dratelor.doushu.application.MyApplication;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.internal.BaseAlertDialog;

public class LikeNumDialog extends BaseAlertDialog<LikeNumDialog> {
    @BindView(R.id.tv)
    TextView mTv;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    private View.OnClickListener positiveListener;

    public LikeNumDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(MyApplication.getInstance().getApplicationContext(), R.layout.dialog_likenum, null);
        ButterKnife.bind(this, inflate);
        // A dark fill with corners of 5 dp; widthScale 0.8 then sets the dialog's width as a
        // fraction of the screen width.
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#121A1E"),dp2px(5)));
        widthScale(0.8f);
        // Only the listener stored before this point is used; a setPositiveButton call made later
        // does not reach mTvSure.
        mTvSure.setOnClickListener(positiveListener);
        return inflate;
    }

    /**
     * mTv is bound in onCreateView, so this must be called after the view is created; null or
     * empty text leaves the current text unchanged.
     */
    public void setTitle(String str) {
        if (!TextUtils.isEmpty(str)) {
            mTv.setText(str);
        }
    }


    public LikeNumDialog setPositiveButton(View.OnClickListener positiveListener) {
        // A null argument keeps any earlier listener; the setter returns this so calls can be
        // chained.
        if (positiveListener != null) {
            this.positiveListener = positiveListener;
        }
        return this;
    }
}

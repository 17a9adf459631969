/*
 * Report dialog built from dialog_report. onCreateView inflates and binds the close button, the
 * list and the submit button, turns off cancel on outside touch, and attaches whatever close and
 * submit listeners the setters stored beforehand. The list gets no adapter or click handling here,
 * so anything that fills it does so through the public mRecyclerView field after binding.
 */
package com.dratelor.doushu.dialog.bottle;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratelor.doushu.R;
import com.dratelor.doushu.application.MyApplication;
import com.flyco.dialog.widget.internal.BaseAlertDialog;

/**
 * 举报弹框
 */

public class ReportDialog extends BaseAlertDialog<ReportDialog> {

    @BindView(R.id.close)
    ImageView close;

    private View.OnClickListener closeListener;

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.submit)
    public TextView submit;
    private View.OnClickListener submitListener;

    public ReportDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(MyApplication.getInstance().getApplicationContext(), R.layout.dialog_report, null);
        ButterKnife.bind(this, view);
        setCanceledOnTouchOutside(false);

        submit.setOnClickListener(submitListener);
        close.setOnClickListener(closeListener);
        return view;
    }

    public ReportDialog setsubmit(View.OnClickListener submitListener) {
        // Null is ignored and the earlier listener is kept; a call has effect only if it comes
        // before onCreateView runs.
        if (submitListener != null) {
            this.submitListener = submitListener;
        }
        return this;
    }

    public ReportDialog setClose(View.OnClickListener closeListener) {
        if (closeListener != null) {
            this.closeListener = closeListener;
        }
        return this;
    }

}

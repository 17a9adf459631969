/*
 * Shows a recording dialog with a close button, a stop button, a time label and a circular
 * progress view. The last three are public so callers can update them while recording. The chained
 * setters supply the close and stop listeners, and onCreateView attaches them.
 */
package com.dratelor.doushu.dialog.bottle;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratelor.doushu.R;
import com.dratelor.doushu.application.MyApplication;
import com.dratelor.doushu.view.CircleProgress;
import com.flyco.dialog.widget.internal.BaseAlertDialog;

public class IsTheTapeDialog extends BaseAlertDialog<IsTheTapeDialog> {
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.recordImage_stop)
    public ImageView recordImage_stop;
    @BindView(R.id.time)
    public TextView time;
    @BindView(R.id.circle_progress_bar1)
    public CircleProgress circle_progress_bar1;

    /**
     * Held until onCreateView attaches them.
     */
    private View.OnClickListener closeListener;
    private View.OnClickListener recordImageStopListener;

    public IsTheTapeDialog(Context context) {

        super(context);
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(MyApplication.getInstance().getApplicationContext(), R.layout.dialog_isthetape, null);
        // Binding first fills close and recordImage_stop before the listeners are attached below.
        ButterKnife.bind(this, inflate);
        setCanceledOnTouchOutside(false);
        close.setOnClickListener(closeListener);
        recordImage_stop.setOnClickListener(recordImageStopListener);
        return inflate;
    }

    /**
     * Null is ignored. Listeners must be set before the view is created to take effect.
     */
    public IsTheTapeDialog setClose(View.OnClickListener closeListener) {
        if (closeListener != null) {
            this.closeListener = closeListener;
        }
        return this;
    }

    public IsTheTapeDialog setRecordImageStop(View.OnClickListener recordImageStopListener) {
        if (recordImageStopListener != null) {
            this.recordImageStopListener = recordImageStopListener;
        }
        return this;
    }
}

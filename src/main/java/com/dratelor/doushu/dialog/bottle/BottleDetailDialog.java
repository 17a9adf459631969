/*
 * Shows one bottle's details in a dialog whose views callers fill through the public fields.
 * Callers set the delete and close listeners with setDelete and setClose. onCreateView attaches
 * them after binding the layout, so they must be set before the dialog builds its view.
 */
package com.dratelor.doushu.dialog.bottle;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratelor.doushu.R;
import com.dratelor.doushu.application.MyApplication;
import com.flyco.dialog.widget.internal.BaseAlertDialog;

public class BottleDetailDialog extends BaseAlertDialog<BottleDetailDialog> {

    @BindView(R.id.text_bottle_content)
    public TextView text_bottle_content;
    @BindView(R.id.voiceLayout)
    public LinearLayout voiceLayout;
    @BindView(R.id.playVoiceLayout)
    public LinearLayout playVoiceLayout;
    @BindView(R.id.duration)
    public TextView duration;
    @BindView(R.id.videoLayout)
    public RelativeLayout videoLayout;
    @BindView(R.id.video_image)
    public ImageView video_image;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.tv_close)
    TextView tv_close;
    @BindView(R.id.iv_bottle_voice)
    public ImageView iv_bottle_voice;
    private View.OnClickListener deleteListener;
    private View.OnClickListener closeListener;


    public BottleDetailDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(MyApplication.getInstance().getApplicationContext(), R.layout.dialog_bottledetail, null);
        // Binding must come first, or tv_delete and tv_close are still null on the next lines.
        ButterKnife.bind(this, inflate);
        setCanceledOnTouchOutside(false);
        // If no listener was set, the view gets null and has no click handler.
        tv_delete.setOnClickListener(deleteListener);
        tv_close.setOnClickListener(closeListener);
        return inflate;
    }

    /**
     * A null argument is ignored and keeps any earlier listener. The returned dialog lets calls be
     * chained, as setDelete(..).setClose(..).
     */
    public BottleDetailDialog setDelete(View.OnClickListener deleteListener) {
        if (deleteListener != null) {
            this.deleteListener = deleteListener;
        }
        return this;
    }

    public BottleDetailDialog setClose(View.OnClickListener closeListener) {
        if (closeListener != null){
            this.closeListener=closeListener;
        }
        return this;
    }
}

/*
 * Shows a scan count as HTML text with a stop button. Pressing the button notifies an optional
 * close listener and then dismisses the dialog. The views are bound only in onCreate, so the
 * setters that touch them depend on the dialog having been created.
 */
package com.dratelor.doushu.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratelor.doushu.R;

public class MusicNumDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.tv_num_music)
    TextView tvNumMusic;
    @BindView(R.id.tv_stop_scan)
    TextView tvStopScan;
    private OnCloseListener listener;

    public MusicNumDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setTvNumMusic(String text) {
        // Before onCreate has bound the views the field is null, so text set earlier is dropped
        // rather than kept for later.
        if (tvNumMusic != null)
            tvNumMusic.setText(Html.fromHtml(text));
    }

    @Override
    public void onClick(View v) {
        // Only the stop button is wired to this handler; the listener runs before dismiss, so it
        // is called while the dialog is still showing.
        if (v.getId() == R.id.tv_stop_scan) {
            if (listener != null) {
                listener.onClick(this);
            }
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_scanning_music);
        // Must follow setContentView, since binding looks up the ids in the window's content
        // views.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);

        tvStopScan.setOnClickListener(this);
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog);
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.listener = listener;
    }
}

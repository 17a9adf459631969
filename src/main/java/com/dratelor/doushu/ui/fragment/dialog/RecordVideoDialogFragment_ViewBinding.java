/*
 * Connects RecordVideoDialogFragment to its inflated layout. The constructor finds four views,
 * assigns them to the fragment's fields, and routes clicks on three of them to onViewClicked.
 * ButterKnife.bind in the fragment creates this object and returns it as the Unbinder, and unbind
 * undoes every assignment and listener.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.gsyvideoplayer.video.LandLayoutVideo;

public class RecordVideoDialogFragment_ViewBinding implements Unbinder {
    private RecordVideoDialogFragment target;

    private View viewSavelocation;
    private View viewPulish;
    private View viewCancle;

    public RecordVideoDialogFragment_ViewBinding(final RecordVideoDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_savelocation, "field 'tvSavelocation' and method 'onViewClicked'");
        target.tvSavelocation = Utils.castView(view, R.id.tv_savelocation, "field 'tvSavelocation'", TextView.class);
        // Kept so that unbind can detach the listener later.
        viewSavelocation = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so one burst of taps cannot, for
        // example, launch PublishActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pulish, "field 'tvPulish' and method 'onViewClicked'");
        target.tvPulish = Utils.castView(view, R.id.tv_pulish, "field 'tvPulish'", TextView.class);
        viewPulish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The player view receives no click listener; it is only assigned.
        target.landRecordVideo = Utils.findRequiredViewAsType(source, R.id.land_record_video, "field 'landRecordVideo'", LandLayoutVideo.class);
        view = Utils.findRequiredView(source,R.id.iv_cancle,"field 'iv_cancle' and method 'onViewClicked'");
        target.iv_cancle = Utils.castView(view,R.id.iv_cancle,"field 'iv_cancle'",ImageView.class);
        viewCancle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RecordVideoDialogFragment target = this.target;
        // A second unbind throws. Setting target to null first is what makes a repeat call
        // detectable.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvSavelocation = null;
        target.tvPulish = null;
        target.landRecordVideo = null;
        target.iv_cancle = null;

        // Detaching the listeners drops their references to the fragment held through target.
        viewSavelocation.setOnClickListener(null);
        viewSavelocation = null;
        viewPulish.setOnClickListener(null);
        viewPulish = null;
        viewCancle.setOnClickListener(null);
        viewCancle = null;
    }
}

/*
 * ButterKnife binding for the topic picker. It fills the list and refresh-layout fields from the
 * view tree and wires the cancel, finish and no-topic views to onViewClicked through debounced
 * click listeners. unbind clears those fields and detaches the three listeners, and it throws if
 * called a second time.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Function:话题
 */
public class TopicActivity_ViewBinding implements Unbinder {
    private TopicActivity target;

    /**
     * Views holding a click listener are kept here so that unbind can remove it.
     */
    private View view7f090b90;
    private View view7f090bad;
    private View view7f090bdc;

    /**
     * Searches the window's decor view, so ids anywhere in the activity window are found.
     */
    public TopicActivity_ViewBinding(TopicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TopicActivity_ViewBinding(TopicActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the string names the field in that error.
        target.rlvTopicList = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rlvTopicList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // These three views get only a listener and set no activity field.
        view = Utils.findRequiredView(source, R.id.text_cancel, "method 'onViewClicked'");
        this.view7f090b90 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.text_finish, "method 'onViewClicked'");
        this.view7f090bad = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.text_notTopic, "method 'onViewClicked'");
        this.view7f090bdc = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TopicActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind throw.
        this.target = null;

        target.rlvTopicList = null;
        target.refreshLayout = null;

        // Detaching the listeners drops their captured reference to the activity.
        this.view7f090b90.setOnClickListener(null);
        this.view7f090b90 = null;

        this.view7f090bad.setOnClickListener(null);
        this.view7f090bad = null;

        this.view7f090bdc.setOnClickListener(null);
        this.view7f090bdc = null;

    }
}

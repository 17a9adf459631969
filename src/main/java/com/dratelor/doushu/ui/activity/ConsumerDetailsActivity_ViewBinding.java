/*
 * Binds ConsumerDetailsActivity's list and refresh layout from its window. It throws
 * IllegalStateException naming the field if either id is missing or of another type. There are no
 * click handlers, so unbind only nulls the two fields, and it throws if called twice.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConsumerDetailsActivity_ViewBinding implements Unbinder {
    private ConsumerDetailsActivity target;

    /**
     * Searches from the decor view, so both ids may sit anywhere in the activity window.
     */
    public ConsumerDetailsActivity_ViewBinding(ConsumerDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ConsumerDetailsActivity_ViewBinding(ConsumerDetailsActivity target, View source) {
        this.target = target;

        target.recyclerViewConsumer = Utils.findRequiredViewAsType(source, R.id.recyclerView_consumer, "field 'recyclerViewConsumer'", RecyclerView.class);
        target.refreshLayoutConsumer = Utils.findRequiredViewAsType(source, R.id.refreshLayout_consumer, "field 'refreshLayoutConsumer'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ConsumerDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewConsumer = null;
        target.refreshLayoutConsumer = null;
    }
}

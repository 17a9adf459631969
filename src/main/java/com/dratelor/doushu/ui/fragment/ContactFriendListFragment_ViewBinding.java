/*
 * Fills ContactFriendListFragment's smartRefreshLayout and recyclerView from the inflated view,
 * and findRequiredViewAsType throws if either id is absent or of another type. unbind nulls both
 * fields and works once; a second call throws IllegalStateException.
 */
package com.dratelor.doushu.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ContactFriendListFragment_ViewBinding implements Unbinder {
    private ContactFriendListFragment target;

    @UiThread
    public ContactFriendListFragment_ViewBinding(ContactFriendListFragment target, View source) {
        this.target = target;

        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ContactFriendListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any repeat unbind hit the guard above.
        this.target = null;

        target.smartRefreshLayout = null;
        target.recyclerView = null;
    }
}

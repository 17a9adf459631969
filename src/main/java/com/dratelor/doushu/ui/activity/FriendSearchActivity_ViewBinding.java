/*
 * Finds the toolbar, search field, result list and refresh layout of FriendSearchActivity in its
 * layout by id, assigns them to the activity's fields, and sets them to null in unbind.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.widget.ClearEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FriendSearchActivity_ViewBinding implements Unbinder {
    private FriendSearchActivity target;

    public FriendSearchActivity_ViewBinding(FriendSearchActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public FriendSearchActivity_ViewBinding(FriendSearchActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, naming the quoted
        // field in the message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
        target.rlvSearchFriend = Utils.findRequiredViewAsType(source, R.id.rlv_searchFriend, "field 'rlvSearchFriend'", RecyclerView.class);
        target.srlSearchFriend = Utils.findRequiredViewAsType(source, R.id.srl_searchFriend, "field 'srlSearchFriend'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        FriendSearchActivity target = this.target;
        // Unbinding twice throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's callbacks that can run after unbind, such as the search onError, check
        // srlSearchFriend and loadService for null before using them.
        target.toolbar = null;
        target.etSearch = null;
        target.rlvSearchFriend = null;
        target.srlSearchFriend = null;
    }
}

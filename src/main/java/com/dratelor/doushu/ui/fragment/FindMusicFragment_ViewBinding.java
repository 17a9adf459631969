/*
 * Looks up the discovery RecyclerView and its SmartRefreshLayout in the inflated view and stores
 * them in the fragment's fields. The lookup throws if either id is missing or has the wrong view
 * type. unbind clears both fields and may run only once.
 */
package com.dratelor.doushu.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FindMusicFragment_ViewBinding implements Unbinder {
    private FindMusicFragment target;

    public FindMusicFragment_ViewBinding(FindMusicFragment target, View source) {
        this.target = target;

        target.rlvDiscoverMusic = Utils.findRequiredViewAsType(source, R.id.rlv_discover_music, "field 'rlvDiscoverMusic'", RecyclerView.class);
        target.refreshDiscoverMusic = Utils.findRequiredViewAsType(source, R.id.refresh_discover_music, "field 'refreshDiscoverMusic'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        FindMusicFragment target = this.target;
        // Calling unbind a second time throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlvDiscoverMusic = null;
        target.refreshDiscoverMusic = null;
    }
}

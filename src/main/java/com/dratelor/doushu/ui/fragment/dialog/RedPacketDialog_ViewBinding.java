/*
 * Assigns the dialog's RecyclerView and exit ImageView from the inflated layout and sets both back
 * to null on unbind. No click listeners are attached here, because RedPacketDialog sets its own in
 * initListener.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class RedPacketDialog_ViewBinding implements Unbinder {
    private RedPacketDialog target;

    public RedPacketDialog_ViewBinding(RedPacketDialog target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mIvExit = Utils.findRequiredViewAsType(source, R.id.iv_exit, "field 'mIvExit'", ImageView.class);
    }

    @Override
    public void unbind() {
        RedPacketDialog target = this.target;
        // A repeated unbind throws instead of clearing fields a second time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.mIvExit = null;
    }
}

/*
 * Connects a recharge row's two text views to its holder fields and later releases them;
 * construction must come before unbind, and unbind may run only once.
 */
package com.dratelor.doushu.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class ShortcutRechargeAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ShortcutRechargeAdapter.ViewHolder target;

    public ShortcutRechargeAdapter$ViewHolder_ViewBinding(ShortcutRechargeAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row or the view found is not a
        // TextView.
        target.tvGetGold = Utils.findRequiredViewAsType(source, R.id.tv_getGold, "field 'tvGetGold'", TextView.class);
        target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_payMoney, "field 'tvPayMoney'", TextView.class);
    }

    @Override
    public void unbind() {
        ShortcutRechargeAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGetGold = null;
        target.tvPayMoney = null;
    }
}

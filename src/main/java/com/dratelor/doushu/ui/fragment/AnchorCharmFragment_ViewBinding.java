/*
 * Butter Knife binder that fills the fragment's tab layout and pager fields from the given root
 * view and nulls them again in unbind. A second unbind call throws IllegalStateException because
 * the target is already cleared.
 */
package com.dratelor.doushu.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.flyco.tablayout.SegmentTabLayout;

public class AnchorCharmFragment_ViewBinding implements Unbinder {
    private AnchorCharmFragment target;

    public AnchorCharmFragment_ViewBinding(AnchorCharmFragment target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the id is missing or the view has a different type.
        target.stlCrunchies = Utils.findRequiredViewAsType(source, R.id.stl_crunchies, "field 'stlCrunchies'", SegmentTabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    }

    @Override
    public void unbind() {
        AnchorCharmFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stlCrunchies = null;
        target.vp = null;
    }
}

/*
 * Binds the wish-list dialog's views into its fields and routes clicks on three of them to the
 * fragment's OnClick. The constructor looks up each view by id in the source view and must run on
 * the UI thread. unbind reverses this by nulling the fragment's fields and detaching the
 * listeners, and it may be called only once.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class WishListDialogFragment_ViewBinding implements Unbinder {
    private WishListDialogFragment target;

    /**
     * Kept so unbind can detach the click listener from the same view it was set on, after the
     * fragment's own field has been cleared.
     */
    private View tvUseLastwishView;
    private View llAddWishView;
    private View tvCreatWishView;

    @UiThread
    public WishListDialogFragment_ViewBinding(final WishListDialogFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks this id, and the error message includes this description
        // string, so a missing view fails at bind time rather than on the first click.
        view = Utils.findRequiredView(source, R.id.tv_useLastwish, "field 'tv_useLastwish' and method 'OnClick'");
        target.tv_useLastwish = Utils.castView(view, R.id.tv_useLastwish, "field 'tv_useLastwish'", TextView.class);
        tvUseLastwishView = view;
        // Clicks are debounced, so a rapid repeat tap does not reach OnClick twice; all three
        // clickable views share this handler, which must tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_add_wish, "field 'll_add_wish' and method 'OnClick'");
        target.ll_add_wish = Utils.castView(view, R.id.ll_add_wish, "field 'll_add_wish'", LinearLayout.class);
        llAddWishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_creat_wish, "field 'tv_creat_wish' and method 'OnClick'");
        target.tv_creat_wish = Utils.castView(view, R.id.tv_creat_wish, "field 'tv_creat_wish'", TextView.class);
        tvCreatWishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WishListDialogFragment target = this.target;
        // A second unbind fails fast because target is cleared before anything else.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_useLastwish = null;
        target.mRecyclerView = null;
        target.ll_add_wish = null;
        target.tv_creat_wish = null;

        tvUseLastwishView.setOnClickListener(null);
        tvUseLastwishView = null;
        llAddWishView.setOnClickListener(null);
        llAddWishView = null;
        tvCreatWishView.setOnClickListener(null);
        tvCreatWishView = null;
    }
}

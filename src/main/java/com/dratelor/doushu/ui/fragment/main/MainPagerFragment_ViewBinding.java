/*
 * Binds MainPagerFragment's title views, search icon and pager into its fields, and forwards
 * clicks on the two titles and the icon to the fragment's onClick. unbind may be called once; it
 * nulls those fields and removes the three listeners so the views no longer reach the fragment.
 */
package com.dratelor.doushu.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class MainPagerFragment_ViewBinding implements Unbinder {
    private MainPagerFragment target;

    /**
     * These references are kept only so unbind can remove the listeners from the same views.
     */
    private View tvFollowView;
    private View tvRecommendView;
    private View ivSearchView;

    @UiThread
    public MainPagerFragment_ViewBinding(final MainPagerFragment target, View source) {
        this.target = target;

        View view;
        // A missing id throws at bind time, and this description appears in the error message.
        view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onClick'");
        target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
        tvFollowView = view;
        // The listener is debounced, so a quick double tap on a title does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recommend, "field 'tvRecommend' and method 'onClick'");
        target.tvRecommend = Utils.castView(view, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
        tvRecommendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        ivSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The pager has no click binding; only its field is set.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainPagerFragment target = this.target;
        // Clearing target first makes any later unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFollow = null;
        target.tvRecommend = null;
        target.ivSearch = null;
        target.mViewPager = null;

        tvFollowView.setOnClickListener(null);
        tvFollowView = null;
        tvRecommendView.setOnClickListener(null);
        tvRecommendView = null;
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
    }
}

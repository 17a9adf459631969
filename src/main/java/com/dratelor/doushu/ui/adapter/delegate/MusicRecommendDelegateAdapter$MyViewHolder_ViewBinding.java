/*
 * Connects the recommend row holder's ViewPager field to the view with id
 * recommend_music_viewpager in the inflated row, and clears it again on unbind, following
 * ButterKnife's Unbinder contract.
 */
package com.dratelor.doushu.ui.adapter.delegate;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class MusicRecommendDelegateAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private MusicRecommendDelegateAdapter.MyViewHolder target;

    public MusicRecommendDelegateAdapter$MyViewHolder_ViewBinding(MusicRecommendDelegateAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.recommend_music_viewpager, "field 'mViewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MusicRecommendDelegateAdapter.MyViewHolder target = this.target;
        // A second unbind finds target already null and throws, so unbind may run only once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewpager = null;
    }
}

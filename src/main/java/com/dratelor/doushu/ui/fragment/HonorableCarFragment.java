/*
 * Shows the fragment_honorable_car layout through BaseFragment with an empty initView, so it adds
 * no views, data or listeners of its own.
 */
package com.dratelor.doushu.ui.fragment;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseFragment;

public class HonorableCarFragment extends BaseFragment {

    public static HonorableCarFragment newInstance() {
        return new HonorableCarFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_honorable_car;
    }

    @Override
    protected void initView() {


    }
}

/*
 * Fragment that only returns its layout id, fragment_homepage_dress_up, to BaseFragment. initView
 * sets nothing up, so the screen has no behavior of its own.
 */
package com.dratelor.doushu.ui.fragment;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseFragment;

public class HomepageDressUpFragment extends BaseFragment {

    public HomepageDressUpFragment() {
    }

    public static HomepageDressUpFragment newInstance() {
        return new HomepageDressUpFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage_dress_up;
    }

    @Override
    protected void initView() {


    }

}

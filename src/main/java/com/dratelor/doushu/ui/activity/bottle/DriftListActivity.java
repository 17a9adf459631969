package com.dratelor.doushu.ui.activity.bottle;

import androidx.fragment.app.Fragment;

import com.dratelor.doushu.R;
import com.dratelor.doushu.ui.activity.BaseTabPagerActivity;
import com.dratelor.doushu.ui.fragment.bottle.AddBottleFragment;
import com.dratelor.doushu.ui.fragment.bottle.PickBottleFragment;

/**
 * 我的瓶子: the bottles the user picked up and the bottles the user threw, one tab each.
 */
public class DriftListActivity extends BaseTabPagerActivity {

    @Override
    protected int getInflaterLayout() {
        return R.layout.screens_activity_drift_list;
    }

    @Override
    protected String getScreenTitle() {
        return "我的瓶子";
    }

    @Override
    protected String[] getTabTitles() {
        return new String[]{"捞到的瓶子", "扔出的瓶子"};
    }

    @Override
    public Fragment getFragment(int position) {
        return position == 0 ? PickBottleFragment.newInstance() : AddBottleFragment.newInstance();
    }
}

/*
 * Fragment that only supplies its publish layout; its view setup and event hooks are left empty.
 */
package com.dratelor.doushu.ui.fragment;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseFragment;

public class PublishFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publish;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {

    }
}

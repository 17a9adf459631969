/*
 * Shows a list of strings in the headwear row layout; convert binds nothing, so every row appears
 * exactly as inflated.
 */
package com.dratelor.doushu.ui.adapter;

import com.dratelor.doushu.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MainHeadwearAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public MainHeadwearAdapter(List<String> list) {
        super(R.layout.adapter_mainheadwear,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}

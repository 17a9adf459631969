/*
 * Binds a list of strings to the headwear layout without displaying them; each row only registers
 * its root layout for the adapter's child-click callback.
 */
package com.dratelor.doushu.ui.adapter;

import com.dratelor.doushu.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HeadwearAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public HeadwearAdapter(List<String> data) {
        super(R.layout.adapter_headwear, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.addOnClickListener(R.id.rootLayout);
    }
}

/*
 * Adapter over plain strings that inflates the select-friend row layout.
 */
package com.dratelor.doushu.ui.adapter;

import com.dratelor.doushu.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DressUpSelectFriendAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DressUpSelectFriendAdapter(List<String> data) {
        super(R.layout.adapter_dressupselectfriend, data);
    }

    /**
     * Binds nothing, so each row shows the layout exactly as inflated, whatever the string holds.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}

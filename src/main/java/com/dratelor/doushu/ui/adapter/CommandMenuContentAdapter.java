/*
 * Shows each command's text as one row of the adapter_command_content layout, through
 * BaseQuickAdapter's convert callback.
 */
package com.dratelor.doushu.ui.adapter;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.CommandListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommandMenuContentAdapter extends BaseQuickAdapter<CommandListBean.DataBean, BaseViewHolder> {

    public CommandMenuContentAdapter(List<CommandListBean.DataBean> data) {
        super(R.layout.adapter_command_content, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommandListBean.DataBean item) {
        helper.setText(R.id.text_content, item.getCommand());
    }
}

/*
 * Lists command menu names and marks at most one row as selected by its adapter position.
 */
package com.dratelor.doushu.ui.adapter;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.CommandMenuBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommandMenuAdapter extends BaseQuickAdapter<CommandMenuBean.DataBean, BaseViewHolder> {

    /**
     * -1 matches no row, because adapter positions start at 0.
     */
    private int selectedPosition = -1;

    public CommandMenuAdapter(List<CommandMenuBean.DataBean> data) {
        super(R.layout.adapter_command_menu, data);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh lets every bound row recompute its selected state, including the one that
        // was selected before.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CommandMenuBean.DataBean item) {
        helper.setText(R.id.text_menu, item.getName());
        // Comparing against the holder's adapter position sets or clears the selection on every
        // bind, so recycled views never keep a stale state.
        if(selectedPosition==helper.getAdapterPosition()){
            helper.itemView.setSelected(true);
        }else {
            helper.itemView.setSelected(false);
        }
    }
}

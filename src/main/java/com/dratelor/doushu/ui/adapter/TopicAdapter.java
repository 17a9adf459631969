/*
 * Shows topics with a rounded icon, title, participant count and description, and a selection mark
 * per row. setSelection flips the selection on a topic, redraws only that row and returns the new
 * state, so the caller can track how many topics are chosen.
 */
package com.dratelor.doushu.ui.adapter;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.bean.TopicBean;
import com.dratelor.doushu.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 主题的适配器
 */
public class TopicAdapter extends BaseQuickAdapter<TopicBean, BaseViewHolder> {

    /**
     * The same list handed to the superclass, so toggling a bean here changes the rows being
     * displayed.
     */
    private List<TopicBean> data;

    public TopicAdapter(List<TopicBean> data) {
        super(R.layout.layout_topic_item, data);
        this.data = data;
    }

    //返回是否选中
    public boolean setSelection(int position){
        // Example: a topic that is not selected at position 2 becomes selected, row 2 is rebound
        // and true is returned; a second call flips it back and returns false.
        TopicBean topicBean = data.get(position);
        boolean isSelected = topicBean.isSelected();
        topicBean.setSelected(!isSelected);
        notifyItemChanged(position);
        return topicBean.isSelected();
    }

    @Override
    protected void convert(BaseViewHolder holder, TopicBean item) {
        GlideUtil.getInstance().loadRound(holder.itemView.getContext(),item.getIcon(),holder.getView(R.id.iv_topic));
        holder.setText(R.id.text_topicName, item.getTitle())
        .setText(R.id.text_joinNum, item.getParticipate_num() + "参与")
        .setText(R.id.text_desc, item.getDescr());
        // Unselected rows use INVISIBLE rather than GONE, so the mark keeps its space and the text
        // does not shift when it is toggled.
        holder.setVisible(R.id.iv_select,item.isSelected());
    }
}

/*
 * Shows the top rows of the message screen as one section of a vlayout DelegateAdapter, with one
 * row per MessageResponse in the list given to the constructor. The caller supplies the
 * LayoutHelper that places this section. A click listener may be set at any time, because rows
 * read the field only when clicked. Each bound row loads a round icon and shows the unread count,
 * title, summary and last send time. The list is held by reference, so later changes to it show
 * only after the caller notifies the adapter.
 */
package com.dratelor.doushu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.MessageResponse;
import com.dratelor.doushu.listener.TOnItemClickListener;
import com.dratelor.doushu.ui.adapter.holder.MainViewHolder;
import com.dratelor.doushu.utils.GlideUtil;
import com.blankj.utilcode.util.SizeUtils;

import java.util.List;

/**
 * "消息"顶部
 */
public class MessageTopContentAdapter extends DelegateAdapter.Adapter<MainViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private List<MessageResponse> list;


    public void setOnItemClickListener(TOnItemClickListener<MessageResponse> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private TOnItemClickListener<MessageResponse> onItemClickListener;

    public MessageTopContentAdapter(Context mContext, LayoutHelper mLayoutHelper, List<MessageResponse> dataList) {
        this.mContext = mContext;
        this.mLayoutHelper = mLayoutHelper;
        this.list = dataList;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout root's own size parameters, which is why
        // onBindViewHolder sets the row's LayoutParams itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_message_top_item, null);
        return new MessageTopContentAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        // Only holders made by onCreateViewHolder are filled, and any other MainViewHolder is left
        // as it is.
        if (holder instanceof MessageTopContentAdapter.ViewHolder) {
            MessageTopContentAdapter.ViewHolder viewHolder = (MessageTopContentAdapter.ViewHolder) holder;
            MessageResponse messageResponse = list.get(position);
            GlideUtil.getInstance().loadRound(mContext, messageResponse.getIcon(), viewHolder.msgIcon);
            // A zero count shows an empty label instead of "0", while a count of 5 shows "5".
            if (messageResponse.getUnread() == 0) {
                viewHolder.tvUnread.setText("");
            } else {
                viewHolder.tvUnread.setText("" + messageResponse.getUnread());
            }
            viewHolder.textTitle.setText(messageResponse.getTitle());
            viewHolder.textDesc.setText(messageResponse.getSummary());
            viewHolder.tvTime.setText(messageResponse.getLast_send_time());
            // The listener field is read at click time, so clicks do nothing while it is null, and
            // a listener set after binding still receives them.
            viewHolder.itemView.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(view, messageResponse);
                }
            });

            // Forces every row to full width and 68dp height, converted to pixels for the screen
            // density.
            viewHolder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(68)));


        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the section shows no rows.
        return list == null ? 0 : list.size();
    }

    public MessageResponse getItem(int position) {
        // Returns null only when the list is null, and an out-of-range position still throws from
        // List.get.
        return list != null ? list.get(position) : null;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 3, so all rows of this section share one view type.
        return 3;
    }

    /**
     * Row holder whose annotated fields ButterKnife.bind fills from the row view when the holder
     * is built.
     */
    class ViewHolder extends MainViewHolder {

        @BindView(R.id.msg_icon)
        ImageView msgIcon;
        @BindView(R.id.tv_unread)
        TextView tvUnread;
        @BindView(R.id.text_title)
        TextView textTitle;
        @BindView(R.id.text_desc)
        TextView textDesc;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

}

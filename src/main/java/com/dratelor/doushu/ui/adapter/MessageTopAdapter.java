/*
 * Shows message categories as rows in a vlayout delegate layout, each with an icon, a name and an
 * unread count. The list is kept as the same reference that was passed in. Each bind reads the
 * item at its position, wires a row click that passes that item to an optional listener, and
 * forces full-width rows. Views reach the holder through the inner holder's ButterKnife binding.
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

import java.util.List;

public class MessageTopAdapter extends DelegateAdapter.Adapter<MainViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * May be null, which shows as an empty section with zero rows.
     */
    private List<MessageResponse> list;

    private TOnItemClickListener<MessageResponse> onItemClickListener;

    public void setOnItemClickListener(TOnItemClickListener<MessageResponse> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MessageTopAdapter(Context context, LayoutHelper layoutHelper, List<MessageResponse> list) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        this.list = list;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_message_top, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        // Only holders created by this adapter pass this check; any other holder is left
        // untouched.
        if (holder instanceof ViewHolder) {
            ViewHolder h = (ViewHolder) holder;
            MessageResponse info = list.get(position);
            GlideUtil.getInstance().loadSquareDefaultCorner(mContext, info.getIcon(), h.ivCover);
            // Zero unread shows blank text instead of "0"; 3 shows "3".
            if (info.getUnread() == 0) {
                h.tvUnread.setText("");
            } else {
                h.tvUnread.setText(info.getUnread() + "");
            }
            h.tvName.setText(info.getTitle());

            // The listener is read at click time, so one set after binding still receives clicks.
            holder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(v, info);
                }
            });

            // The row was inflated without a parent, so its width and height are set here.
            holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Type 1 keeps these rows apart from the spacer adapter's type 2 when holders are recycled.
     */
    public int getItemViewType(int position) {
        return 1;
    }

    class ViewHolder extends MainViewHolder {
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_unread)
        TextView tvUnread;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding fills the three annotated fields by id and fails if any of them is missing
            // from the row layout.
            ButterKnife.bind(this, itemView);
        }
    }
}

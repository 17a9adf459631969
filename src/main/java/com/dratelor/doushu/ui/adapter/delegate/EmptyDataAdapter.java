/*
 * Draws a single-row vlayout section that shows an empty, network-error or data-error placeholder,
 * or collapses to zero height. setDisplayType picks the variant, marks the row shown and rebinds.
 * onBindViewHolder then sets the image and text to match. Tapping the shown row calls the refresh
 * listener.
 */
package com.dratelor.doushu.ui.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.dratelor.doushu.R;
import com.dratelor.doushu.utils.GlideUtil;

public class EmptyDataAdapter extends DelegateAdapter.Adapter<EmptyDataAdapter.ViewHolder> {
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * Returned as the view type for the row; fixed by the constructor.
     */
    private int type;
    private onRefreshListener onRefreshListener;
    /**
     * Decides at bind time whether the row is shown or collapsed; setIsEmty does not notify, so a
     * change appears only on the next bind.
     */
    boolean isemty=false;
    /**
     * Holds the most recently created holder.
     */
    ViewHolder holder;
    /**
     * Compared against the literal values 1 and 2 in onBindViewHolder, which match the
     * network-error and data-error constants; any other value shows the empty state.
     */
    public int currentType=0;
    public static final int ITEM_TYPE_EMPTY = 0;
    public static final int ITEM_TYPE_NETWORK_ERROR = 1;
    public static final int ITEM_TYPE_DATA_ERROR = 2;


    public EmptyDataAdapter(Context context, LayoutHelper layoutHelper, int ty) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        this.type=ty;
    }

    public void setOnRefreshListener(EmptyDataAdapter.onRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setIsEmty(boolean isemty) {
        this.isemty = isemty;
    }

    /**
     * Setting a display type always makes the row visible. For example,
     * setDisplayType(ITEM_TYPE_NETWORK_ERROR) rebinds with the network-error image and text.
     */
    public void setDisplayType(int displayType){
         currentType=displayType;
         isemty=true;
         notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        holder= new ViewHolder(LayoutInflater.from(mContext).inflate(
                R.layout.empty_view, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (isemty){
            // Full-width, wrap-content params replace the zero-height params a hidden bind may
            // have left on this view.
            holder.itemView.setLayoutParams( new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT));
            holder.itemView.setVisibility(View.VISIBLE);
            // The listener field is read at click time, so a listener set after binding still
            // receives taps.
            holder.itemView.setOnClickListener(view -> {
                if (onRefreshListener!=null){
                    onRefreshListener.onRefresh();
                }
            });
            // Variants 1 and 2 use their own text; every other value, including the default 0,
            // falls to the empty-state text.
            if (currentType==1){
                holder.iv_bg.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_network_error));
                holder.tv_error_info.setText(mContext.getString(R.string.network_error));
            }else if (currentType==2){
                holder.iv_bg.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_data_error));
                holder.tv_error_info.setText(mContext.getString(R.string.data_error));
            }else {
                holder.iv_bg.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_data_error));
                GlideUtil.getInstance().loadNativeResource(mContext,R.mipmap.ic_data_error,holder.iv_bg);
                holder.tv_error_info.setText(mContext.getString(R.string.empty));
            }

        }else{
            // Hiding uses GONE plus zero height, so the section takes no space while getItemCount
            // still reports one row.
            holder.itemView.setVisibility(View.GONE);
            holder.itemView.setLayoutParams( new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,0));
        }

    }

    @Override
    public int getItemViewType(int position) {
        return type;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout empty_ll;
        public ImageView iv_bg;
        public TextView tv_error_info;

        public ViewHolder(View itemView) {
            super(itemView);
            empty_ll = itemView.findViewById(R.id.empty_ll);
            iv_bg = itemView.findViewById(R.id.iv_bg);
            tv_error_info = itemView.findViewById(R.id.tv_error_info);
        }
    }

    @Override
    public int getItemCount() {
        // Always one row; whether it shows is decided in onBindViewHolder, not by the count.
        return 1;
    }

    public interface onRefreshListener{
        void onRefresh();
    }
}

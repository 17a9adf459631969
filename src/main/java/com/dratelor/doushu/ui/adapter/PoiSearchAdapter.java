/*
 * Lists place search results by title in a RecyclerView, showing at most six of them. One row can
 * be highlighted with setSelectIndex, which redraws the list. Row taps go to the OnChildViewClick
 * listener along with the row's current adapter position.
 */
package com.dratelor.doushu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.dratelor.doushu.R;

import java.util.List;

public class PoiSearchAdapter  extends RecyclerView.Adapter<PoiSearchAdapter.ViewHolder>{
    private Context mContext;
    private List<PoiItem> firstItems;

    /**
     * -1 means no row is highlighted, because no adapter position equals it.
     */
    private int selectIndex=-1;


    public void setSelectIndex(int selectindex){
        this.selectIndex=selectindex;
        notifyDataSetChanged();
    }

    //初始化第一次数据

    public PoiSearchAdapter(Context mContext, List<PoiItem> firstItems) {
        this.mContext = mContext;
        this.firstItems = firstItems;
    }

    @Override
    public PoiSearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with no parent, so the root's layout parameters from the XML are
        // not applied. onBindViewHolder sets them instead.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_poisearch, null);
       PoiSearchAdapter.ViewHolder holder  = new PoiSearchAdapter.ViewHolder(view);

        // The listener is attached once per holder and reads getAdapterPosition when the tap
        // happens, so it reports the position the row has now even after the list changes.
        view.setOnClickListener((v)->{
            if (childViewClick != null){
                childViewClick.itemOnclick(holder.getAdapterPosition(),v);
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(PoiSearchAdapter.ViewHolder holder, int position) {

      holder.tv_address.setText(firstItems.get(position).getTitle());

      // Both branches set the selected state so that a recycled row does not keep the highlight of
      // another position.
      if (selectIndex ==position){
          holder.tv_address.setSelected(true);
      }else{
          holder.tv_address.setSelected(false);
      }
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public int getItemCount() {
        if (firstItems == null)
            return 0;
        if (firstItems.size() == 0)
            return 0;
        // Results past the sixth are never shown, although the list is left as it is.
        return firstItems.size() <= 6 ? firstItems.size() : 6;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_address;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_address = itemView.findViewById(R.id.tv_address);
        }
    }


    PoiSearchAdapter.OnChildViewClick childViewClick;

    public interface OnChildViewClick {

        /**
         * 选择事件
         */
        void itemOnclick(int pos, View v);


    }
    public void setOnChildViewClick(PoiSearchAdapter.OnChildViewClick listener) {
        childViewClick = listener;
    }

}

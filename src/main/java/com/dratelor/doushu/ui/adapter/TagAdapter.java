/*
 * Backs a tag-style AdapterView with interest entries, showing each entry's name in a freshly
 * inflated tag view. It also reports each entry's initial selected state through
 * OnInitSelectedPosition. Data enters only through onlyAddAll, which appends, or clearAndAddAll,
 * which replaces; both end with a single notifyDataSetChanged.
 */
package com.dratelor.doushu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.bean.InterestindexBean;
import com.dratelor.doushu.widget.floating.OnInitSelectedPosition;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter extends BaseAdapter implements OnInitSelectedPosition {

    /**
     * Owned by the adapter and never replaced; it is only cleared or appended to, so the
     * references that callers pass in are not kept.
     */
    private final List<InterestindexBean> mDataList;

    private final Context mContext;

    public TagAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public InterestindexBean getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;
        // convertView is ignored and a new view is inflated on every call, and because the parent
        // is null the root's layout_ attributes from tag_item are not applied.
        view = LayoutInflater.from(mContext).inflate(R.layout.tag_item, null);
        TextView tv = view.findViewById(R.id.tv_tag);
        tv.setText(mDataList.get(position).getName());
        return view;
    }

    public void onlyAddAll(List<InterestindexBean> list) {
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void clearAndAddAll(List<InterestindexBean> list) {
        mDataList.clear();
        // Delegating after the clear means the replace triggers one refresh rather than two.
        onlyAddAll(list);
    }

    @Override
    public boolean isSelectedPosition(int position) {
        // Only the exact string "1" counts as selected; any other value means unselected, and a
        // null value throws here.
        String elected = mDataList.get(position).getSelected();
        if (elected.equals("1")) {
            return true;
        } else {
            return false;
        }

    }


}

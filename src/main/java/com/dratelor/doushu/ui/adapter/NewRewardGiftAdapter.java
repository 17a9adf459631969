/*
 * Shows one page of a shared gift list in a grid, where each adapter instance covers the slice
 * that starts at mIndex * mPagerSize. getCount, getItem, getItemId and getView all add that page
 * offset, so every position the grid sees is turned into an index in the full list. getView reuses
 * row views through a ViewHolder stored as the view's tag. It fills in the name, the price with a
 * recharge unit read from the "init" SPUtils store, an icon loaded by Glide, an optional count
 * badge and a selected background. Taps report the full-list index through OnPositionClick.
 */
package com.dratelor.doushu.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.NewGiftDialogResponse;
import com.dratelor.doushu.utils.GlideUtil;
import com.blankj.utilcode.util.SPUtils;

import java.util.Collections;
import java.util.List;

public class NewRewardGiftAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The constructor replaces this value, so the adapter works on the caller's list itself and
     * sees any later change to it.
     */
    private List<NewGiftDialogResponse.GiftBean> posts = Collections.emptyList();
    private LayoutInflater inflater;
    /**
     * Zero-based index of the page this adapter shows; mPagerSize is the number of items on a full
     * page.
     */
    private int mIndex;
    private int mPagerSize;
    private int mPosition = -1;

    public NewRewardGiftAdapter(Context context, List<NewGiftDialogResponse.GiftBean> data, int curIndex, int pageSize) {
        mContext = context;
        posts = data;
        mIndex = curIndex;
        mPagerSize = pageSize;
        inflater = LayoutInflater.from(context);
    }

    private NewRewardGiftAdapter.OnPositionClick mOnPositionClick;

    public void setOnPositionClick(NewRewardGiftAdapter.OnPositionClick onPositionClick) {
        mOnPositionClick = onPositionClick;
    }

    @Override
    public int getCount() {

        // A full page is shown while items remain beyond this page, and otherwise only the
        // remainder is shown. For example, with 10 items and a page size of 8, page 0 gives 8 and
        // page 1 gives 10 - 8 = 2.
        return posts.size() > (mIndex + 1) * mPagerSize ? mPagerSize :
                (posts.size() - mIndex * mPagerSize);
    }


    @Override
    public Object getItem(int position) {

        // Turns the page-local position into an index in the full list, for example position 1 on
        // page 1 with page size 8 gives index 9.
        return posts.get(position + mIndex * mPagerSize);
    }


    @Override
    public long getItemId(int position) {

        return position + mIndex * mPagerSize;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.new_gift_item, parent, false);
            holder = new NewRewardGiftAdapter.ViewHolder();

            holder.iv_icon = convertView.findViewById(R.id.iv_icon);
            holder.icon_name = convertView.findViewById(R.id.icon_name);
            holder.nums_tv = convertView.findViewById(R.id.nums_tv);
            holder.tv_price = convertView.findViewById(R.id.tv_price);
            holder.cons = convertView.findViewById(R.id.cons);
            convertView.setTag(holder);
        } else {

            // A recycled view already holds the ViewHolder that was attached as its tag when it
            // was first inflated.
            holder = (NewRewardGiftAdapter.ViewHolder) convertView.getTag();
        }

        // The full-list index is computed once and captured by the click lambda below, so the
        // listener reports the item this row shows now and not an older binding.
        final int pos = position + mIndex * mPagerSize;
        NewGiftDialogResponse.GiftBean bean = posts.get(pos);
        holder.icon_name.setText(bean.getName());
        holder.tv_price.setText(bean.getPrice() + SPUtils.getInstance("init").getString("app_recharge_unit"));
        GlideUtil.getInstance().loadSquareDefaultCorner(mContext,
                bean.getIcon(), holder.iv_icon);
        // A count of zero hides the badge. Any other value is shown as plain text, and the view is
        // set VISIBLE again because a recycled view may have been hidden.
        if (bean.getNum() == 0) {
            holder.nums_tv.setVisibility(View.GONE);
        } else {
            holder.nums_tv.setVisibility(View.VISIBLE);
            holder.nums_tv.setText(bean.getNum() + "");
        }
        // Both branches set a background so that a recycled row does not keep the highlight of an
        // item it showed before.
        if (posts.get(pos).isSelected()) {

            holder.cons.setBackgroundResource(R.drawable.background_effect_bg);
        } else {

            holder.cons.setBackgroundColor(Color.TRANSPARENT);
        }
        convertView.setOnClickListener(view -> {
            if (mOnPositionClick != null) {
                mOnPositionClick.click(pos);
            }
        });

        return convertView;
    }


    class ViewHolder {

        private ImageView iv_icon;
        private TextView tv_price;
        private TextView nums_tv;
        private TextView icon_name;
        private ConstraintLayout cons;
    }


    public interface OnPositionClick {

        void click(int pos);
    }
}

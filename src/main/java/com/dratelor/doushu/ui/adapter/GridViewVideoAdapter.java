/*
 * Fills a grid of gift cells from a list of gift beans, inflating item_show_gift for each new cell
 * and reusing it through a holder kept in the view's tag. The type given at construction chooses
 * between price-with-recharge-unit text and owned-count text. A non-empty badge URL shows and
 * loads the badge image. Unlike GridViewAdapter, getView here never changes the price view's
 * visibility and binds no lock icon. The list must be non-null, since the count and item lookups
 * read it directly.
 */
package com.dratelor.doushu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.bean.LiveGiftBean;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.widget.GradientTextView;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class GridViewVideoAdapter extends BaseAdapter {
    private List<LiveGiftBean> giftList;
    private Context context;
    /**
     * A value of 0 shows the price with the unit; any other value shows the count.
     */
    private int type = 0;

    public GridViewVideoAdapter(Context context, List<LiveGiftBean> giftList, int type) {
        this.giftList = giftList;
        this.context = context;
        this.type = type;
    }

    @Override
    public int getCount() {
        return giftList.size();
    }

    @Override
    public LiveGiftBean getItem(int position) {
        return giftList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A view is inflated and its children are looked up only when no recycled cell is given.
        // Later binds fetch the cached holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_show_gift, null);
            viewHolder = new ViewHolder();
            viewHolder.mGiftViewImg = convertView.findViewById(R.id.iv_show_gift_img);
            viewHolder.mGiftPrice = convertView.findViewById(R.id.tv_show_gift_price);
            viewHolder.mGiftExperience = convertView.findViewById(R.id.tv_show_gift_experience);
            viewHolder.badgeIV = convertView.findViewById(R.id.iv_show_gift_selected);
            viewHolder.mGiftName = convertView.findViewById(R.id.tv_show_gift_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        LiveGiftBean giftBean = giftList.get(position);

        GlideUtil.getInstance().loadUrlNoDefaultImg(context, giftBean.getPicture_url(), viewHolder.mGiftViewImg);
        //显示价格样式
        if (type == 0) {
            // The recharge unit is read from the "init" preferences store under app_recharge_unit
            // each time a cell is bound.
            viewHolder.mGiftPrice.setText(giftBean.getPrice() + SPUtils.getInstance("init").getString("app_recharge_unit"));
        } else {
            viewHolder.mGiftPrice.setText(giftBean.getNum() + "个");
        }
        viewHolder.mGiftName.setText(giftBean.getName());

        viewHolder.mGiftName.setGradientColor(new int[]{context.getResources().getColor(R.color.main02),
                context.getResources().getColor(R.color.main01)});

        // The badge is reset to hidden on every bind so a reused cell drops the previous gift's
        // badge. It is made visible only for a non-null, non-empty badge URL.
        viewHolder.badgeIV.setVisibility(View.GONE);
        if (giftBean.getBadge() != null && !giftBean.getBadge().equals("")){
            viewHolder.badgeIV.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(giftBean.getBadge())
                    .apply(new RequestOptions().fitCenter())
                    .into(viewHolder.badgeIV);
        }
        return convertView;
    }

    private class ViewHolder {
        public ImageView mGiftViewImg, badgeIV;
        public TextView mGiftPrice; // 礼物价格
        public TextView mGiftExperience; // 获取経验;
        public GradientTextView mGiftName;

    }
}

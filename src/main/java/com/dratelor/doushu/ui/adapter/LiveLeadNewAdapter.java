/*
 * Binds a sectioned list of lead entries, each drawn in one of two layouts by item type. Type 1
 * shows one rounded cover with an image-count badge beside the title, date and author. Type 2
 * shows the same text over a nested three-column grid, driven by a fresh inner ImageAdapter built
 * from that entry on every bind. At most three thumbnails are shown, and the last one carries the
 * total count. Tapping any thumbnail opens the entry's H5 link through JsToJumpUtil.
 */
package com.dratelor.doushu.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratelor.doushu.R;
import com.dratelor.doushu.agentWebFile.JsToJumpUtil;
import com.dratelor.doushu.entity.response.LiveNewLeadResponse;
import com.dratelor.doushu.entity.response.LiveNewLeadSection;
import com.dratelor.doushu.ui.adapter.holder.MainViewHolder;
import com.dratelor.doushu.utils.GlideUtil;
import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.baselibrary.widget.GridSpacingItemDecoration;

import java.util.List;

public class LiveLeadNewAdapter extends BaseSectionMultiItemQuickAdapter<LiveNewLeadSection, BaseViewHolder> {

    /**
     * Registers view types 1 and 2. convert switches on these numbers, so the two must stay in
     * step.
     */
    public LiveLeadNewAdapter(int layoutResId, List<LiveNewLeadSection> data) {
        super(layoutResId, data);
        //单图
        addItemType(1, R.layout.adapter_livenewlead_single);
        //多图
        addItemType(2, R.layout.adapter_livenewlead_more);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, LiveNewLeadSection item) {

    }

    @Override
    protected void convert(BaseViewHolder helper, LiveNewLeadSection item) {

        LiveNewLeadResponse liveNewLeadResponse = item.getLiveNewLeadResponse();
        switch (helper.getItemViewType()) {
            case 1:
                ImageView iv_cover = helper.getView(R.id.iv_cover);
                List<String> imageList = liveNewLeadResponse.getImageList();
                // A null or empty list takes the else branch, so rows without images never index
                // get(0).
                if (imageList != null && imageList.size() > 0) {
                    // In this adapter library, setGone(id, true) makes the view visible and false
                    // hides it. The badge text is the total count, for example imageCount 5 gives
                    // "5图", not the list size.
                    helper.setGone(R.id.tv_imgnums, true)
                            .setText(R.id.tv_imgnums, liveNewLeadResponse.getImageCount() + "图");
                    GlideUtil.getInstance().loadRectangleWHCustomCorner(mContext, liveNewLeadResponse.getImageList().get(0), iv_cover, 4);
                } else {
                    helper.setGone(R.id.tv_imgnums, false);
                    // Clearing the drawable stops a recycled row from keeping the cover of an
                    // earlier entry.
                    iv_cover.setImageDrawable(null);
                }

                helper.setText(R.id.tv_title, liveNewLeadResponse.getTitle())
                        .setText(R.id.tv_date, liveNewLeadResponse.getRelease_time())
                        .setText(R.id.tv_author, liveNewLeadResponse.getAuthor());
                break;
            case 2:
                helper.setText(R.id.tv_title, liveNewLeadResponse.getTitle())
                        .setText(R.id.tv_date, liveNewLeadResponse.getRelease_time())
                        .setText(R.id.tv_author, liveNewLeadResponse.getAuthor());

                RecyclerView recyclerview = helper.getView(R.id.recyclerview);
                // A new three-column manager is set on every bind, including when the nested
                // RecyclerView is recycled.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
                recyclerview.setLayoutManager(gridLayoutManager);
                //设置间距
                if (recyclerview.getItemDecorationCount() == 0) {
                    recyclerview.addItemDecoration(new GridSpacingItemDecoration(8, mContext.getResources().getColor(R.color.background_pager_color)));
                }
                //设置适配器
                ImageAdapter imageAdapter = new ImageAdapter(liveNewLeadResponse);
                recyclerview.setAdapter(imageAdapter);


                break;


        }

    }


    /**
     * This is an inner (non-static) class, so its holders can reach the outer adapter's mContext.
     */
    class ImageAdapter extends RecyclerView.Adapter {

        private String h5Url;
        private int imageCount;
        private List<String> mList;

        public ImageAdapter(LiveNewLeadResponse liveNewLeadResponse) {
            this.mList = liveNewLeadResponse.getImageList();
            this.h5Url = liveNewLeadResponse.getH5_url();
            this.imageCount = liveNewLeadResponse.getImageCount();
            // Caps the grid at three cells. For example, 7 images leave positions 0 to 2, while
            // imageCount stays 7 for the badge. subList is a view of the response's own list.
            if (mList != null && mList.size() > 3) {
                mList = mList.subList(0, 3);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ImageHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_liveleadnew_iv_item, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ImageHolder) {
                ImageHolder imageHolder = (ImageHolder) holder;
                GlideUtil.getInstance().loadRectangleWHCustomCorner(mContext, mList.get(position), imageHolder.iv_cover, 4);
                // The badge appears only on position 2, so entries with fewer than three images
                // show no count in the grid.
                if (position == 2) {
                    imageHolder.tv_imgnums.setVisibility(View.VISIBLE);
                    imageHolder.tv_imgnums.setText(imageCount + "图");
                } else {
                    imageHolder.tv_imgnums.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public int getItemCount() {
            // A null image list gives zero cells rather than failing.
            return mList != null ? mList.size() : 0;
        }


        class ImageHolder extends MainViewHolder {

            @BindView(R.id.iv_cover)
            ImageView iv_cover;
            @BindView(R.id.tv_imgnums)
            TextView tv_imgnums;

            public ImageHolder(View itemView) {
                super(itemView);
                // Fills iv_cover and tv_imgnums through the generated ViewBinding class. It must
                // run before onBindViewHolder touches those fields.
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Every cell passes the same h5Url, taken from the adapter that created
                        // this holder, with the outer adapter's context.
                        JsToJumpUtil.getInstance().JsTo(h5Url, LiveLeadNewAdapter.this.mContext, "", false);
                    }
                });
            }


        }

    }

}

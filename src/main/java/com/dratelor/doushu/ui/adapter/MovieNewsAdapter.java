/*
 * Shows a news list in which each LiveNewLeadSection wraps a LiveNewLeadResponse and picks one of
 * three layouts: a single-cover row (type 1), a three-image row (type 2) or an error or empty
 * placeholder (type 3). convert does not use its item argument. It looks the entry up again by
 * adapter position minus the header count, then fills the views for the holder's view type.
 * Section headers stay blank because convertHead does nothing.
 */
package com.dratelor.doushu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.LiveNewLeadResponse;
import com.dratelor.doushu.entity.response.LiveNewLeadSection;
import com.dratelor.doushu.utils.GlideUtil;
import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**资讯列表
 */
public class MovieNewsAdapter extends BaseSectionMultiItemQuickAdapter<LiveNewLeadSection, BaseViewHolder> {

    /**
     * Set once in the constructor, and while it is true getItemCount reports one slot more than
     * the data, header and footer rows.
     */
    boolean mNextLoadEnable ;

    public MovieNewsAdapter( int layoutResId, List<LiveNewLeadSection> data,
                            boolean nextLoadEnable) {
        // The layout id passed to super is used for section header rows, and the three item
        // layouts are registered below by type.
        super(layoutResId, data);
        this.mNextLoadEnable = nextLoadEnable;
        addItemType(1, R.layout.adapter_livenewlead_single);
        addItemType(2, R.layout.adapter_movie_news_more);
        addItemType(3, R.layout.empty_view);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, LiveNewLeadSection item) {
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveNewLeadSection item) {
        LiveNewLeadResponse dataBean = mData.get(helper.getAdapterPosition() - getHeaderLayoutCount()).getLiveNewLeadResponse();
        switch (helper.getItemViewType()) {
            case 1:
                ImageView ivCover = helper.getView(R.id.iv_cover);
                List<String> imageList = dataBean.getImageList();
                // With images, only the first is loaded as the cover, and the label shows
                // getImageCount, so five images give "5图". Without images, the label is hidden and
                // the cover cleared so that a reused row does not keep an old picture.
                if(imageList!=null && imageList.size()>0){
                    helper.setGone(R.id.tv_imgnums,true)
                            .setText(R.id.tv_imgnums,
                            dataBean.getImageCount()+"图");

                    GlideUtil.getInstance().loadRectangleWHCustomCorner(mContext,dataBean.getImageList().get(0),
                            ivCover,4f);
                }else{
                    helper.setGone(R.id.tv_imgnums,false);
                    ivCover.setImageDrawable(null);
                }
                helper.setText(R.id.tv_title, dataBean.getTitle())
                        .setText(R.id.tv_date, dataBean.getRelease_time())
                        .setText(R.id.tv_author, dataBean.getAuthor());
                break;
            case 2:
                helper.setText(R.id.tv_title, dataBean.getTitle())
                        .setText(R.id.tv_date, dataBean.getRelease_time())
                        .setText(R.id.tv_author, dataBean.getAuthor());

                ImageView ivCoverRight = helper.getView(R.id.iv_cover_right);
                ImageView ivCoverLeft = helper.getView(R.id.iv_cover_left);
                ImageView ivCoverCenter = helper.getView(R.id.iv_cover_center);
                TextView tvImgnums = helper.getView(R.id.tv_imgnums);
                LinearLayout recyclerview = helper.getView(R.id.recyclerview);

                // The three covers are filled only when there are at least three images, and only
                // the first three are used. With fewer, the image strip is hidden and the count is
                // blanked.
                if(dataBean.getImageList().size()>=3){
                    tvImgnums.setText(dataBean.getImageCount()+"图");
                    recyclerview.setVisibility(View.VISIBLE);
                    GlideUtil.getInstance().loadRectangleWHCustomCorner(mContext, dataBean.getImageList().get(0),
                            ivCoverLeft,4f);
                    GlideUtil.getInstance().loadRectangleWHCustomCorner(mContext, dataBean.getImageList().get(1),
                            ivCoverCenter,4f);
                    GlideUtil.getInstance().loadRectangleWHCustomCorner(mContext, dataBean.getImageList().get(2),
                            ivCoverRight,4f);
                }else{
                    tvImgnums.setText("");
                    recyclerview.setVisibility(View.GONE);
                }
                break;

            case 3:
                ImageView ivBg = helper.getView(R.id.iv_bg);
                TextView tvErrorInfo = helper.getView(R.id.tv_error_info);
                // flag 1: 网络错误, 2: 数据错误, 其他: 空数据
                if (dataBean.getFlag() == 1) {
                    ivBg.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_network_error));
                    tvErrorInfo.setText(mContext.getString(R.string.network_error));
                } else if (dataBean.getFlag() == 2) {
                    ivBg.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_data_error));
                    tvErrorInfo.setText(mContext.getString(R.string.data_error));
                } else {
                    // Any other flag, such as 0, reuses the data-error picture with the empty-list
                    // text.
                    ivBg.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_data_error));
                    tvErrorInfo.setText(mContext.getString(R.string.empty));
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        int nextLoadEnableInt = mNextLoadEnable ? 1 : 0;
        // With 10 entries, one header, no footer and the extra slot enabled, this reports 10 + 1 +
        // 1 + 0 = 12.
        return mData.size() + nextLoadEnableInt + getHeaderViewsCount() + getFooterViewsCount();
    }

}

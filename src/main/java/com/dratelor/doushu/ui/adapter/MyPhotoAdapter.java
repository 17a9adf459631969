/*
 * Shows the user's album as square thumbnails with one extra add tile after the last photo. Item
 * count and view type are overridden so that the position equal to data.size() draws the add icon.
 * Every tile is sized to a quarter of the screen width less 12dp.
 */
package com.dratelor.doushu.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.UserAlbumBean;
import com.dratelor.doushu.utils.GlideUtil;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyPhotoAdapter extends BaseQuickAdapter<UserAlbumBean, BaseViewHolder> {
    /**
     * View type of the trailing add tile; TYPE_PHOTO marks every other position.
     */
    public final int TYPE_ADD = 1;
    public final int TYPE_PHOTO = 2;
    private List<UserAlbumBean> data;

    public MyPhotoAdapter(List<UserAlbumBean> data) {
        super(R.layout.adapter_my_photo_item, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserAlbumBean item) {
        final int sWidth = ScreenUtils.getScreenWidth();
        final ImageView mPicIv = helper.getView(R.id.iv_photo_mine);
        // The add position has no matching photo, so only the add icon is loaded and item is not
        // read.
        if (getItemViewType(helper.getAdapterPosition()) == TYPE_ADD) {
            GlideUtil.getInstance().loadNativeResource(helper.itemView.getContext(), R.mipmap.icon_add_photo, mPicIv);
        } else {
            GlideUtil.getInstance().loadSquareDefaultCorner(helper.itemView.getContext(), item.getThumb(), mPicIv);
        }
        // Example: a 1080px-wide screen at density 3 gives 12dp = 36px, so each square is (1080 −
        // 36) / 4 = 261px.
        final int width = (sWidth - SizeUtils.dp2px(12)) / 4;
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mPicIv.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        mPicIv.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemViewType(int position) {
        return position == data.size() ? TYPE_ADD : TYPE_PHOTO;
    }

    @Override
    public int getItemCount() {
        // An empty or null list yields zero items, so no add tile shows. n photos yield n + 1
        // items, and the last one is the add tile.
        return data==null||data.size()==0?0:data.size()+1;
    }
}

/*
 * Binds preset room backgrounds into list cells, loading each image with Glide and showing a
 * border and a mark on the single selected cell. The selection is one adapter position held here.
 * setSelectPosition stores it and redraws every row, and convert compares it with each row's
 * position. The last row is handled as a built-in default whose url field holds a drawable
 * resource id written as text.
 */
package com.dratelor.doushu.ui.adapter.voicelive;

import android.view.View;
import android.widget.ImageView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.bean.RoomPresetBackgroundDetailBean;
import com.dratelor.doushu.utils.GlideUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 更换房间背景
 */
public class ChangeVoiceBgAdapter extends BaseQuickAdapter<RoomPresetBackgroundDetailBean, BaseViewHolder> {

    /**
     * -1 means nothing is selected, since no adapter position is negative.
     */
    private int selectPosition = -1;

    public void setSelectPosition(int integer) {
        selectPosition = integer;
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public ChangeVoiceBgAdapter(List<RoomPresetBackgroundDetailBean> data) {
        super(R.layout.adapter_change_voice_bg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomPresetBackgroundDetailBean item) {
        //默认图片单独处理
        if (helper.getAdapterPosition() == mData.size() - 1) {
            // Only the last row takes this path, e.g. position 4 of 5 items; its url is parsed
            // into an int resource id, so text that is not a number there throws
            // NumberFormatException.
            Glide.with(mContext)
                    .load(Integer.parseInt(item.getUrl()))
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .error(R.mipmap.default_mine)
                            .centerCrop()
                            .dontAnimate())
                    .into((ImageView) helper.getView(R.id.iv_bg));
        } else {
            GlideUtil.getInstance().loadRectangleHWCustomCorner(mContext, item.getUrl(), (ImageView) helper.getView(R.id.iv_bg), 1f);

        }

        View view_select_border = helper.getView(R.id.view_select_border);
        ImageView iv_select_mark = helper.getView(R.id.iv_select_mark);
        if (selectPosition == helper.getAdapterPosition()) {
            view_select_border.setVisibility(View.VISIBLE);
            iv_select_mark.setVisibility(View.VISIBLE);
        } else {
            view_select_border.setVisibility(View.GONE);
            iv_select_mark.setVisibility(View.GONE);
        }
    }
}

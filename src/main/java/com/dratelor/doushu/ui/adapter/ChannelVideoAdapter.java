/*
 * Shows video channel tiles in a row layout the caller chooses. Each tile gets a bundled icon,
 * picked by matching the channel name against a fixed set of Chinese category names, and the name
 * is written beside it. Rows whose name is null or empty are skipped entirely.
 */
package com.dratelor.doushu.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.FilmChannelResponse;
import com.dratelor.doushu.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChannelVideoAdapter extends BaseQuickAdapter<FilmChannelResponse,BaseViewHolder> {
    private Context context;

    /**
     * layout is the row layout resource. context is stored in a field, while icons are loaded
     * through the base adapter's mContext.
     */
    public ChannelVideoAdapter(Context context ,int layout, List<FilmChannelResponse> data) {
        super(layout, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FilmChannelResponse item) {
        if(!TextUtils.isEmpty(item.getName())){
            // iconRes stays 0 when the name matches none of the listed categories, and that 0 is
            // passed to loadNativeResource. Matching is exact, so "电影" picks ic_video_video but
            // "电影 " with a trailing space does not.
            int iconRes = 0;
            String name = item.getName();
            if(name.equals("全部")){
                iconRes = R.mipmap.all;
            }else if(name.equals("电影")){
                iconRes = R.mipmap.ic_video_video;
            }else if(name.equals("搞笑")){
                iconRes = R.mipmap.ic_video_funny;
            }else if(name.equals("妹纸")){
                iconRes = R.mipmap.ic_video_sister;
            }else if(name.equals("综艺")){
                iconRes = R.mipmap.ic_video_variety;
            }else if(name.equals("童趣")){
                iconRes = R.mipmap.ic_video_children;
            }else if(name.equals("萌宠")){
                iconRes = R.mipmap.ic_video_pets;
            }else if(name.equals("生活")){
                iconRes = R.mipmap.ic_video_lift;
            }else if(name.equals("游戏")){
                iconRes = R.mipmap.ic_video_game;
            }else if(name.equals("音乐")){
                iconRes = R.mipmap.ic_video_music;
            }else if(name.equals("美食")){
                iconRes = R.mipmap.ic_video_cate;
            }else if(name.equals("科技")){
                iconRes = R.mipmap.ic_video_science;
            }else if(name.equals("其他")){
                iconRes = R.mipmap.ic_video_other;
            }
            GlideUtil.getInstance().loadNativeResource(mContext, iconRes, (ImageView)helper.getView(R.id.iv_channel));
            if(!TextUtils.isEmpty(item.getName())){
                helper.setText(R.id.tv_channel,item.getName());
            }
        }
    }
}

/*
 * Binds rows of sent drift bottles. The bottle_type values "text", "voice" and "video" each choose
 * an icon and a label. Each row also shows the comment text and respond time, plus an unread badge
 * that appears only for a nonzero count.
 */
package com.dratelor.doushu.ui.adapter;

import android.text.TextUtils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.bottle.SendBottleListBean;
import com.dratelor.doushu.ui.adapter.base.BaseAppQuickAdapter;
import com.dratelor.doushu.utils.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 已发送漂流瓶列表
 */
public class SendBottleListAdapter extends BaseAppQuickAdapter<SendBottleListBean.DataBean, BaseViewHolder> {
    public SendBottleListAdapter() {
        super(R.layout.adapter_drift);
    }

    @Override
    protected void convert(BaseViewHolder holder, SendBottleListBean.DataBean item) {
        // Any other bottle_type sets neither the icon nor the label, so a recycled row keeps what
        // it showed before.
        if (TextUtils.equals(item.getBottle_type(),"text")){
            holder.setImageResource(R.id.iv_avatar,R.mipmap.text_bottle)
                    .setText(R.id.text_username,"文字瓶");
        }else if (TextUtils.equals(item.getBottle_type(),"voice")){
            holder.setImageResource(R.id.iv_avatar,R.mipmap.voice_bottle)
                    .setText(R.id.text_username,"语音瓶");
        }else if (TextUtils.equals(item.getBottle_type(),"video")){
            holder.setImageResource(R.id.iv_avatar,R.mipmap.video_bottle)
                    .setText(R.id.text_username,"视频瓶");
        }
        // getComment() is dereferenced directly, so every item needs a comment object.
        holder.setText(R.id.tv_content,item.getComment().getContent())
                .setText(R.id.text_time,item.getRespond_time());

        // The unread value goes through StringUtils.toInt with 0 as the fallback. A result of 0
        // hides the badge; any other result shows it with the raw unread text.
        if (StringUtils.getInsatance().toInt(item.getUnread(),0) != 0){
            holder.setText(R.id.text_num,""+item.getUnread())
                    .setGone(R.id.text_num,true);
        }else {
            holder.setGone(R.id.text_num,false);
        }

    }
}

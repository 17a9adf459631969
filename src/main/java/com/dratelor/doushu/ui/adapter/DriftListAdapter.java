/*
 * Shows picked drift bottles, each with an icon and label chosen by bottle type, the reply content
 * and time, and an unread badge.
 */
package com.dratelor.doushu.ui.adapter;

import android.text.TextUtils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.bottle.PickBottleListBean;
import com.dratelor.doushu.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DriftListAdapter extends BaseQuickAdapter<PickBottleListBean.DataBean, BaseViewHolder> {

    public DriftListAdapter() {
        super(R.layout.adapter_drift);
    }

    @Override
    protected void convert(BaseViewHolder helper, PickBottleListBean.DataBean item) {
        // Only "text", "voice" and "video" set the icon and label. Any other type leaves whatever
        // the reused row last showed.
        if (TextUtils.equals(item.getBottle_type(), "text")) {
            helper.setImageResource(R.id.iv_avatar, R.mipmap.text_bottle)
                    .setText(R.id.text_username, "文字瓶");
        } else if (TextUtils.equals(item.getBottle_type(), "voice")) {
            helper.setImageResource(R.id.iv_avatar, R.mipmap.voice_bottle)
                    .setText(R.id.text_username, "语音瓶");
        } else if (TextUtils.equals(item.getBottle_type(), "video")) {
            helper.setImageResource(R.id.iv_avatar, R.mipmap.video_bottle)
                    .setText(R.id.text_username, "视频瓶");
        }
        // getComment() is dereferenced directly, so each item is expected to carry a comment
        // object.
        helper.setText(R.id.tv_content, item.getComment().getContent())
                .setText(R.id.text_time, item.getRespond_time());

        // The unread value is converted with 0 passed as the fallback. A nonzero result shows the
        // badge with the raw unread text, while 0 or an unconvertible value hides it.
        if (StringUtils.getInsatance().toInt(item.getUnread(), 0) != 0) {
            helper.setText(R.id.text_num,
                    item.getUnread() + "")
                    .setGone(R.id.text_num, true);
        } else {
            helper.setGone(R.id.text_num, false);
        }

    }
}

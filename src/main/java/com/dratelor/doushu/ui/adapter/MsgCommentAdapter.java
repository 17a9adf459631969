/*
 * Binds one comment notification per row: the sender's round avatar, the content cover, the
 * nickname, a date line and the comment text shown as rich text. Users tagged in the item's friend
 * group become UserModel entries, so RichTextBuilder can color their mentions. A tap on a mention
 * opens HomePageActivity for that user's ID. Taps on the avatar and nickname are left to the host
 * through the adapter's child click listener.
 */
package com.dratelor.doushu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.CommentListResponse;
import com.dratelor.doushu.ui.activity.HomePageActivity;
import com.dratelor.doushu.utils.GlideUtil;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.textutillib.RichTextBuilder;
import com.shuyu.textutillib.listener.SpanAtUserCallBack;
import com.shuyu.textutillib.model.UserModel;

import java.util.ArrayList;
import java.util.List;

public class MsgCommentAdapter extends BaseQuickAdapter<CommentListResponse,BaseViewHolder> {


    public MsgCommentAdapter(@Nullable List<CommentListResponse> data) {
        // Every row uses the adapter_msgcomment layout, and a null list is accepted, as the
        // annotation allows.
        super(R.layout.adapter_msgcomment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListResponse item) {
        BaseViewHolder baseViewHolder = helper;
        // The row view's context is used for image loading, while the mention callback and the
        // rich text builder use the adapter's mContext.
        Context context = baseViewHolder.itemView.getContext();
        ImageView head_img = baseViewHolder.getView(R.id.avatar);
        ImageView pictureImg = baseViewHolder.getView(R.id.content_cover);

        //加载头像
        GlideUtil.getInstance().loadRound(context, item.getSend_avatar(), head_img);
        GlideUtil.getInstance().loadSquareDefaultCorner(context, item.getCover_url(), pictureImg);

        //设置内容
        baseViewHolder.setText(R.id.username, item.getSend_nickname())
        .setText(R.id.tv_date, item.getAt_alt()+ " " + item.getTime_before());
        // These are registered as child clicks, so avatar and nickname taps reach the host's item
        // child click listener instead of being handled here.
        baseViewHolder.addOnClickListener(R.id.avatar)
                .addOnClickListener(R.id.username);

        // The list stays empty when nobody is tagged, and then the content is built with no users
        // for mention spans.
        List<UserModel> list = new ArrayList<>();
        //如果有被艾特用户
        if(item.getFriend_group().size()>0){
            for (CommentListResponse.FriendGroupBean friendBean : item.getFriend_group()) {
                // Each entry pairs the tagged user's nickname with their user ID, and the ID is
                // what the tap callback later reads.
                list.add(new UserModel(friendBean.getNickname(),friendBean.getUser_id()));
            }
        }

        //艾特功能的回调
        SpanAtUserCallBack spanAtUserCallBack = new SpanAtUserCallBack() {
            @Override
            public void onClickCall(View v, UserModel userBean) {
                // Clearing the highlight color stops the TextView from painting a colored block
                // over the mention that was tapped.
                if (v instanceof TextView) {
                    ((TextView) v).setHighlightColor(Color.TRANSPARENT);
                }
                // Opens the tapped user's profile, passing the ID under the user_id extra that
                // HomePageActivity is started with elsewhere in this document too.
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("user_id", userBean.getUser_id());
                mContext.startActivity(intent);
            }
        };

        //显示富文本
        new RichTextBuilder(mContext)
                .setContent(item.getContent())
                .setAtColor(mContext.getResources().getColor(R.color.textColor9))
                .setListUser(list).setTextView(baseViewHolder.getView(R.id.content_tv))
                .setNeedUrl(true)
                .setEmojiSize(SizeUtils.dp2px(18))
                .setSpanAtUserCallBack(spanAtUserCallBack).build();


    }

}

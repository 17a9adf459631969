/*
 * Renders one level of replies under a video comment: each row shows an avatar, nickname, anchor
 * badge, rich text with clickable @ mentions and a like counter. Tapping the avatar or name opens
 * the author's home page, or the login screen when no user_id is stored. Tapping a mention opens
 * that user's page, and tapping the row goes to the OnSubChildViewClick listener. The like button
 * posts through zanComment, which updates the bound VideoComment and then the view.
 */
package com.dratelor.doushu.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.entity.response.ChangeState;
import com.dratelor.doushu.entity.response.VideoComment;
import com.dratelor.doushu.entity.response.VideoInfo;
import com.dratelor.doushu.ui.activity.HomePageActivity;
import com.dratelor.doushu.ui.activity.LoginActivity;
import com.dratelor.doushu.ui.adapter.base.BaseAppQuickAdapter;
import com.dratelor.doushu.utils.DimensUtil;
import com.dratelor.doushu.utils.GlideUtil;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.textutillib.RichTextBuilder;
import com.shuyu.textutillib.RichTextView;
import com.shuyu.textutillib.listener.SpanAtUserCallBack;
import com.shuyu.textutillib.model.UserModel;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubCommentAdapter extends BaseAppQuickAdapter<VideoComment, BaseViewHolder> {

    private LinearLayoutManager layoutManager;

    /**
     * Set through setOnClildViewClick; when null, row taps do nothing.
     */
    OnSubChildViewClick onChildViewClick;
    private int ITEM_TITLE = 1;
    private int ITEM_CONTENT = 2;
    private int totalCount = 0;

    public SubCommentAdapter() {
        super(R.layout.item_commentadapter);
    }

    public void setTotalCount(int count) {
        this.totalCount = count;
    }

    @Override
    protected void convert(BaseViewHolder helper, final VideoComment item) {
        ImageView avatarView = helper.getView(R.id.iv_image);
        TextView nameView = helper.getView(R.id.tv_name);
        TextView loadMoreView = helper.getView(R.id.tv_loadmore);
        ImageView anchorView = helper.getView(R.id.iv_biaoqian);
        RichTextView contentView = helper.getView(R.id.tv_content);
        RecyclerView subRecyclerView = helper.getView(R.id.subrecyclerview);
        TextView tv_zan = helper.getView(R.id.tv_zan);


        //艾特事件
        SpanAtUserCallBack spanAtUserCallBack = new SpanAtUserCallBack() {
            @Override
            public void onClickCall(View textView, UserModel userModel) {
                if (textView instanceof TextView) {
                    ((TextView) textView).setHighlightColor(Color.TRANSPARENT);
                }

                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("user_id", userModel.getUser_id());
                mContext.startActivity(intent);
            }
        };

        // Each friend_group entry becomes a mention candidate pairing a nickname with a user_id,
        // which the rich text builder uses to mark @ mentions in the content; an empty group
        // leaves the list empty.
        List<UserModel> listuser = new ArrayList<>();

        if (item.getFriend_group().size() > 0) {
            for (VideoInfo.FriendGroupBean data : item.getFriend_group()) {
                listuser.add(new UserModel(data.getNickname(), data.getUser_id()));
            }
        }

        // Replies (is_reply 1) put 回复 and the replied user's nickname before the content; for
        // example, reply_nickname A, content hi and time t give 回复A:\thi\t\tt. Both branches
        // append the publish time after two tabs and also pass it to setTime.
        if (item.getIs_reply() == 1) {

            String  textcontent="回复"+item.getReply_nickname()+":\t"+item.getContent()+"\t\t"+item.getPublish_time();
            new RichTextBuilder(mContext)
                    .setContent(textcontent)
                    .setAtColor(mContext.getResources().getColor(R.color.textColor9))
                    .setListUser(listuser)
                    .setTime("\t\t"+item.getPublish_time())
                    .setRepleyUser(item.getReply_nickname())
                    .setTextView(contentView)
                    .setSpanAtUserCallBack(spanAtUserCallBack)
                    .setEmojiSize(SizeUtils.dp2px(18))
                    .build();

        } else {

            String  textcontent=item.getContent()+"\t\t"+item.getPublish_time();
            new RichTextBuilder(mContext)
                    .setContent(textcontent)
                    .setAtColor(mContext.getResources().getColor(R.color.textColor9))
                    .setListUser(listuser)
                    .setTextView(contentView)
                    .setTime("\t\t"+item.getPublish_time())
                    .setEmojiSize(SizeUtils.dp2px(18))
                    .setSpanAtUserCallBack(spanAtUserCallBack)
                    .build();
        }


        // The like count is shown as given; is_like equal to 1 picks the highlighted color and
        // icon, and any other value picks the plain ones.
        tv_zan.setText(item.getLike_count());
        if (item.getIs_like() == 1) {
            tv_zan.setTextColor(mContext.getResources().getColor(R.color.textColor16));
            tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.zanzanzan), null, null);
        } else {
            tv_zan.setTextColor(mContext.getResources().getColor(R.color.textColor3));
            tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.zannono), null, null);
        }

        // The avatar is forced to 20 by 20 dp on every bind, overriding the layout's own size.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DimensUtil.dp2px(mContext, 20), DimensUtil.dp2px(mContext, 20));
        avatarView.setLayoutParams(layoutParams);
        GlideUtil.getInstance().loadRound(helper.itemView.getContext(), item.getAvatar(), avatarView);
        if (item.getIs_anchor().equals("1")) {
            anchorView.setVisibility(View.VISIBLE);
        } else {
            anchorView.setVisibility(View.GONE);
        }
        nameView.setText(item.getNickname());
        // A fresh layout manager is attached to the nested list on each bind, and the field keeps
        // only the latest one.
        layoutManager = new VirtualLayoutManager(mContext);
        subRecyclerView.setLayoutManager(layoutManager);
        loadMoreView.setVisibility(View.GONE);


        // Tagging the like view with its comment lets zanComment tell, when the response arrives,
        // whether the view still belongs to the same comment.
        tv_zan.setTag(item);
        tv_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zanComment(item, tv_zan);
            }
        });


        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty stored user_id is read as logged out, in which case the login screen
                // opens instead of the profile.
                if (!SPUtils.getInstance().getString("user_id").equals("")) {
                    Intent intent=new Intent(mContext,HomePageActivity.class);
                    intent.putExtra("user_id",item.getUser_id());
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });

        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SPUtils.getInstance().getString("user_id").equals("")) {
                    Intent intent=new Intent(mContext,HomePageActivity.class);
                    intent.putExtra("user_id",item.getUser_id());
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });

        helper.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onChildViewClick != null) {
                    // getAdapterPosition is read at tap time, so it reflects the row's current
                    // place in the list.
                    onChildViewClick.ClickItem(item, helper.getAdapterPosition());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return super.getItemCount();

    }

    /**
     * Sends a like request for one comment and applies the server's result. mContext must be an
     * Activity because it is cast for NetObserver, and the subscription is handed to the base
     * adapter's addCompositeDisposable.
     */
    private void zanComment(VideoComment videoComment, TextView tv_zan) {
        Map<String, Object> map = new HashMap<>();
        map.put("comment_id", videoComment.getComment_id());
        AppApiService.getInstance().zanComment(map, new NetObserver<BaseResponse<ChangeState>>((Activity) mContext, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<ChangeState> response) {
                // The model is updated first, with the server's status and total, so the row shows
                // the right state the next time it is bound, even if its view has moved to another
                // comment.
                videoComment.setIs_like(response.getData().getStatus());
                videoComment.setLike_count(response.getData().getTotal());
                // A recycled view now tagged with another comment must not be repainted with this
                // result; the check compares object identity against the object stored by setTag.
                if (tv_zan.getTag() != videoComment) {
                    return;
                }
                // Status 1 means liked and uses the highlighted color and icon, the same choice
                // convert makes from is_like.
                if (response.getData().getStatus() == 1) {
                    tv_zan.setTextColor(mContext.getResources().getColor(R.color.textColor16));
                    tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.zanzanzan), null, null);
                } else {
                    tv_zan.setTextColor(mContext.getResources().getColor(R.color.textColor3));
                    tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.zannono), null, null);
                }
                tv_zan.setText("" + response.getData().getTotal());


            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    public void setOnClildViewClick(OnSubChildViewClick onChildViewClick) {
        this.onChildViewClick = onChildViewClick;
    }

    /**
     * All rows share one view type.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Receives the tapped comment and its adapter position.
     */
    public interface OnSubChildViewClick {
        void ClickItem(VideoComment videoComment, int position);
    }

}

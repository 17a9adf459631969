/*
 * Binds one row per comment in a reply list: avatar, nickname, an optional badge, rich-text
 * content with clickable @-mentions and an optional reply prefix, and a like counter. convert
 * builds every listener again on each bind, so each one captures the item that is currently shown.
 * A tap on the like counter calls zanComment, which sends a network request and then writes the
 * returned like state back onto the same VideoComment object. The tag on the like view is what
 * lets that late callback know whether the row still shows the item. Row taps go out through
 * OnSubChildViewClick, if one is set.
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

public class HomeSubCommentAdapter extends BaseAppQuickAdapter<VideoComment, BaseViewHolder> {
    private int ITEM_TITLE = 1;
    private int ITEM_CONTENT = 2;
    private LinearLayoutManager layoutManager;
    private int totalCount = 0;
    /**
     * Null until setOnClildViewClick is called; while it is null, row taps do nothing.
     */
    OnSubChildViewClick onChildViewClick;

    public HomeSubCommentAdapter() {
        super(R.layout.item_home_comment);
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Runs on every bind, including for recycled views, so every view state and listener below is
     * set again here rather than carried over from the previous item.
     */
    @Override
    protected void convert(BaseViewHolder helper, VideoComment item) {
        /*头像*/
        ImageView imageView = helper.getView(R.id.iv_image);
        /*昵称*/
        TextView tv_name = helper.getView(R.id.tv_name);

        TextView tv_loadmore = helper.getView(R.id.tv_loadmore);
        /*标签是否可见*/
        ImageView iv_biaoqian = helper.getView(R.id.iv_biaoqian);
        /*评论内容*/
        RichTextView tv_content = helper.getView(R.id.tv_content);
        RecyclerView subrecyclerview = helper.getView(R.id.subrecyclerview);
        TextView tv_zan = helper.getView(R.id.tv_zan);

        // Setting the highlight colour to transparent stops the tapped mention from flashing a
        // selection background. The tap then opens the mentioned user's page with no login check,
        // unlike avatar and name taps.
        SpanAtUserCallBack spanAtUserCallBack = new SpanAtUserCallBack() {
            @Override
            public void onClickCall(View widget, UserModel userModel) {
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                }
                //点击@的人，跳转到个人详情
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("user_id", userModel.getUser_id());
                mContext.startActivity(intent);
            }
        };

        // Each friend-group entry becomes a UserModel(nickname, user_id), which RichTextBuilder
        // uses for mention spans. getFriend_group() must not be null, because size() is called on
        // it.
        List<UserModel> list = new ArrayList<>();
        if (item.getFriend_group().size() > 0) {
            for (VideoInfo.FriendGroupBean friends : item.getFriend_group()) {
                list.add(new UserModel(friends.getNickname(), friends.getUser_id()));
            }
        }

        // For a reply, the text is built as "回复" + reply nickname + ":" then a tab, the content,
        // two tabs and the time. Example: nickname "Ann", content "hi" and time "1h" give
        // "回复Ann:\thi\t\t1h".
        if (item.getIs_reply() == 1) {
            String content = "回复" + item.getReply_nickname() + ":" + "\t" + item.getContent() + "\t" + "\t" + item.getPublish_time();
            new RichTextBuilder(mContext)
                    .setContent(content)
                    .setAtColor(mContext.getResources().getColor(R.color.textColor9))
                    .setListUser(list)
                    .setTime("\t" + "\t" + item.getPublish_time())
                    .setRepleyUser(item.getReply_nickname())
                    .setTextView(tv_content)
                    .setSpanAtUserCallBack(spanAtUserCallBack)
                    .setEmojiSize(SizeUtils.dp2px(18))
                    .build();
        } else {
            // Without a reply, only the content and the two-tab time suffix remain. The same
            // suffix is passed to setTime, as in the reply branch.
            String content = item.getContent() + "\t" + "\t" + item.getPublish_time();

            new RichTextBuilder(mContext)
                    .setContent(content)
                    .setAtColor(mContext.getResources().getColor(R.color.textColor9))
                    .setListUser(list)
                    .setTextView(tv_content)
                    .setTime("\t" + "\t" + item.getPublish_time())
                    .setEmojiSize(SizeUtils.dp2px(18))
                    .setSpanAtUserCallBack(spanAtUserCallBack)
                    .build();
        }
        tv_zan.setText(item.getLike_count());
        // An is_like of 1 selects the liked colour and icon, and any other value selects the
        // unliked ones. onSuccess in zanComment repeats this mapping, so the two must be changed
        // together.
        if (item.getIs_like() == 1) {
            //点赞后的颜色
            tv_zan.setTextColor(mContext.getResources().getColor(R.color.textColor16));
            tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                    mContext.getResources().getDrawable(R.mipmap.zanzanzan), null, null);
        } else {
            //未点赞的颜色
            tv_zan.setTextColor(mContext.getResources().getColor(R.color.textColor3));
            tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                    mContext.getResources().getDrawable(R.mipmap.zannono), null, null);
        }
        // The avatar gets new 20dp-square RelativeLayout params on each bind. These replace
        // whatever params the layout XML gave it, including rules and margins.
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(DimensUtil.dp2px(mContext, 20), DimensUtil.dp2px(mContext, 20)));
        GlideUtil.getInstance().loadRound(helper.itemView.getContext(), item.getAvatar(), imageView);
        // The badge is shown only for the exact string "1". getIs_anchor() must not be null.
        if (item.getIs_anchor().equals("1")) {
            iv_biaoqian.setVisibility(View.VISIBLE);
        } else {
            iv_biaoqian.setVisibility(View.GONE);
        }
        tv_name.setText(item.getNickname());

        // A new VirtualLayoutManager is made for the nested list on each bind. The field keeps
        // only the one from the most recent bind.
        layoutManager = new VirtualLayoutManager(mContext);
        subrecyclerview.setLayoutManager(layoutManager);

        // The load-more text is hidden for every row this adapter binds.
        tv_loadmore.setVisibility(View.GONE);
        // The tag links the like view to the item it is bound to now. zanComment compares it by
        // reference after the request returns.
        tv_zan.setTag(item);
        tv_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zanComment(item, tv_zan);
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty stored user_id is read as logged out, which sends the tap to
                // LoginActivity instead of the profile page.
                if (!SPUtils.getInstance().getString("user_id").equals("")) {
                    Intent intent = new Intent(mContext, HomePageActivity.class);
                    intent.putExtra("user_id", item.getUser_id());
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });

        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SPUtils.getInstance().getString("user_id").equals("")) {

                    Intent intent = new Intent(mContext, HomePageActivity.class);
                    intent.putExtra("user_id", item.getUser_id());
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
                    // The position is read when the tap happens, not when the row was bound. It
                    // can be RecyclerView.NO_POSITION while a layout update is pending.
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
     * Every position reports view type 0.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }


    /**
     * Sends comment_id to the like endpoint and changes nothing until the server answers. The
     * server's status and total then decide the new state, so the item is never toggled locally.
     * mContext must be an Activity, because of the cast below.
     */
    private void zanComment(VideoComment videoComment, TextView textView) {
        Map<String, Object> params = new HashMap<>();
        params.put("comment_id", videoComment.getComment_id());
        AppApiService.getInstance().zanComment(params,
                new NetObserver<BaseResponse<ChangeState>>(((Activity) mContext), false) {
                    @Override
                    public void disposable(Disposable d) {
                        // Passes the request's subscription to addCompositeDisposable in the base
                        // adapter.
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<ChangeState> response) {
                        // Writes the result back to the item first, so a recycled or rebound row
                        // shows the new state. The view is updated only while it still shows
                        // this item.
                        videoComment.setIs_like(response.getData().getStatus());
                        videoComment.setLike_count(response.getData().getTotal());
                        // This is a reference check. If the view has since been rebound to another
                        // comment, only the model is updated.
                        if (textView.getTag() != videoComment) {
                            return;
                        }
                        if (response.getData().getStatus() == 1) {
                            //点赞后的颜色
                            textView.setTextColor(mContext.getResources().getColor(R.color.textColor16));
                            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                                    mContext.getResources().getDrawable(R.mipmap.zanzanzan), null, null);

                        } else {
                            //未点赞的颜色
                            textView.setTextColor(mContext.getResources().getColor(R.color.textColor3));
                            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                                    mContext.getResources().getDrawable(R.mipmap.zannono), null, null);


                        }
                        // Concatenating the total into a string means setText receives text, not a
                        // bare int that TextView would treat as a resource id.
                        textView.setText(response.getData().getTotal() + "");
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                });


    }


    public interface OnSubChildViewClick {
        void ClickItem(VideoComment entity, int position);
    }

    /**
     * Replaces any listener set earlier. Passing null turns off row-tap forwarding.
     */
    public void setOnClildViewClick(OnSubChildViewClick onClildViewClick) {
        this.onChildViewClick = onClildViewClick;
    }
}

/*
 * Binds each top-level video comment row: round avatar, nickname, rich text with @-mentions and
 * publish time, like state and count, an anchor badge, and a nested list of replies. Replies start
 * from the item's child_list, and tapping the load-more label pages more replies from the server
 * through getCommentList. That request uses the last_id cursor, which all rows share, and records
 * the last loaded id per top-level comment in lastIds. Tapping a row or a reply opens one reused
 * action dialog offering reply, copy, report and delete. Deletes and newly added replies are
 * announced as EventCommentCount on EventBus, while top-level deletes and reports go to the
 * listener from setOnClildViewClick, which must be set before those actions run.
 */
package com.dratelor.doushu.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.entity.response.ChangeState;
import com.dratelor.doushu.entity.response.ReportList;
import com.dratelor.doushu.entity.response.VideoComment;
import com.dratelor.doushu.entity.response.VideoInfo;
import com.dratelor.doushu.event.EventCommentCount;
import com.dratelor.doushu.event.PopReportViewEvent;
import com.dratelor.doushu.listener.DialogListener;
import com.dratelor.doushu.ui.activity.HomePageActivity;
import com.dratelor.doushu.ui.activity.LoginActivity;
import com.dratelor.doushu.ui.adapter.base.BaseAppQuickAdapter;
import com.dratelor.doushu.ui.fragment.dialog.AddCommentDialogFragment;
import com.dratelor.doushu.ui.fragment.dialog.ClickCommentDialogFragment;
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

import org.greenrobot.eventbus.EventBus;

public class CommentAdapter extends BaseAppQuickAdapter<VideoComment, BaseViewHolder> {
    private  int ITEM_TITLE = 1;
    private  int ITEM_CONTENT = 2;
    private LinearLayoutManager layoutManager;
    private List<ReportList> reportLists;
    Fragment fragment;
    AddCommentDialogFragment addCommentDialogFragment;
    ClickCommentDialogFragment clickCommentDialogFragment;
    /**
     * Page size for reply requests after the first expansion; the first expansion, at offset 1 or
     * below, asks for 2.
     */
    private int length = 10;
    /**
     * Cursor sent as last_id by getCommentList; one field for all rows, overwritten by each
     * load-more click and each non-empty response.
     */
    private String last_id ="";
    /**
     * Last loaded reply id per top-level comment_id, restored into last_id before a row pages on.
     */
    private Map<String, String> lastIds = new HashMap<>();
    private boolean mInit;
    private String mShowReply;
    /**
     * Set through setPosition and passed to the add-comment dialog as its "position" argument.
     */
    private int mPosition;
    SubCommentAdapter subCommentAdapter;
    public void setPosition(int position){
        mPosition = position;
    }

    /**
     * The fragment supplies the FragmentManager both dialogs are shown with.
     */
    public CommentAdapter(Fragment fragment) {
        super(R.layout.item_commentadapter);
        this.fragment = fragment;
    }

    /**
     * Runs on every bind, wiring all click listeners again for the current item and building a
     * fresh reply list, so nothing from a previous item survives a recycled view.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, VideoComment item) {
        ImageView iv_image = helper.getView(R.id.iv_image);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_zan = helper.getView(R.id.tv_zan);
        ImageView iv_biaoqian = helper.getView(R.id.iv_biaoqian);
        RichTextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_loadmore = helper.getView(R.id.tv_loadmore);
        RecyclerView subRecyclerView = helper.getView(R.id.subrecyclerview);
        GlideUtil.getInstance().loadRound(helper.itemView.getContext(),item.getAvatar() ,iv_image);

        // An empty stored user_id is treated as logged out, which sends the user to login instead
        // of the commenter's profile.
        iv_image.setOnClickListener(v -> {

            if (!SPUtils.getInstance().getString("user_id").equals("")) {
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("user_id", item.getUser_id());
                mContext.startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(intent);
            }

        });

        // The nickname behaves like the avatar: profile when logged in, login screen otherwise.
        tv_name.setOnClickListener(v -> {

            if (!SPUtils.getInstance().getString("user_id").equals("")) {
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("user_id", item.getUser_id());
                mContext.startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(intent);
            }

        });
        // Tapping an @-mention opens that user's profile with no login check; the transparent
        // highlight keeps the tap from leaving a coloured background on the text.
        SpanAtUserCallBack spanAtUserCallBack = (widget, viewId) -> {
            if (widget instanceof TextView) {
                ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
            }

            Intent intent = new Intent(mContext, HomePageActivity.class);
            intent.putExtra("user_id", viewId.getUser_id());
            mContext.startActivity(intent);
        };
        // Mentions come from friend_group; a null or empty group gives an empty list, so the text
        // shows no clickable mentions.
        List<UserModel> list = new ArrayList<>();
        List<VideoInfo.FriendGroupBean> friendGroupBeanList = item.getFriend_group();
        if (friendGroupBeanList != null && friendGroupBeanList.size() > 0) {
            for (VideoInfo.FriendGroupBean friendGroupBean : item.getFriend_group()) {
                UserModel userModel = new UserModel(friendGroupBean.getNickname(), friendGroupBean.getUser_id());
                list.add(userModel);
            }
        }
        // The content and publish time are joined by two tabs, and the same tab-prefixed time is
        // passed to setTime, matching the tail of this string.
        String reply_content =item.getContent()+"\t\t"+item.getPublish_time();
        new RichTextBuilder(mContext)
                .setContent(reply_content)                              //传入Content
                .setAtColor(mContext.getResources().getColor(R.color.textColor9))
                .setListUser(list)
                .setTime("\t\t"+item.getPublish_time())
                .setTextView(tv_content)                            //设置TextView
                .setEmojiSize(SizeUtils.dp2px(18f))                    //表情尺寸
                .setSpanAtUserCallBack(spanAtUserCallBack)        //at监听
                .build();

        // Only is_like 1 gets the liked colour and icon; any other value shows the unliked state.
        if (item.getIs_like() == 1) {
            tv_zan.setTextColor(mContext.getResources().getColor(R.color.textColor16));
            tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.zanzanzan), null, null);
        }else {
            tv_zan.setTextColor(mContext.getResources().getColor(R.color.textColor3));
            tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.zannono), null, null);
        }
        tv_zan.setText(item.getLike_count());

        // String comparison on the literal, so a null is_anchor just hides the badge.
        if ("1".equals(item.getIs_anchor()) ) {
            iv_biaoqian.setVisibility(View.VISIBLE);
        } else {
            iv_biaoqian.setVisibility(View.GONE);
        }
        tv_name.setText(item.getNickname());
        // Each bind starts the reply list afresh from child_list; lastIds still holds the cursor
        // of replies loaded earlier for this comment.
        layoutManager = new LinearLayoutManager(mContext);
        subRecyclerView.setLayoutManager(layoutManager);
        // The load-more label stays hidden unless child_list has replies and reply_count is above
        // 1.
        tv_loadmore.setVisibility(View.GONE);
        SubCommentAdapter subCommentAdapter = new SubCommentAdapter();
        subRecyclerView.setVisibility(View.VISIBLE);
        subRecyclerView.setAdapter(subCommentAdapter);
        if(item.getChild_list()!=null && item.getChild_list().size()>0){
            // The label assumes one reply is shown: with reply_count 5 it reads "展开4条回复", meaning
            // four more replies to expand.
            if(item.getReply_count()>1){
                tv_loadmore.setVisibility(View.VISIBLE);
                tv_loadmore.setText("展开"+(item.getReply_count()-1)+"条回复");
            }
            subCommentAdapter.addData(item.getChild_list());
            subCommentAdapter.notifyDataSetChanged();
            // offset is the number of replies now in the sub-list, which is how far the server
            // should skip.
            item.setOffset(subCommentAdapter.getItemCount());
            // With offset 1 or below, the cursor becomes the last child_list id and the request
            // asks for 2 replies; with reply_count 3, 1+2 >= 3 hides the label after 500 ms, while
            // with reply_count 5 it switches to "展开更多回复" (expand more replies).
            tv_loadmore.setOnClickListener(v -> {
                item.setOffset(subCommentAdapter.getItemCount());
                if(item.getOffset()<=1){
                    last_id = item.getChild_list().get(item.getChild_list().size()-1).getComment_id();
                    if(item.getOffset()+2 >= item.getReply_count()){
                        tv_loadmore.postDelayed(() -> tv_loadmore.setVisibility(View.GONE),500);
                    }else{
                        last_id = item.getChild_list().get(item.getChild_list().size()-1).getComment_id();
                        tv_loadmore.setText("展开更多回复");
                    }
                }else{
                    // Later pages restore this comment's own cursor, because another row may have
                    // overwritten last_id; with offset 3 and reply_count 20, 3+10 < 20 keeps the
                    // label visible.
                    if (lastIds.containsKey(item.getComment_id())) {
                        last_id = lastIds.get(item.getComment_id());
                    }
                    if(item.getOffset()+length >= item.getReply_count()){
                        tv_loadmore.postDelayed(() -> tv_loadmore.setVisibility(View.GONE),500);
                        tv_loadmore.setVisibility(View.GONE);
                    }else{
                        tv_loadmore.setVisibility(View.VISIBLE);
                        tv_loadmore.setText("展开更多回复");

                    }

                }
                // The request uses the offset counted before this page arrives.
                getCommentList(item.getOffset(), item.getVideo_id(), item.getComment_id(), item.getReply_count(), subCommentAdapter);
            });
            // A reply passes its own comment_id as reply_id, so deleting it removes it from this
            // sub-list instead of calling deleteItem.
            subCommentAdapter.setOnClildViewClick((videoComment1, position) -> clickCommentDialogFragment(videoComment1,subCommentAdapter,position,videoComment1.getComment_id()));
        }
        // The tag lets zanComment's callback check that this view still shows the same item after
        // a recycle.
        tv_zan.setTag(item);
        tv_zan.setOnClickListener(v -> {
            zanComment(item, tv_zan);
        });
        // An empty reply_id marks the top-level comment, so a delete from this dialog goes to the
        // listener with the holder's adapter position.
        helper.itemView.setOnClickListener(v -> {
            clickCommentDialogFragment(item, subCommentAdapter, helper.getAdapterPosition(),"");
        });
    }

    /**
     * Sends comment_id to toggle the like; the server replies with the new status and total.
     * mContext must be an Activity for the observer.
     */
    private void zanComment(VideoComment videoComment, TextView tv_zan) {
        Map<String, Object> map = new HashMap<>();
        map.put("comment_id", videoComment.getComment_id());
        AppApiService.getInstance().zanComment(map, new NetObserver<BaseResponse<ChangeState>>((Activity) mContext,false) {

            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<ChangeState> result) {
                // The item is updated first, so a later rebind shows the result even if this view
                // has moved on.
                videoComment.setIs_like(result.getData().getStatus());
                videoComment.setLike_count(result.getData().getTotal());
                // Reference comparison: a recycled view carries another item as its tag and is
                // left alone.
                if (tv_zan.getTag() != videoComment) {
                    return;
                }
                if (result.getData().getStatus() == 1) {
                    tv_zan.setTextColor(mContext.getResources().getColor(R.color.textColor16));
                    tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.zanzanzan), null, null);
                } else {
                    tv_zan.setTextColor(mContext.getResources().getColor(R.color.textColor3));
                    tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.zannono), null, null);
                }
                tv_zan.setText("" + result.getData().getTotal());

            }

            // On failure nothing changes, so the view keeps its pre-tap like state.
            @Override
            public void onError(int code, String message) {
            }
        });
    }

    /**
     * The caller has already removed the row; on success the new total is broadcast with "0" as
     * the last argument, where an added reply uses "1".
     */
    private void comment_delete(VideoComment videoComment) {

        Map<String, Object> params = new HashMap<>();
        params.put("comment_id", videoComment.getComment_id());
        AppApiService.getInstance().comment_delete(params, new NetObserver<BaseResponse<ChangeState>>((Activity) mContext,false) {

            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<ChangeState> result) {
                EventBus.getDefault().post(
                        new EventCommentCount(result.getData().getTotal(), videoComment.getVideo_id(), "0"));
            }

            @Override
            public void onError(int code, String message) {
            }
        });

    }

    /**
     * offset, last_id and comment_id together select the page; the first expansion (offset 1 or
     * below) asks for 2 replies, later ones for length.
     */
    private void getCommentList(int offset, String temp_video_id, String comment_id, int reply_count, SubCommentAdapter subCommentAdapter) {
        Map<String, Object> params = new HashMap<>();
        params.put("video_id", temp_video_id);
        params.put("comment_id", comment_id);
        params.put("offset", offset);
        params.put("last_id", last_id);
        if(offset<=1){
             params.put("length", 2);
        }else{
            params.put("length", length);
        }
        AppApiService.getInstance().subCommentList(params, new NetObserver<BaseResponse<List<VideoComment>>>((Activity) mContext,false) {

            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoComment>> result) {

                // An empty page leaves the list, last_id and lastIds unchanged.
                if (result.getData().size() > 0) {
                    subCommentAdapter.addData(result.getData());
                    // The last returned id becomes the cursor and is stored under the top-level
                    // comment_id captured by this call, even if last_id changed while the request
                    // was running.
                    last_id = result.getData().get(result.getData().size()-1).getComment_id();
                    lastIds.put(comment_id, last_id);
                    subCommentAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


    /**
     * Called with no null check by the report and top-level delete actions.
     */
    OnChildViewClick monChildViewClick;

    /**
     * @Description: 获取itemchild点击的回调监听
     */
    public interface OnChildViewClick {
        void deleteItem(VideoComment videoComment,int position);

        void reportComment(String comment_id);
    }

    public void setOnClildViewClick(OnChildViewClick onChildViewClick) {
        this.monChildViewClick = onChildViewClick;
    }


    public void setShowReply(boolean isInit, String isShow) {
        mInit = isInit;
        mShowReply = isShow;
    }
    /**
     * One dialog instance is reused; calling this while it is added dismisses it instead of
     * showing it again. Arguments and the listener are replaced on each show, so actions apply to
     * the comment last passed in.
     */
    public void clickCommentDialogFragment(VideoComment videoComment, SubCommentAdapter subCommentAdapter, int pos,String reply_id) {
        if (clickCommentDialogFragment == null) {
            clickCommentDialogFragment = new ClickCommentDialogFragment();
        }
        if (clickCommentDialogFragment.isAdded()) {
            clickCommentDialogFragment.dismiss();
        } else {
            Bundle args = new Bundle();
            args.putString("user_id", videoComment.getUser_id());
            clickCommentDialogFragment.setArguments(args);
            clickCommentDialogFragment.setListener(action -> {
                switch (action) {
                    // A reply targets this comment, and the new reply is appended to the same
                    // sub-list.
                    case "comment_repley":
                        addCommentDialogFragment(videoComment,subCommentAdapter);
                        break;
                    case "comment_copy":
                        // Copies the comment text; any exception from the clipboard is swallowed.
                        try {
                            //获取剪贴板管理器
                            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            // 创建普通字符型ClipData
                            ClipData mClipData = ClipData.newPlainText("Label", videoComment.getContent());
                            // 将ClipData内容放到系统剪贴板里。
                            cm.setPrimaryClip(mClipData);
                        } catch (Exception e) {
                        }
                        break;
                    // Posts the report event first, then tells the listener.
                    case "comment_report":
                        EventBus.getDefault().post(new PopReportViewEvent("comment", videoComment.getComment_id()));
                        monChildViewClick.reportComment(videoComment.getComment_id());

                        break;
                    case "comment_delete":
                        // reply_id "" or "0" means a top-level comment, handed to the listener; a
                        // reply is removed locally only if pos is still in range. The server
                        // delete runs in both cases, without waiting for a result.
                        if(reply_id.equals("0")||reply_id.equals("")){
                            monChildViewClick.deleteItem(videoComment,pos);
                        }else{
                            if(subCommentAdapter.getItemCount()>pos){
                                subCommentAdapter.remove(pos);
                            }
                        }
                        comment_delete(videoComment);
                        break;
                }
            });
            clickCommentDialogFragment.show(fragment.getFragmentManager(), "clickCommentDialogFragment", true);

        }
    }
    /**
     * Same reuse and toggle rule as the action dialog; reply_id and reply_name come from the
     * comment being answered, and position from setPosition.
     */
    public void addCommentDialogFragment(VideoComment videoComment, SubCommentAdapter subCommentAdapter) {
        if (addCommentDialogFragment == null) {
            addCommentDialogFragment = new AddCommentDialogFragment();
        }
        if (addCommentDialogFragment.isAdded()) {
            addCommentDialogFragment.dismiss();
        } else {
            Bundle args = new Bundle();
            args.putString("video_id", videoComment.getVideo_id());
            args.putInt("position",mPosition);
            if(videoComment==null){
                args.putString("reply_id", "0");
            }else{
                args.putString("reply_id", videoComment.getComment_id());
                args.putString("reply_name",videoComment.getNickname());
            }
            addCommentDialogFragment.setArguments(args);
            // Only "addsubcommentsuccess" is handled: the returned reply is appended and the new
            // total is broadcast with "1".
            addCommentDialogFragment.setListener((action, data, total) -> {
                switch (action) {
                    case "addsubcommentsuccess":
                        subCommentAdapter.addData(data);
                        subCommentAdapter.notifyDataSetChanged();
                        EventBus.getDefault().post(
                                new EventCommentCount(total, data.getVideo_id(), "1"));
                        break;
                }
            });
            addCommentDialogFragment.showDialog(fragment.getFragmentManager());

        }
    }
}

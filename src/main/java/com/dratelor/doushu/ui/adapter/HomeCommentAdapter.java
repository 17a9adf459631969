/*
 * Binds each top-level video comment into a row with the author's avatar and name, the content
 * with tappable @-mentions, a like counter, an anchor badge and a nested list of replies. Replies
 * are paged from the server through a load-more label. The field last_id and the map lastIds carry
 * the last fetched reply id between a click and its response. Tapping a row or a reply opens one
 * shared action dialog: reply, copy, report or delete. Report and top-level delete call the
 * OnChildViewClick listener, so the host must call setOnClildViewClick before these actions. The
 * adapter's context must be an Activity, because every request casts it to one.
 */
package com.dratelor.doushu.ui.adapter;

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

public class HomeCommentAdapter extends BaseAppQuickAdapter<VideoComment, BaseViewHolder> {
    private int ITEM_TITLE = 1;
    private int ITEM_CONTENT = 2;
    private boolean mInit;
    private String mShowReply;
    private LinearLayoutManager layoutManager;
    AddCommentDialogFragment addCommentDialogFragment;
    ClickCommentDialogFragment clickCommentDialogFragment;
    OnChildViewClick monChildViewClick;
    Fragment fragment;
    SubCommentAdapter subCommentAdapter;
    private List<ReportList> reportLists;
    /**
     * Page size for reply fetches after the first expansion; the first expansion asks for 2.
     */
    private int length = 10;
    /**
     * Shared by all rows: set just before each reply request, sent as its last_id, and overwritten
     * by every non-empty response.
     */
    private String last_id = "";
    /**
     * Maps a top-level comment id to the id of the last reply the server returned for it, so later
     * pages of that comment go on after it even if another row has changed last_id.
     */
    private Map<String, String> lastIds = new HashMap<>();
    /**
     * Passed to the add-comment dialog under the "position" key.
     */
    private int mPosition;

    public void setPosition(int position) {
        mPosition = position;
    }

    /**
     * The fragment supplies the FragmentManager used to show both dialogs.
     */
    public HomeCommentAdapter(Fragment fragment) {
        super(R.layout.item_home_comment);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoComment item) {
        ImageView iv_avatar = helper.getView(R.id.iv_image);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_zan = helper.getView(R.id.tv_zan);
        ImageView iv_biaoqian = helper.getView(R.id.iv_biaoqian);
        RichTextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_loadmore = helper.getView(R.id.tv_loadmore);
        RecyclerView recyclerview = helper.getView(R.id.subrecyclerview);
        // The avatar is loaded with rounded corners through GlideUtil.
        GlideUtil.getInstance().loadRound(helper.itemView.getContext(), item.getAvatar(), iv_avatar);

        // Avatar and name both open the author's home page when a user_id is stored; SPUtils
        // returns "" for a missing key, so a logged-out user is sent to LoginActivity instead.
        iv_avatar.setOnClickListener(v -> {
            if (!SPUtils.getInstance().getString("user_id").equals("")) {
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("user_id", item.getUser_id());
                mContext.startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(intent);
            }
        });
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

        // A tapped @-mention opens that user's home page without the login check. Clearing the
        // highlight color stops the tapped span from keeping a colored background.
        SpanAtUserCallBack spanAtUserCallBack = (clickedView, model) -> {
            if (clickedView instanceof TextView) {
                ((TextView) clickedView).setHighlightColor(Color.TRANSPARENT);
            }
            Intent intent = new Intent(mContext, HomePageActivity.class);
            intent.putExtra("user_id", model.getUser_id());
            mContext.startActivity(intent);
        };

        // Only users in friend_group become UserModels, so only those names are styled and linked
        // as mentions; a null or empty group gives an empty list.
        List<UserModel> hasFocusUsers = new ArrayList<>();
        List<VideoInfo.FriendGroupBean> friend_group = item.getFriend_group();
        if (friend_group != null && friend_group.size() > 0) {
            for (VideoInfo.FriendGroupBean model : item.getFriend_group()) {
                UserModel userModel = new UserModel(model.getNickname(), model.getUser_id());
                hasFocusUsers.add(userModel);
            }
        }
        // The publish time follows the content after two tabs, and the same tab-prefixed suffix is
        // passed to setTime.
        String commentString = item.getContent() + "\t\t" + item.getPublish_time();
        new RichTextBuilder(mContext).setContent(commentString)
                .setAtColor(mContext.getResources().getColor(R.color.textColor9))
                .setListUser(hasFocusUsers).setTime("\t\t" + item.getPublish_time()).
                        setTextView(tv_content).setEmojiSize(SizeUtils.dp2px(18)).setSpanAtUserCallBack(spanAtUserCallBack).build();
        // Only is_like == 1 shows the liked color and icon; any other value shows the unliked
        // state.
        if (item.getIs_like() == 1) {
            tv_zan.setTextColor(mContext.getResources().getColor(R.color.textColor16));
            tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.zanzanzan), null, null);
        } else {
            tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.zannono), null, null);
            tv_zan.setTextColor(mContext.getResources().getColor(R.color.textColor3));
        }
        tv_zan.setText(item.getLike_count());
        // The literal comes first, so a null is_anchor hides the badge and does not throw.
        if ("1".equals(item.getIs_anchor())) {
            iv_biaoqian.setVisibility(View.VISIBLE);
        } else {
            iv_biaoqian.setVisibility(View.GONE);
        }
        tv_name.setText(item.getNickname());

        // A new layout manager is made on every bind, so the field always refers to the last bound
        // row.
        layoutManager = new LinearLayoutManager(mContext);//创建布局管理器
        recyclerview.setLayoutManager(layoutManager);
        tv_loadmore.setVisibility(View.GONE);

        // A fresh reply adapter on each bind keeps a recycled row from showing another comment's
        // replies. Replies fetched earlier for this comment are dropped, and the list restarts
        // from child_list.
        HomeSubCommentAdapter msubCommentAdapter = new HomeSubCommentAdapter();
        recyclerview.setVisibility(View.VISIBLE);
        recyclerview.setAdapter(msubCommentAdapter);
        // With no embedded children, load-more stays hidden and no reply-click listener is set.
        if (item.getChild_list() != null && item.getChild_list().size() > 0) {
            // The label counts the replies not yet shown, on the basis that one is embedded:
            // reply_count 5 shows 4.
            if (item.getReply_count() > 1) {
                tv_loadmore.setVisibility(View.VISIBLE);
                tv_loadmore.setText("展开" + (item.getReply_count() - 1) + "条回复");
            }
            msubCommentAdapter.addData(item.getChild_list());
            msubCommentAdapter.notifyDataSetChanged();
            // The reply count shown now becomes the comment's offset for the next fetch.
            int offset = msubCommentAdapter.getItemCount();
            item.setOffset(offset);
            // Clearing the saved id matches the fresh adapter: the next page starts after the last
            // embedded child again.
            lastIds.remove(item.getComment_id());
            tv_loadmore.setOnClickListener(v -> {
                // The offset is read again at click time, because each fetch adds to the reply
                // adapter.
                item.setOffset(msubCommentAdapter.getItemCount());
                // First expansion: getCommentList asks for 2 replies when offset ≤ 1. With offset
                // 1 and reply_count 3, 1+2 ≥ 3, so the label hides after 500 ms. With reply_count
                // 4 it stays and its text changes.
                if (item.getOffset() <= 1) {
                    last_id = (item.getChild_list().get(item.getChild_list().size() - 1).getComment_id());
                    if ((item.getOffset() + 2) >= item.getReply_count()) {
                        tv_loadmore.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tv_loadmore.setVisibility(View.GONE);
                            }
                        }, 500);
                    } else {
                        last_id = (item.getChild_list().get(item.getChild_list().size() - 1).getComment_id());
                        tv_loadmore.setText("展开更多回复");
                    }
                } else {
                    // Later expansions continue after the last reply of the previous response, or
                    // after the last embedded child if none was saved. With offset 3 and
                    // reply_count 13, 3+10 ≥ 13 hides the label; with 14 it stays.
                    String rowLastId = lastIds.get(item.getComment_id());
                    last_id = rowLastId != null ? rowLastId : item.getChild_list().get(item.getChild_list().size() - 1).getComment_id();
                    // Visibility is decided from the counts before the request is sent, not from
                    // its result.
                    if ((item.getOffset() + length) >= item.getReply_count()) {
                        tv_loadmore.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tv_loadmore.setVisibility(View.GONE);
                            }
                        }, 500);
                        // The label is hidden at once; the delayed runnable sets the same state
                        // again.
                        tv_loadmore.setVisibility(View.GONE);
                    } else {
                        tv_loadmore.setVisibility(View.VISIBLE);
                        tv_loadmore.setText("展开更多回复");
                    }
                }
                // The request reads the shared last_id, so it has to be assigned just above,
                // before this call.
                getCommentList(item.getOffset(), item.getVideo_id(), item.getComment_id(), item.getReply_count(), msubCommentAdapter);
            });

            //子评论回调
            msubCommentAdapter.setOnClildViewClick((subu, pos) -> {
                // A reply passes its own comment_id as reply_id, which sends a delete to removal
                // from this row's reply list.
                clickCommentDialogFragment(subu, msubCommentAdapter, pos, subu.getComment_id());
            });
        }
        // The tag lets zanComment's callback check that this view still shows this item after
        // recycling.
        tv_zan.setTag(item);
        tv_zan.setOnClickListener(v -> {
            zanComment(item, tv_zan);
        });
        helper.itemView.setOnClickListener(view -> {
            // An empty reply_id marks a top-level comment, so a delete goes to the host's
            // deleteItem. The position is read when the row is clicked.
            clickCommentDialogFragment(item, msubCommentAdapter, helper.getAdapterPosition(), "");
        });
    }

    /**
     * Sends the comment id to the like endpoint and shows the like state and total from the
     * response.
     */
    private void zanComment(VideoComment item, TextView tv_zan) {
        Map<String, Object> map = new HashMap<>();
        map.put("comment_id", item.getComment_id());
        AppApiService.getInstance().zanComment(map, new NetObserver<BaseResponse<ChangeState>>((Activity) mContext, false) {
            @Override
            public void disposable(Disposable d) {
                // The subscription goes to addCompositeDisposable from the base adapter.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<ChangeState> response) {
                // The model is updated from the server's status and total, so a later rebind shows
                // the same like state. The view is updated only while it still shows this item.
                item.setIs_like(response.getData().getStatus());
                item.setLike_count(response.getData().getTotal());
                if (tv_zan.getTag() != item) {
                    return;
                }
                if (response.getData().getStatus() == 1) {
                    tv_zan.setTextColor(mContext.getResources().getColor(R.color.textColor16));
                    tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.zanzanzan), null, null);
                } else {
                    tv_zan.setTextColor(mContext.getResources().getColor(R.color.textColor3));
                    tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.zannono), null, null);
                }
                tv_zan.setText("" + response.getData().getTotal());
            }

            // On error nothing changes in the model or the view.
            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Deletes a comment on the server. The item has already been removed from the list before this
     * is called.
     */
    private void comment_delete(VideoComment item) {
        Map<String, Object> map = new HashMap<>();
        map.put("comment_id", item.getComment_id());
        AppApiService.getInstance().comment_delete(map, new NetObserver<BaseResponse<ChangeState>>((Activity) mContext, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<ChangeState> response) {
                // The new total is broadcast with flag "0"; adding a reply posts flag "1".
                EventBus.getDefault().post(new EventCommentCount(response.getData().getTotal(), item.getVideo_id(), "0"));
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }


    /**
     * Fetches one page of replies to reply_id starting at offset and appends it to the given row
     * adapter.
     */
    private void getCommentList(int offset, String video_id, String reply_id, int replyCount, HomeSubCommentAdapter mSubCommentAdapter) {
        Map<String, Object> map = new HashMap<>();
        map.put("video_id", video_id);
        map.put("comment_id", reply_id);
        map.put("offset", offset);
        map.put("last_id", last_id);
        // The first expansion (offset 0 or 1) asks for 2 replies; later ones ask for length.
        if (offset <= 1) {
            map.put("length", 2);
        } else {
            map.put("length", length);
        }
        AppApiService.getInstance().subCommentList(map, new NetObserver<BaseResponse<List<VideoComment>>>((Activity) (mContext), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoComment>> response) {
                // An empty page changes nothing, and last_id keeps the value sent.
                if (response.getData().size() > 0) {
                    mSubCommentAdapter.addData(response.getData());
                    last_id = response.getData().get(response.getData().size() - 1).getComment_id();
                    // The saved id is the value used when this comment is expanded again.
                    lastIds.put(reply_id, last_id);
                    mSubCommentAdapter.notifyDataSetChanged();
                    mSubCommentAdapter.getItemCount();
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public void setOnClildViewClick(OnChildViewClick monChildViewClick) {
        this.monChildViewClick = monChildViewClick;
    }

    public void setShowReply(boolean mInits, String mShowReplys) {
        mInit = mInits;
        mShowReply = mShowReplys;
    }


    /**
     * One dialog instance is reused. A tap while it is shown dismisses it; otherwise arguments and
     * listener are set again, so the actions apply to the last tapped comment.
     */
    public void clickCommentDialogFragment(VideoComment comment, HomeSubCommentAdapter mSubCommentAdapter, int pos, String reply_id) {
        if (clickCommentDialogFragment == null) {
            clickCommentDialogFragment = new ClickCommentDialogFragment();
        }
        if (clickCommentDialogFragment.isAdded()) {
            clickCommentDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("user_id", comment.getUser_id());
            clickCommentDialogFragment.setArguments(bundle);
            clickCommentDialogFragment.setListener(action -> {
                switch (action) {
                    // Opens the reply dialog for this comment; a new reply is added to this row's
                    // reply list.
                    case "comment_repley":
                        addCommentDialogFragment(comment, mSubCommentAdapter);
                        break;
                    case "comment_copy":
                        // Copies the comment text to the clipboard as plain text; any exception is
                        // ignored and nothing is copied.
                        try {
                            //获取剪贴板管理器：
                            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            // 创建普通字符型ClipData
                            ClipData mClipData = ClipData.newPlainText("Label", comment.getContent());
                            // 将ClipData内容放到系统剪贴板里。
                            cm.setPrimaryClip(mClipData);
                        } catch (Exception e) {
                        }
                        break;
                    case "comment_report":
                        // Report posts a PopReportViewEvent for type "comment" and also calls the
                        // host listener with the same id.
                        EventBus.getDefault().post(new PopReportViewEvent("comment", comment.getComment_id()));
                        monChildViewClick.reportComment(comment.getComment_id());
                        break;
                    case "comment_delete":
                        // A reply_id other than "" or "0" marks a reply: it is removed from the
                        // reply adapter only if pos is in range. A top-level comment is removed by
                        // the host. Both then send the server delete.
                        if (!reply_id.equals("0") && !reply_id.equals("")) {
                            if (mSubCommentAdapter.getItemCount() > pos) {
                                mSubCommentAdapter.remove(pos);
                            }
                        } else {
                            monChildViewClick.deleteItem(comment, pos);
                        }
                        comment_delete(comment);
                        break;
                }
            });
            clickCommentDialogFragment.show(fragment.getFragmentManager(), "clickCommentDialogFragment", true);
        }
    }

    /**
     * Same toggle pattern as the action dialog: a second call while it is shown dismisses it.
     */
    public void addCommentDialogFragment(VideoComment item, HomeSubCommentAdapter mSubCommentAdapter) {
        if (addCommentDialogFragment == null) {
            addCommentDialogFragment = new AddCommentDialogFragment();
        }
        if (addCommentDialogFragment.isAdded()) {
            addCommentDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("video_id", item.getVideo_id());
            bundle.putInt("position", mPosition);
            if (item == null) {
                bundle.putString("reply_id", "0");
            } else {
                // reply_id and reply_name point the new comment at this comment and its author.
                bundle.putString("reply_id", item.getComment_id());
                bundle.putString("reply_name", item.getNickname());
            }
            addCommentDialogFragment.setArguments(bundle);
            addCommentDialogFragment.setListener((action, obj, obj1) -> {
                switch (action) {
                    case "addsubcommentsuccess":
                        // obj is the new reply and is added to the row's list; obj1 is sent on as
                        // the comment count with flag "1".
                        mSubCommentAdapter.addData(obj);
                        mSubCommentAdapter.notifyDataSetChanged();
                        EventBus.getDefault().post(new EventCommentCount(obj1, obj.getVideo_id(), "1"));
                        break;

                }
            });
            addCommentDialogFragment.showDialog(fragment.getFragmentManager());
        }
    }

    /**
     * Callbacks the host gives for reporting a comment and for removing a top-level comment at a
     * position.
     */
    public interface OnChildViewClick {
        void reportComment(String id);

        void deleteItem(VideoComment item, int position);

    }
}

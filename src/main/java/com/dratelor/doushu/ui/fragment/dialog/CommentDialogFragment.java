/*
 * Shows a video's comments in a bottom-anchored dialog and pages them from the comment-list API
 * into a CommentAdapter, with pull-to-refresh and load-more. onCreateDialog builds the window,
 * registers with EventBus and calls initView. initView reads the arguments, wires the
 * pull-to-dismiss gesture and starts loading. getCommentList keeps shared paging state in offset
 * and last_id: offset 0 replaces the list and switches the LoadService between loading, empty,
 * error and success views, while a positive offset appends rows. Writing a comment goes through a
 * child AddCommentDialogFragment, whose success callback puts the new comment at the top and posts
 * an EventCommentCount. The EventBus handlers update the title, open the writer with a list of
 * names, or reload from the first page.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.callback.DataCallback;
import com.dratelor.doushu.callback.ErrorCallback;
import com.dratelor.doushu.callback.TranEmptyCallback;
import com.dratelor.doushu.callback.TranLottieLoadingCallback;
import com.dratelor.doushu.entity.response.ReportList;
import com.dratelor.doushu.entity.response.VideoComment;
import com.dratelor.doushu.event.AddSubCommentEvent;
import com.dratelor.doushu.event.EventCommentCount;
import com.dratelor.doushu.event.ShowDialogEvent;
import com.dratelor.doushu.listener.AddCommentSuccess;
import com.dratelor.doushu.listener.DialogListener;
import com.dratelor.doushu.listener.SoftKeyBoardListener;
import com.dratelor.doushu.ui.activity.AtFriendActivity;
import com.dratelor.doushu.ui.adapter.CommentAdapter;
import com.dratelor.doushu.utils.DimensUtil;
import com.dratelor.doushu.utils.GsonUtils;
import com.dratelor.doushu.view.PullDismissLayout;
import com.dratelor.doushu.view.ReportViewDialog;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.textutillib.model.UserModel;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * initView reads video_id, position, commentId and commentCount with getArguments() and no null
 * check, so the fragment must be created with an arguments Bundle.
 */
public class CommentDialogFragment extends BaseDialogFragment {
    Unbinder unbinder;
    @BindView(R.id.iv_face01)
    ImageView iv_face01;
    @BindView(R.id.iv_releuser01)
    ImageView iv_releuser01;
    @BindView(R.id.view_addcomment)
    TextView viewAddcomment;
    @BindView(R.id.rl_buttom)
    RelativeLayout rlButtom;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_commentcontent)
    PullDismissLayout mLlCommentcontent;
    /**
     * Screen size in pixels, filled in onCreateDialog; screen_height sets the dialog height.
     */
    int screen_height = 0;
    int screen_width = 0;
    CommentAdapter commentAdapter;
    private LinearLayoutManager layoutManager;
    private String video_id;
    /**
     * Shown in the title; replaced from the arguments, and again by the writer's success callback.
     */
    private String commentCount = "0";
    /**
     * Zero means the next response is a first page that replaces the list; any other value means
     * it is appended.
     */
    private int offset = 0;
    private int length = 20;
    /**
     * Cursor sent with each request: the comment_id of the last row of the last non-empty page, or
     * "" when starting over.
     */
    private String last_id = "";
    /**
     * True from dialog creation until the first non-empty first page arrives, so the automatic
     * reply for a selected comment happens at most once.
     */
    private boolean mInit;
    /**
     * When non-empty, it is sent as selected_id, adds hasChild to the writer's arguments, and
     * makes the add-comment button reply to the first row.
     */
    private String mCommentId;
    private ReportViewDialog reportViewDialog;
    private List<ReportList> reportLists;
    private SoftKeyBoardListener softKeyBoardListener;
    private int supportSoftInputHeight;
    private boolean keyboardShown;
    private View decorView;
    private AppConfig instance;
    private LoadService loadService;
    /**
     * Holds only the latest first page; appended pages go to the adapter alone, so get(0) is the
     * first row of the first page.
     */
    private List<VideoComment> mVideoComments;
    /**
     * Kept so that a second open request dismisses the writer already shown instead of stacking
     * another one.
     */
    AddCommentDialogFragment addCommentDialogFragment;
    ClickCommentDialogFragment clickCommentDialogFragment;
    /**
     * Taken from the "position" argument and passed unchanged to the adapter and to every writer
     * dialog.
     */
    private int mPosition;
    private DialogListener listener;
    public void setListener(DialogListener listener) {
        this.listener = listener;
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_comment,null);
        mInit = true;
        Dialog commentDialog= new Dialog(getActivity(),R.style.BottomViewTheme_Transparent2);
        screen_height = DimensUtil.getInsatance().getheightPixels(getActivity());
        screen_width = DimensUtil.getInsatance().getwidthPixels(getActivity());
        unbinder = ButterKnife.bind(this,view);
        mVideoComments = new ArrayList<>();
        commentDialog.setContentView(view);
        commentDialog.setCanceledOnTouchOutside(true);
        Window window=commentDialog.getWindow();
        decorView = window.getDecorView();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams  layoutParams=window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width=WindowManager.LayoutParams.MATCH_PARENT;
        // Integer division comes first, so a 1920-pixel screen gives 1920 / 7 = 274, then 274 * 5
        // = 1370 pixels, slightly under five-sevenths.
        layoutParams.height = screen_height / 7 * 5;
        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.BottomToTopAnim2);
        // ADJUST_NOTHING stops the window from resizing or panning when the soft keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // The @Subscribe handlers below receive events from here until the fragment unregisters in
        // onDestroyView or onDestroy.
        EventBus.getDefault().register(this);
        // initView uses the bound views, so it must run after ButterKnife.bind above.
        initView(commentDialog);
        return commentDialog;
    }

    private void initView(Dialog dialog) {
        video_id = getArguments().getString("video_id");
        mPosition = getArguments().getInt("position");
        mCommentId = getArguments().getString("commentId");
        commentCount = getArguments().getString("commentCount");
        // The count string is shown before a fixed suffix; a missing argument shows as "null".
        tvTitle.setText(commentCount + "条评论");
        commentAdapter = new CommentAdapter(this);
        commentAdapter.setPosition(mPosition);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(commentAdapter);
        // Each new dialog starts paging from the beginning.
        offset = 0;
        last_id = "";

        mLlCommentcontent.setRecyclerView(recyclerView);
        mLlCommentcontent.setPullDismissListener(new PullDismissLayout.OnPullDismissListener() {
            @Override
            public void onPullDismiss(float translationY) {
                // Clears any running view animation and property animation first, so they do not
                // fight the finger while the whole window follows the drag.
                if (decorView.getAnimation() != null) {
                    decorView.clearAnimation();
                }
                decorView.animate().cancel();
                decorView.setTranslationY(translationY);
            }

            @Override
            public void onRelease(boolean pullDown) {
                // A release counted as a pull down closes the dialog. Otherwise the window slides
                // back to its resting place in 100 ms.
                if (pullDown) {
                    dismiss();
                } else {
                    decorView.animate().setInterpolator(new LinearInterpolator()).setDuration(100).translationY(0);
                }
            }
        });
        // autoRefresh reaches getCommentList through onRefresh below; loadService() on the next
        // line also requests the first page.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
        // Assigns the loadService field during setup, before any response callback reads it.
        loadService().getLoadLayout();
        // Report reasons are cached as JSON in SharedPreferences under "reportlistcomment". They
        // are fetched from the API only when that entry is empty; otherwise they are parsed back
        // into reportLists.
        if(TextUtils.isEmpty(SPUtils.getInstance().getString("reportlistcomment"))){
            reportList();
        }else{
            reportLists = GsonUtils.getInsatance().jsonToList(SPUtils.getInstance().getString("reportlistcomment"),ReportList.class);
        }
        commentAdapter.setOnClildViewClick(new CommentAdapter.OnChildViewClick() {
            //删除评论
            @Override
            public void deleteItem(VideoComment videoComment, int position) {
                // Removes the row only when position is inside the adapter's current item count.
                if (commentAdapter.getItemCount() > position) {
                    commentAdapter.remove(position);
                }
            }

            //第一级评论举报
            @Override
            public void reportComment(String target_id) {
                // Opens a new report popup on each request, with the cached reasons, the comment
                // id and the target type "comment", at the bottom center of the window that holds
                // tvTitle.
                reportViewDialog = new ReportViewDialog(getActivity(), reportLists, target_id, "comment");
                reportViewDialog.showAtLocation(tvTitle, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page starts after the rows already shown: with 20 rows loaded, offset
                // becomes 20, and last_id still holds the previous page's last id.
                offset = commentAdapter.getItemCount();
                getCommentList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh drops the cursor, so the response replaces the list and goes through
                // the first-page branch.
                offset = 0;
                last_id = "";
                getCommentList();
                ToastUtils.showShort("onRefresh");
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    /**
     * Each call builds a new LoadService around refreshLayout and requests a page. Tapping the
     * error view shows the loading view and requests the first page again.
     */
    private LoadService loadService() {
        loadService = new LoadSir.Builder()
                .addCallback(new TranEmptyCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new DataCallback())
                .addCallback(new TranLottieLoadingCallback())
                .setDefaultCallback(TranLottieLoadingCallback.class)
                .build()
                .register(refreshLayout, view -> {
                    // Tapping the error view shows the loading view and starts again from the
                    // first page.
                    loadService.showCallback(TranLottieLoadingCallback.class);
                    offset = 0;
                    last_id = "";
                    getCommentList();
                });
        getCommentList();
        return loadService;
    }

    /**
     * Sends offset and last_id as they are when called. The callbacks read offset again when the
     * response arrives, so the append-or-replace choice follows its value at that moment.
     */
    private void getCommentList() {
        Map<String, Object> params = new HashMap<>();
        params.put("video_id", video_id);
        params.put("offset", offset);
        params.put("length", length);
        params.put("last_id", last_id);
        // selected_id is only sent while the dialog was opened for a specific comment.
        if(!TextUtils.isEmpty(mCommentId)){
            params.put("selected_id", mCommentId);
        }
        AppApiService.getInstance().getCommentList(params, new NetObserver<BaseResponse<List<VideoComment>>>(getActivity(),false) {
            @Override
            public void disposable(Disposable d) {
                // Adds the subscription to BaseDialogFragment's composite disposable.
                CommentDialogFragment.this.addCompositeDisposable(d);
            }
            @Override
            public void onSuccess(BaseResponse<List<VideoComment>> response) {
                List<VideoComment> list = response.getData();
                if (list.size() > 0) {
                    if (offset > 0) {
                        // Appended pages go to the adapter only; mVideoComments keeps the first
                        // page.
                        commentAdapter.addData(list);
                        refreshLayout.finishLoadMore();
                    } else {
                        mVideoComments.clear();
                        mVideoComments.addAll(list);
                        // When opened for a specific comment, the first non-empty first page
                        // triggers a tap on the add-comment view. That tap replies to
                        // mVideoComments.get(0), which was filled just above, so this must follow
                        // the addAll.
                        if(mInit && !TextUtils.isEmpty(mCommentId)){
                            viewAddcomment.performClick();
                        }
                        mInit = false;
                        commentAdapter.setNewData(list);
                        loadService.showSuccess();
                        refreshLayout.finishRefresh();

                    }
                    // If the last row's comment_id is "105", the next load-more sends last_id
                    // "105", with offset equal to the adapter's row count.
                    last_id = response.getData().get(response.getData().size() - 1).getComment_id();
                    // Any non-empty page turns load-more back on, even after an earlier empty page
                    // turned it off.
                    refreshLayout.setNoMoreData(false);
                } else {
                    // An empty first page shows the empty view. An empty later page marks the list
                    // as having no more data, so load-more stops.
                    if (offset == 0) {
                        refreshLayout.finishRefresh();
                        loadService.showCallback(TranEmptyCallback.class);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }
            @Override
            public void onError(int code, String msg) {
                // Errors stop the spinners. A failed first page with no rows shows the error view;
                // otherwise rows already loaded and the current load view stay as they are.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (offset == 0 && commentAdapter.getItemCount() == 0) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                }
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (commentAdapter != null) {
            commentAdapter.onDestroyDisposable();
        }
        if(unbinder != null){
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
    }
    @OnClick({R.id.iv_back, R.id.iv_face01, R.id.iv_releuser01, R.id.view_addcomment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://关闭
                dismiss();
                break;
            case R.id.iv_face01://点击表情弹出评论框
                // Opens the writer with "flag" as its flag argument; the add-comment bar passes
                // "".
                addCommentDialogFragment(video_id, null, "flag",null);
                break;
            case R.id.iv_releuser01:
                // Starts the friend picker activity with from = "first_dialog".
                Intent intent = new Intent(getActivity(), AtFriendActivity.class);
                intent.putExtra("from", "first_dialog");
                getActivity().startActivity(intent);
                break;
            case R.id.view_addcomment://添加评论
                // With no selected comment, a top-level comment is written. Otherwise the reply
                // goes to the first row of the first page. Nothing opens while that page is empty.
                if (TextUtils.isEmpty(mCommentId)) {
                    addCommentDialogFragment(video_id, null, "",null);
                } else {
                    if (null != mVideoComments && mVideoComments.size() > 0) {
                        VideoComment comment = mVideoComments.get(0);
                        if (null != comment) {
                            addCommentDialogFragment(video_id, comment, "",null);
                        }
                    }
                }
                break;
            default:
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        recyclerView.setFocusable(true);
    }
    @Subscribe
    public void onEvent(ShowDialogEvent showDialogEvent){
        if (showDialogEvent != null){
            ArrayList<UserModel> userModelArrayList = showDialogEvent.getNameList();
            addCommentDialogFragment(video_id, null, "",userModelArrayList);
        }
    }
    @Subscribe
    public void onEvent(EventCommentCount eventCommentCount) {
        // Only events of type "1" change the title; this fragment posts that type itself after a
        // successful comment, so it also receives its own post.
        if (eventCommentCount != null&&eventCommentCount.type.equals("1")) {
            tvTitle.setText(eventCommentCount.count+"条评论");
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Works as a toggle. If a writer is already added, it is dismissed and no new one opens.
     * Otherwise a new writer is built: reply_id is "0" for a top-level comment, or the target's
     * comment_id plus reply_name for a reply.
     */
    public void addCommentDialogFragment(String video_Id,VideoComment videoComment,String Keyboard,ArrayList<UserModel> nameList){
        if (addCommentDialogFragment != null && addCommentDialogFragment.isAdded()){
            addCommentDialogFragment.dismiss();
        }else {
            addCommentDialogFragment = new AddCommentDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("video_id",video_Id);
            if(videoComment == null){
                bundle.putString("reply_id","0");
            }else{
                bundle.putString("reply_id",videoComment.getComment_id());
                bundle.putString("reply_name",videoComment.getNickname());
            }
            bundle.putString("flag",Keyboard);
            bundle.putInt("position",mPosition);
            if(!TextUtils.isEmpty(mCommentId)){
                // hasChild is set to 1 only when the dialog was opened for a specific comment;
                // otherwise the key is absent.
                bundle.putInt("hasChild",1);
            }
            if (nameList != null){
                bundle.putParcelableArrayList("userModels",nameList);
            }
            addCommentDialogFragment.setArguments(bundle);
            addCommentDialogFragment.setListener(new AddCommentSuccess() {
                @Override
                public void addCommentSuccess(String action,VideoComment videoComment,String count) {
                    switch (action){
                        case "addcommentsuccess":
                            // Shows the success view, replacing an empty view, before the new
                            // comment is inserted at the top.
                            loadService.showSuccess();
                            commentCount = count;
                            tvTitle.setText(commentCount+"条评论");
                            commentAdapter.addData(0,videoComment);
                            // The inserted row counts toward paging: 20 loaded rows plus the new
                            // one give offset 21 for the next load-more.
                            offset = commentAdapter.getItemCount();
                            commentAdapter.notifyDataSetChanged();
                            recyclerView.scrollToPosition(0);
                            // Posts the new count with type "1", which the onEvent handler above
                            // also receives to update the title.
                            EventBus.getDefault().post(new EventCommentCount(count, videoComment.getVideo_id(), "1"));
                            break;
                    }
                }
            });
            addCommentDialogFragment.showDialog(getChildFragmentManager());
        }
    }

    /**
     * 举报列表
     */
    public void reportList() {
        // Fetches the report reasons for comments. On success they go both into the field and into
        // the SharedPreferences cache; errors are ignored and leave reportLists unchanged.
        Map<String, Object> params = new HashMap<>();
        params.put("target", "comment");
        AppApiService.getInstance().reportList(params, new NetObserver<BaseResponse<List<ReportList>>>(getActivity(),false) {
            @Override
            public void disposable(Disposable d) {
                CommentDialogFragment.this.addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<ReportList>> response) {
                reportLists = response.getData();
                SPUtils.getInstance().put("reportlistcomment", GsonUtils.getInsatance().beanToJson(response.getData()));
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing mCommentId after closing means later requests omit selected_id, and add-comment
        // then writes top-level comments.
        mCommentId = "";
    }

    @Subscribe
    public void  addSubComment(AddSubCommentEvent event) {
        offset = 0;
        last_id = "";
        getCommentList();
    }
}

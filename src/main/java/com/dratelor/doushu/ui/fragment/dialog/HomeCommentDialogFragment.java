/*
 * Shows a bottom-anchored dialog that lists a video's comments, pages them from the API, and opens
 * a nested dialog for writing comments or replies. onCreateDialog inflates and binds the layout,
 * places the window at the bottom, registers with EventBus and hands off to initView. initView
 * reads the arguments, wires the adapter, pull-to-dismiss, refresh/load-more and the load-state
 * service, and that service issues a first request. Paging lives in offset and last_id: every path
 * that restarts the list sets them to 0 and "" before getCommentList, while load-more sets offset
 * to the adapter's item count. mCommentId marks a selected comment: it is sent as selected_id,
 * makes the first successful first page open a reply to its first item, and is cleared on dismiss.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.dratelor.doushu.ui.adapter.HomeCommentAdapter;
import com.dratelor.doushu.utils.DimensUtil;
import com.dratelor.doushu.utils.GsonUtils;
import com.dratelor.doushu.utils.ImageUtils;
import com.dratelor.doushu.view.PullDismissLayout;
import com.dratelor.doushu.view.ReportViewDialog;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kingja.loadsir.callback.Callback;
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

public class HomeCommentDialogFragment extends BaseDialogFragment {


    @BindView(R.id.iv_face01)
    ImageView iv_face01;
    @BindView(R.id.iv_releuser01)
    ImageView iv_releuser01;
    @BindView(R.id.view_addcomment)
    TextView viewAddcomment;
    @BindView(R.id.rl_buttom)
    RelativeLayout rlButtom;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.ll_commentcontent)
    PullDismissLayout mLlCommentcontent;
    @BindView(R.id.l_root_view)
    LinearLayout mLRootView;


    private int supportSoftInputHeight;
    private boolean keyboardShown;

    HomeCommentAdapter commentAdapter;
    private String video_id;
    private String mCommentId;

    /**
     * Position read from the arguments; it is given to the adapter and copied into every
     * add-comment dialog's bundle.
     */
    private int mPosition;

    //评论列表
    private int offset = 0;//偏移量
    private int length = 20;
    /**
     * comment_id of the last item in the latest non-empty page, sent with the next request; it is
     * reset to "" whenever the list restarts.
     */
    private String last_id = "";
    private LoadService loadService;

    /**
     * Report reasons for comments, either parsed from the SPUtils cache or filled by reportList().
     */
    private List<ReportList> reportLists;
    private ReportViewDialog reportViewDialog;

    /**
     * Text shown before the title suffix; it starts from the "commentCount" argument and is
     * replaced by the count reported after a successful add.
     */
    private String commentCount = "0";
    /**
     * The dialog window's decor view, which the pull-dismiss listener moves vertically to follow
     * the finger.
     */
    private View decorView;
    private Context mContext;
    private AppConfig instance;
    private LinearLayoutManager layoutManager;
    private SoftKeyBoardListener softKeyBoardListener;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    private DialogListener listener;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_dialog_comment, null);
        mContext = getContext();
        // Stays true until the first successful first-page response, so the automatic reply to a
        // selected comment happens at most once per dialog creation.
        mInit = true;
        Dialog dialog = new Dialog(mContext, R.style.BottomViewTheme_Transparent2);
        screen_height = DimensUtil.getInsatance().getheightPixels(getActivity());
        screen_width = DimensUtil.getInsatance().getwidthPixels(getActivity());
        // Binding must happen before initView, which reads the bound views straight away.
        unbinder = ButterKnife.bind(this, inflate);

        // Created here because the first-page success branch of getCommentList clears and refills
        // this list.
        mVideoComments = new ArrayList<>();
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        decorView = window.getDecorView();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置弹出框的位置
        lp.gravity = Gravity.BOTTOM;
        //弹出框的宽高
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Integer division runs first, so a 1920 px screen gives 1920 / 7 = 274, then 274 * 5 =
        // 1370 px.
        lp.height = screen_height / 7 * 5;
        window.setAttributes(lp);
        //设置动画效果
        window.setWindowAnimations(R.style.BottomToTopAnim2);
        // The window is not resized when the keyboard opens; text entry happens in the separate
        // add-comment dialog.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // Needed for the @Subscribe handlers below; unregister is called in both onDestroyView and
        // onDestroy.
        EventBus.getDefault().register(this);
        initView(dialog);
        return dialog;
    }

    /**
     * Draws bkg scaled down by 4 and shifted by the view's left and top into a small ARGB_4444
     * overlay, then blurs that overlay with radius 25 through ImageUtils.doBlur. Both overlay
     * sides come from the app screen height, so a height of 1920 gives 480 by 480.
     */
    private Bitmap blur(Bitmap bkg, View view) {
        float radius = 25;
        float scaleFactor = 4;
        int height = (int) (ScreenUtils.getAppScreenHeight() / scaleFactor);
        int width = (int) (ScreenUtils.getAppScreenHeight() / scaleFactor);
        Bitmap overlay = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(overlay);
        canvas.translate(-view.getLeft() / scaleFactor, -view.getTop() / scaleFactor);
        canvas.scale(1 / scaleFactor, 1 / scaleFactor);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bkg, 0, 0, paint);
        return ImageUtils.doBlur(overlay, (int) radius, true);
    }

    /**
     * Creates a bitmap at the drawable's intrinsic size, using ARGB_4444 when the drawable is not
     * opaque and RGB_565 otherwise.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_4444
                        : Bitmap.Config.RGB_565);
        return bitmap;
    }

    private void initView(Dialog dialog) {
        // getArguments() must be non-null and supply the keys read here; the caller sets them
        // before showing the dialog.
        video_id = getArguments().getString("video_id");
        mPosition = getArguments().getInt("position");
        mCommentId = getArguments().getString("commentId");
        commentCount = getArguments().getString("commentCount");
        tvTitle.setText(commentCount + "条评论");
        commentAdapter = new HomeCommentAdapter(this);
        commentAdapter.setPosition(mPosition);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(commentAdapter);
        offset = 0;
        last_id = "";
        // Gives PullDismissLayout the list, so it can tell list scrolling apart from a downward
        // pull on the sheet.
        mLlCommentcontent.setRecyclerView(recyclerView);
        mLlCommentcontent.setPullDismissListener(new PullDismissLayout.OnPullDismissListener() {
            @Override
            public void onPullDismiss(float translation) {
                // Any running animation is cancelled first, so the translation set during the drag
                // is not overwritten by a snap-back still in progress.
                if (decorView.getAnimation() != null) {
                    decorView.clearAnimation();
                }
                decorView.animate().cancel();
                decorView.setTranslationY(translation);
            }

            @Override
            public void onRelease(boolean dismiss) {
                if (dismiss) {
                    dismiss();
                } else {
                    // Released below the dismiss threshold, so the sheet slides back to its
                    // resting place over 100 ms.
                    decorView.animate().setInterpolator(new LinearInterpolator()).setDuration(100).translationY(0);
                }
            }
        });
        if (refreshLayout != null) {
            // autoRefresh fires onRefresh below, which resets paging and requests the first page.
            refreshLayout.autoRefresh();
        }
        // loadService() also calls getCommentList before it returns.
        LoadService loadService = loadService();
        loadService.getLoadLayout();
        //获取举报信息列表
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("reportlistcomment"))) {
            reportList();
        } else {
            reportLists = GsonUtils.getInsatance().jsonToList(SPUtils.getInstance().getString("reportlistcomment"), ReportList.class);
        }
        //设置子布局item的监听
        commentAdapter.setOnClildViewClick(new HomeCommentAdapter.OnChildViewClick() {
            @Override
            public void deleteItem(VideoComment comment, int position) {
                // Removes the row only when the position is still inside the adapter, so a stale
                // position cannot index past the end.
                if (commentAdapter.getItemCount() > position) {
                    commentAdapter.remove(position);
                }
            }

            @Override
            public void reportComment(String comment_id) {
                reportViewDialog = new ReportViewDialog(getActivity(), reportLists, comment_id, "comment");
                reportViewDialog.showAtLocation(tvTitle, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        //设置下拉刷新和上拉加载
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next request starts after every row already shown, so a list of 40 items
                // asks for offset 40.
                offset = commentAdapter.getItemCount();
                getCommentList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;
                last_id = "";
                getCommentList();
                ToastUtils.showShort("onRefresh");
            }

        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

        });

    }

    /**
     * 创建加载状态服务并请求评论列表
     */

    private LoadService loadService() {
        // Registers the load-state overlay on refreshLayout with the loading callback as default,
        // so the loading view shows until the first response. Reload from an error or empty view
        // resets paging and requests again.
        loadService = new LoadSir.Builder()
                .addCallback(new TranEmptyCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new DataCallback())
                .addCallback(new TranLottieLoadingCallback())
                .setDefaultCallback(TranLottieLoadingCallback.class)
                .build().register(refreshLayout, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        loadService.showCallback(TranLottieLoadingCallback.class);
                        offset = 0;
                        last_id = "";
                        getCommentList();
                    }
                });
        getCommentList();
        return loadService;
    }

    /**
     * 评论列表
     */
    private List<VideoComment> mVideoComments;

    private void getCommentList() {
        // Request parameters: offset and length page through the list, and last_id carries the
        // last comment of the previous page.
        Map<String, Object> params = new HashMap<>();
        params.put("video_id", video_id);
        params.put("offset", offset);
        params.put("length", length);
        params.put("last_id", last_id);
        // selected_id is sent only when the dialog was opened for a particular comment.
        if (!TextUtils.isEmpty(mCommentId)) {
            params.put("selected_id", mCommentId);
        }
        AppApiService.getInstance().
                getCommentList(params, new NetObserver<BaseResponse<List<VideoComment>>>(getActivity(), false) {
                    @Override
                    public void disposable(Disposable d) {
                        // The subscription is added to the base class's composite disposable so it
                        // can be disposed with the dialog.
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<VideoComment>> baseResponse) {
                        final List<VideoComment> commentList = baseResponse.getData();
                        if (commentList.size() > 0) {
                            // offset above 0 means load-more, so rows are appended; otherwise the
                            // response is a fresh first page that replaces the list and the cached
                            // copy in mVideoComments.
                            if (offset > 0) {
                                commentAdapter.addData(commentList);
                                refreshLayout.finishLoadMore();
                            } else {
                                mVideoComments.clear();
                                mVideoComments.addAll(commentList);
                                // When opened for a selected comment, the first successful page
                                // clicks the add-comment view, which replies to mVideoComments'
                                // first item.
                                if (mInit && !TextUtils.isEmpty(mCommentId)) {
                                    viewAddcomment.performClick();
                                }
                                mInit = false;
                                commentAdapter.setNewData(commentList);
                                loadService.showSuccess();
                                refreshLayout.finishRefresh();
                            }
                            // For a page of 20 items this takes item 19's comment_id as the cursor
                            // for the next page.
                            last_id = baseResponse.getData().get(baseResponse.getData().size() - 1).getComment_id();
                            // Re-enables load-more after a non-empty page, in case an earlier
                            // empty page had marked no more data.
                            refreshLayout.setNoMoreData(false);
                        } else {
                            // An empty first page shows the empty view; an empty later page only
                            // marks the end of loading.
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
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            // The error view replaces the list only for a failed first page with
                            // no rows, so a failed load-more keeps the comments already shown.
                            if (offset == 0 && loadService != null && commentAdapter.getItemCount() == 0) {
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
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_face01, R.id.iv_releuser01, R.id.view_addcomment, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_face01:
                // This path passes "flag" as the flag value, while the others pass "".
                addCommentDialogFragment(video_id, null, "flag", null);
                break;
            case R.id.iv_releuser01:
                Intent intent = new Intent(getActivity(), AtFriendActivity.class);
                intent.putExtra("from","first_dialog");
                getActivity().startActivity(intent);
                break;
            case R.id.view_addcomment:
                // With no selected comment a top-level comment is written; otherwise the reply
                // targets the first loaded comment, and nothing opens if no comment is loaded yet.
                if (TextUtils.isEmpty(mCommentId)) {
                    addCommentDialogFragment(video_id, null, "", null);
                } else {
                    if (mVideoComments != null && mVideoComments.size() > 0) {
                        VideoComment videoComment = mVideoComments.get(0);
                        if (videoComment != null) {
                            addCommentDialogFragment(video_id, videoComment, "", null);
                        }
                    }
                }

                break;
            case R.id.iv_back:
                dismiss();
                break;
            default:
                break;
        }
    }

    Unbinder unbinder;

    @Override
    public void onStart() {
        super.onStart();
        recyclerView.setFocusable(true);
    }

    @Subscribe
    public void onEvent(ShowDialogEvent event) {
        if (event != null) {
            ArrayList<UserModel> nameList = event.getNameList();
            addCommentDialogFragment(video_id, null, "", nameList);
        }
    }

    @Subscribe
    public void onEvent(EventCommentCount event) {
        if (event == null) {
            return;
        }
        if (event.type.equals("1")) {
            tvTitle.setText(event.count + "条评论");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    int screen_height = 0;
    int screen_width = 0;
    HomeAddCommentDialogFragment addCommentDialogFragment;

    /**
     * 跳转到添加评论界面
     */
    public void addCommentDialogFragment(String video_id, VideoComment videoComment, String flag, ArrayList<UserModel> nameList) {
        if (addCommentDialogFragment != null && addCommentDialogFragment.isAdded()) {
            addCommentDialogFragment.dismiss();
        } else {
            addCommentDialogFragment = new HomeAddCommentDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("video_id", video_id);
            if (videoComment == null) {
                bundle.putString("reply_id", "0");
            } else {
                bundle.putString("reply_id", videoComment.getComment_id());
                bundle.putString("reply_name", videoComment.getNickname());
            }
            bundle.putString("flag", flag);
            bundle.putInt("position", mPosition);
            if (!TextUtils.isEmpty(mCommentId)) {
                bundle.putInt("hasChild", 1);
            }
            if (nameList != null) {
                bundle.putParcelableArrayList("userModels", nameList);
            }
            addCommentDialogFragment.setArguments(bundle);
            addCommentDialogFragment.setListener(new AddCommentSuccess() {
                @Override
                public void addCommentSuccess(String type, VideoComment videoComment, String count) {
                    switch (type) {
                        case "addcommentsuccess":
                            // Shows the list even if the empty view was up, inserts the new
                            // comment at the top, updates the title and scrolls to it.
                            loadService.showSuccess();
                            commentCount = count;
                            tvTitle.setText(commentCount + "条评论");
                            commentAdapter.addData(0, videoComment);
                            // offset follows the new item count, so later paging counts the
                            // inserted row.
                            offset = commentAdapter.getItemCount();
                            commentAdapter.notifyDataSetChanged();
                            recyclerView.scrollToPosition(0);
                            // Announces the new count with type "1", which
                            // onEvent(EventCommentCount) handles to update titles.
                            EventBus.getDefault().post(new EventCommentCount(count, videoComment.getVideo_id(), "1"));
                            break;
                        default:
                            break;
                    }
                }
            });
            addCommentDialogFragment.showDialog(getChildFragmentManager());
        }
    }

    /**
     * Fetches report reasons for comments, keeps them in reportLists and caches them as JSON for
     * later dialogs; on error nothing is stored.
     */
    public void reportList() {
        Map<String, Object> map = new HashMap<>();
        map.put("target", "comment");
        AppApiService.getInstance().
                reportList(map, new NetObserver<BaseResponse<List<ReportList>>>(getActivity(), false) {
                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<ReportList>> baseResponse) {
                        reportLists = baseResponse.getData();
                        SPUtils.getInstance().put("reportlistcomment", GsonUtils.getInsatance().beanToJson(baseResponse.getData()));
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });

    }

    private boolean mInit;

    @Override
    public void dismiss() {
        super.dismiss();
        mCommentId = "";
    }

    @Subscribe
    public void addSubComment(AddSubCommentEvent event) {
        offset = 0;
        last_id = "";
        getCommentList();
    }
}

/*
 * Shows one topic as a header (icon, blurred background, title, play count, description, favourite
 * state) above a three-column grid of its videos, inside a loading/empty/error container. initData
 * reads topic_id from the intent and calls getTopData, whose success fills the header, attaches it
 * to the adapter and puts the first videos in the shared data list. When scrolling stops on the
 * last item, getData appends further pages, using the list size as the offset. The description is
 * cut to three lines when longer, with its state per topic kept in mTextStateList and the header
 * container height reset after each change. initListener uses header views that initView looks up,
 * so initView must run first.
 */
package com.dratelor.doushu.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.callback.DataCallback;
import com.dratelor.doushu.callback.EmptyCallback;
import com.dratelor.doushu.callback.ErrorCallback;
import com.dratelor.doushu.callback.LottieLoadingCallback;
import com.dratelor.doushu.entity.response.VideoInfo;
import com.dratelor.doushu.entity.response.bean.CollectionBean;
import com.dratelor.doushu.entity.response.bean.TopicByVideoBean;
import com.dratelor.doushu.ui.adapter.TopicDetailAdapter;
import com.dratelor.doushu.utils.AppManager;
import com.dratelor.doushu.utils.DimensUtil;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.StringUtils;
import com.dratelor.doushu.widget.FloatingActionButton;
import com.dratelor.doushu.widget.SpaceItemDecoration;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.star.baselibrary.entity.BaseResponse;
import com.tencent.liteav.demo.videorecord.TCVideoRecordActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 话题详情
 */
public class TopicDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.recycler_topicDetail)
    RecyclerView recyclerTopicDetail;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    /**
     * Wraps frameLayout and switches it between the loading, empty, error and data views; it
     * starts on the Lottie loading view.
     */
    private LoadService loadService;
    /**
     * These header views have no binding annotation; initView finds them inside llTopicHead, which
     * is inflated by hand, so they stay null until initView has run.
     */
    TextView textDesc;
    TextView textPlayNum;
    TextView textTopicName;
    TextView textCollectState;
    ImageView ivTopicHead;
    ImageView ivTopicBg;
    LinearLayout llZan;
    ImageView ivZan;
    TextView textUnfold;
    ImageView ivUnfold;
    FrameLayout ll_topic_head;
    View llTopicHead;
    private TopicDetailAdapter detailAdapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Set before a page request and cleared in both callbacks, so at most one getData request is
     * in flight at a time.
     */
    private boolean isLoadingMore;
    /**
     * One list shared three ways: the adapter displays it, getData uses its size as the paging
     * offset, and an item tap passes it whole to the video list screen.
     */
    private ArrayList<VideoInfo> data;
    /**
     * Read from the intent in initData; if the extra is absent it stays null and goes into every
     * request map as null.
     */
    private String topic_id;
    /**
     * Stays empty until getTopData succeeds, so the record button sees only topic_id before then.
     */
    private String name = "";
    /**
     * Keyed by the int value of topic_id; a missing key reads as STATE_UNKNOW, which makes unFold
     * measure the text before choosing a state.
     */
    private SparseArray<Integer> mTextStateList;// 保存TextView折叠展示的状态

    //最多展示行数
    private final int MAX_LINE_COUNT = 3;// 超过3行就显示展开按钮，并设置折叠
    // 未知状态
    private final int STATE_UNKNOW = -1;// 未知（判断是否有文字溢出）
    //无需展开和折叠
    private final int STATE_NOT_OVERFLOW = 1;// 不溢出状态 （无省略）
    //折叠状态
    private final int STATE_COLLAPSED = 2;// 折叠状态
    //展开状态
    private final int STATE_EXPANDED = 3;// 展开状态

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_topic_detail;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        mImmersionBar.navigationBarColor(R.color.black).init();
    }

    @Override
    protected void initView() {
        super.initView();
        //初始化加载控件
        loadService = new LoadSir.Builder().addCallback(new EmptyCallback())
                .addCallback(new LottieLoadingCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new DataCallback())
                .setDefaultCallback(LottieLoadingCallback.class)
                .build().register(frameLayout, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        // Reload comes from the error or empty view and reruns only the header
                        // request, not paging.
                        getTopData();
                    }
                });

        mTextStateList = new SparseArray<>();
        data = new ArrayList<>();
        // The adapter is given the data list itself, so a later addAll followed by
        // notifyDataSetChanged is enough to refresh the grid.
        detailAdapter = new TopicDetailAdapter(data);
        gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerTopicDetail.setLayoutManager(gridLayoutManager);
        recyclerTopicDetail.addItemDecoration(
                new SpaceItemDecoration(DimensUtil.dp2px(this, 4)
                ));
        recyclerTopicDetail.setAdapter(detailAdapter);
        fab.attachToRecyclerView(recyclerTopicDetail);


        // The topic name is shown in the header view, so the bar title is hidden.
        textTitle.setVisibility(View.GONE);
        //设置头布局
        llTopicHead = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.layout_topic_head_detail, null);
        // Inflated with no parent, so the root's layout params are not applied at this point;
        // ll_topic_head is the inner container whose height unFold sets.
        ll_topic_head = llTopicHead.findViewById(R.id.ll_topic_head);
        ivTopicHead = llTopicHead.findViewById(R.id.iv_topicHead);
        textTopicName = llTopicHead.findViewById(R.id.text_topicName);
        textCollectState = llTopicHead.findViewById(R.id.text_collectState);
        textPlayNum = llTopicHead.findViewById(R.id.text_playNum);
        ivZan = llTopicHead.findViewById(R.id.iv_zan);
        ivUnfold = llTopicHead.findViewById(R.id.iv_unfold);
        llZan = llTopicHead.findViewById(R.id.ll_zan);
        ivTopicBg = llTopicHead.findViewById(R.id.iv_topicBg);
        textDesc = llTopicHead.findViewById(R.id.text_desc);
        textUnfold = llTopicHead.findViewById(R.id.text_unfold);
    }

    @Override
    protected void initListener() {
        super.initListener();
        recyclerTopicDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Paging starts only when scrolling comes to rest; a fling that passes the end
                // without settling on it starts nothing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager instanceof GridLayoutManager) {
                    int lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                    // With an item count of 13, for example, a page is requested only when
                    // position 12 is the last visible one.
                    if (lastVisibleItemPosition == detailAdapter.getItemCount() - 1) {
                        getData();
                    }
                }
            }
        });
        // Each tap calls collection, and the icon and label change only when its reply arrives.
        llZan.setOnClickListener(view -> {
            collection();
        });
        detailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The whole loaded list and the tapped position go along so the next screen can
                // open at that video.
                Intent intent = new Intent(TopicDetailActivity.this, VideoListScrollActivity.class);
                intent.putParcelableArrayListExtra("videoinfolist", data);
                intent.putExtra("pos", position);
                startActivity(intent);
            }
        });
        fab.setOnClickListener(view -> {
            // The toast shows only when both topic_id and name are empty; if either one is set,
            // the flow goes on.
            if (TextUtils.isEmpty(topic_id) && TextUtils.isEmpty(name)) {
                ToastUtils.showShort("参加失败，话题信息错误！");
            } else {
                // Saved before the permission check, so the value is kept even when permission is
                // refused and recording never starts.
                SPUtils.getInstance().put("the_same_topic", "{topic_id:" + topic_id + ",title:" + name + "}");
                // Starts recording at once if all permissions are held; otherwise it asks for
                // them, and recording starts from onRequestPermissionsResult.
                TopicDetailActivityPermissionsDispatcher.recordVideoWithPermissionCheck(this);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Must be read before getTopData, which sends it as the only request parameter.
        topic_id = getIntent().getStringExtra("topic_id");
        getTopData();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 获取话题头部数据
     */
    private void getTopData() {
        Map<String, Object> map = new HashMap<>();
        map.put("topic_id", topic_id);
        AppApiService.getInstance().topicByVideo(map, new NetObserver<BaseResponse<TopicByVideoBean>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<TopicByVideoBean> response) {
                // Only a null response leads to the empty view; any non-null response goes through
                // the success path below.
                if (null != response) {
                    // Swaps the loading view for frameLayout's own content, the grid.
                    loadService.showSuccess();
                    textTopicName.setText("#" + response.getData().getTitle() + "#");
                    textPlayNum.setText(response.getData().getPlay_total() + " 次播放");
                    // The only place name is set, so the record button can use the title only
                    // after this request succeeds.
                    name = response.getData().getTitle();

                    //显示圆角方形图片
                    GlideUtil.getInstance().loadSquareDefaultCorner(TopicDetailActivity.this, response.getData().getIcon(), ivTopicHead);
                    //显示背景图
                    ivTopicBg.setImageAlpha(180);
                    // The background is the same icon, blurred and drawn at alpha 180 out of 255.
                    GlideUtil.getInstance().loadBlurry(TopicDetailActivity.this, response.getData().getIcon(), 20, 8, ivTopicBg);

                    textDesc.setText(response.getData().getDescr());
                    // Any value other than 0 counts as favourited.
                    if (response.getData().getIs_collection() == 0) {
                        //未收藏
                        ivZan.setImageResource(R.mipmap.icon_topic_collect_default);
                        textCollectState.setText("收藏");
                    } else {
                        //已经收藏
                        ivZan.setImageResource(R.mipmap.icon_topic_collect_selected);
                        textCollectState.setText("已收藏");
                    }


                    // Runs after the description text is set, so its pre-draw check measures the
                    // new text.
                    unFold();
                    // The header is attached before the first videos are added, so it sits above
                    // them in the grid.
                    detailAdapter.setHeaderView(llTopicHead);
                    // These first videos come with the topic data; later pages from getData start
                    // at offset data.size().
                    data.addAll(response.getData().getVideo());
                    detailAdapter.notifyDataSetChanged();
                } else {
                    loadService.showCallback(EmptyCallback.class);
                }
            }

            @Override
            public void onError(int code, String msg) {
                loadService.showCallback(ErrorCallback.class);
            }
        });
    }

    /**
     * Decides whether the description fits in three lines and keeps ll_topic_head tall enough for
     * it. For a topic with no saved state, it lets the text lay out unbounded once, counts the
     * lines, and then either cuts it to three lines and shows the expand control or hides the
     * control. A saved state is applied directly. It also sets the click handler that switches
     * between collapsed and expanded.
     */
    private void unFold() {
        int state = mTextStateList.get(StringUtils.getInsatance().toInt(topic_id), STATE_UNKNOW);
        if (state == STATE_UNKNOW) {
            textDesc.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removed first so the count runs once per unFold call, not on every frame.
                    textDesc.getViewTreeObserver().removeOnPreDrawListener(this);
                    // The line count is the full count because maxLines was set to MAX_VALUE below
                    // before this draw. For example, 5 lines is more than 3, so the text
                    // collapses; exactly 3 lines does not.
                    if (textDesc.getLineCount() > MAX_LINE_COUNT) {
                        textDesc.setMaxLines(MAX_LINE_COUNT);
                        //给文本设置折叠状态
                        ivUnfold.setVisibility(View.VISIBLE);
                        textUnfold.setVisibility(View.VISIBLE);
                        textUnfold.setText("展开");
                        ivUnfold.setImageResource(R.mipmap.icon_zhankai);
                        mTextStateList.put(StringUtils.getInsatance().toInt(topic_id), STATE_COLLAPSED);
                        //设置一个延迟任务，获取TextView的高度
                        textDesc.post(new Runnable() {
                            @Override
                            public void run() {
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                                // Posted so getHeight reads the height after the three-line
                                // layout. The header becomes 268 dp plus that height; at density
                                // 3, a 150 px text gives 804 + 150 = 954 px.
                                params.height = SizeUtils.dp2px(268) + textDesc.getHeight();
                                ll_topic_head.setLayoutParams(params);
                            }
                        });

                    } else {
                        //设置无需展开收起的情况
                        ivUnfold.setVisibility(View.GONE);
                        textUnfold.setVisibility(View.GONE);
                        mTextStateList.put(StringUtils.getInsatance().toInt(topic_id), STATE_NOT_OVERFLOW);
                        //设置一个延迟任务，获取TextView的高度
                        textDesc.post(new Runnable() {
                            @Override
                            public void run() {
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                                // The case with no overflow uses 249 dp instead of 268, with the
                                // expand control hidden.
                                params.height = SizeUtils.dp2px(249) + textDesc.getHeight();
                                ll_topic_head.setLayoutParams(params);
                            }
                        });
                    }
                    // Returning true lets this frame draw as usual.
                    return true;
                }
            });

            // Runs before the listener fires, so the first layout uses every line.
            textDesc.setMaxLines(Integer.MAX_VALUE);
        } else {
            // A saved state is applied without measuring and without resetting the header height.
            switch (state) {
                //折叠状态
                case STATE_COLLAPSED:
                    textDesc.setMaxLines(MAX_LINE_COUNT);
                    ivUnfold.setVisibility(View.VISIBLE);
                    textUnfold.setVisibility(View.VISIBLE);

                    ivUnfold.setImageResource(R.mipmap.icon_zhankai);
                    break;
                case STATE_NOT_OVERFLOW:// 没有溢出
                    ivUnfold.setVisibility(View.GONE);
                    textUnfold.setVisibility(View.GONE);
                    break;
                case STATE_EXPANDED://扩展状态
                    textDesc.setMaxLines(Integer.MAX_VALUE);
                    ivUnfold.setVisibility(View.VISIBLE);
                    textUnfold.setVisibility(View.VISIBLE);
                    ivUnfold.setImageResource(R.mipmap.icon_zhankai_1);
                    break;

            }
        }

        textUnfold.setOnClickListener(v -> {
            // The state is read again at click time. In the no-overflow state neither branch
            // changes anything, but the height is still reset below.
            int state1 = mTextStateList.get(StringUtils.getInsatance().toInt(topic_id), STATE_UNKNOW);
            //对展开收起状态进行判断
            if (state1 == STATE_COLLAPSED) {
                textDesc.setMaxLines(Integer.MAX_VALUE);
                ivUnfold.setImageResource(R.mipmap.icon_zhankai_1);
                textUnfold.setText("收缩");
                mTextStateList.put(StringUtils.getInsatance().toInt(topic_id), STATE_EXPANDED);
            } else if (state1 == STATE_EXPANDED) {
                textDesc.setMaxLines(MAX_LINE_COUNT);
                ivUnfold.setImageResource(R.mipmap.icon_zhankai);
                textUnfold.setText("展开");
                mTextStateList.put(StringUtils.getInsatance().toInt(topic_id), STATE_COLLAPSED);
            }
            //设置一个延迟任务，获取TextView的高度
            textDesc.post(new Runnable() {
                @Override
                public void run() {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Expand and collapse both use 268 dp plus the new text height, so going from
                    // 3 to 8 lines grows the header by just the extra text height.
                    params.height = SizeUtils.dp2px(268) + textDesc.getHeight();
                    ll_topic_head.setLayoutParams(params);
                }
            });
        });
    }

    private void getData() {
        // Skips the call while a request is pending, so repeated idle events at the end do not
        // send duplicate offsets.
        if (isLoadingMore) {
            return;
        }
        isLoadingMore = true;
        Map<String, Object> map = new HashMap<>();
        map.put("topic_id", topic_id);
        // The offset is the number of loaded videos, so it grows as pages are appended.
        map.put("offset", data.size());
        AppApiService.getInstance().topicByVideoPages(map, new NetObserver<BaseResponse<List<VideoInfo>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoInfo>> response) {
                // An empty page leaves data as it is, so the next stop at the end asks for the
                // same offset again.
                isLoadingMore = false;
                if (response.getData().size() > 0) {
                    data.addAll(response.getData());
                    detailAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // A failed page is dropped without notice; clearing the flag lets the next stop at
                // the end retry.
                isLoadingMore = false;
            }
        });
    }

    /**
     * Sends the topic id with type "topic" and sets the icon and label from the returned status,
     * not from the current label.
     */
    private void collection() {
        Map<String, Object> map = new HashMap<>();
        map.put("target_id", topic_id);
        map.put("type", "topic");

        AppApiService.getInstance().collection(map, new NetObserver<BaseResponse<CollectionBean>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<CollectionBean> response) {
                // 0 means not favourited, the same rule getTopData uses for is_collection.
                if (response.getData().getStatus() == 0) {
                    //未收藏
                    ivZan.setImageResource(R.mipmap.icon_topic_collect_default);
                    textCollectState.setText("收藏");
                } else {
                    //已经收藏
                    ivZan.setImageResource(R.mipmap.icon_topic_collect_selected);
                    textCollectState.setText("已收藏");
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * The dispatcher calls this once all permissions are held. It opens the recorder and finishes
     * this screen, so leaving the recorder does not return here.
     */
    void recordVideo() {
        ActivityUtils.startActivity(TCVideoRecordActivity.class);
        finish();
    }

    void showDeniedByCamera() {
        ToastUtils.showShort("该功能需要访问相关权限，不开启将无法正常工作！");
    }

    void showNotAskForStartLive() {
        AppManager.getInstance().showMissingPermissionDialog(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Each result is forwarded so the dispatcher can match its own request code and start
        // recording.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // delegate the permission handling to the dispatcher
        TopicDetailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}

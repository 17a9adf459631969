/*
 * Shows, in a bottom dialog four fifths of the screen tall, a paged list of rewards for one video,
 * fetched with the video id and an offset. A refresh or the first load asks for offset 0 and
 * replaces the list; loading more asks from the current item count and appends. LoadSir swaps the
 * list area for loading, empty or error views while the first page is missing. Dragging the
 * PullDismissLayout moves the whole window, which either dismisses the dialog or snaps back when
 * the drag is released.
 */
package com.dratelor.doushu.ui.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.callback.DataCallback;
import com.dratelor.doushu.callback.EmptyCallback;
import com.dratelor.doushu.callback.ErrorCallback;
import com.dratelor.doushu.callback.LottieLoadingCallback;
import com.dratelor.doushu.entity.response.RewardRankResponse;
import com.dratelor.doushu.ui.adapter.RewardRankAdapter;
import com.dratelor.doushu.utils.DimensUtil;
import com.dratelor.doushu.view.PullDismissLayout;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 打赏排行
 */
public class ReWardRankDialogFragment extends BaseDialogFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.pulldisslayout)
    PullDismissLayout pulldisslayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout customRefreshLayout;
    @BindView(R.id.rel)
    RelativeLayout rel;
    private RewardRankAdapter rewardRankAdapter;
    /**
     * 0 means the first page; otherwise it is the number of rows already shown, so the server
     * continues after them.
     */
    private int offset = 0;
    private String videoId;
    /**
     * The window's root view; the pull-to-dismiss callbacks move this view so the whole dialog
     * follows the finger.
     */
    private View decorView;
    private View view;
    private LoadService loadService;
    private int screen_height;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        screen_height = DimensUtil.getInsatance().getheightPixels(getActivity());
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        Window window = dialog.getWindow();
        decorView = window.getDecorView();
        view = LayoutInflater.from(getActivity()).inflate(R.layout.dialogfragment_rewardrank, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams windowManager = window.getAttributes();
        windowManager.gravity = Gravity.BOTTOM;
        windowManager.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Integer division runs first: for a 1921-pixel screen, 1921 / 5 is 384, and 384 * 4 gives
        // 1536.
        windowManager.height = screen_height / 5 * 4;
        window.setAttributes(windowManager);
        window.setWindowAnimations(R.style.BottomToTopAnim);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //设置window背景，默认的背景会有Padding值
        // Must follow inflating the content view, since the bound fields are looked up inside it,
        // and precede the RecyclerView setup below.
        ButterKnife.bind(this, view);
        rewardRankAdapter = new RewardRankAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(rewardRankAdapter);
        pulldisslayout.setRecyclerView(mRecyclerView);
        pulldisslayout.setPullDismissListener(new PullDismissLayout.OnPullDismissListener() {
            @Override
            public void onPullDismiss(float translationY) {
                // Stops any snap-back animation still running from an earlier release, so it
                // cannot overwrite the drag position set just after.
                decorView.animate().cancel();
                if (decorView.getAnimation() != null) {
                    decorView.clearAnimation();
                }
                decorView.setTranslationY(translationY);
            }

            @Override
            public void onRelease(boolean shouldDismiss) {
                if (shouldDismiss) {
                    dismiss();
                } else {
                    // Returns the window to its resting place over 150 ms when the drag was not
                    // far enough to dismiss.
                    decorView.animate().setInterpolator(new LinearInterpolator()).setDuration(150).translationY(0F);
                }
            }
        });
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        //接下来就是熟悉的初始化loadsir，这样就能实现拥有同样页面的页面替换
        LoadSir loadSir = new LoadSir.Builder()
                .addCallback(new EmptyCallback())
                .addCallback(new LottieLoadingCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new DataCallback())
                .setDefaultCallback(LottieLoadingCallback.class)
                .build();
        //第一次加载也需要刷新
        if (customRefreshLayout != null) {
            customRefreshLayout.autoRefresh();
        }
        // Registering wraps the refresh layout so the status views take its place; loading shows
        // first because it is the default callback.
        loadService = loadSir.register(customRefreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                //替换loading图
                loadService.showCallback(LottieLoadingCallback.class);
                // Reload is reached from the empty or error view, which only appear for an empty
                // or failed first page, so offset is still 0 here.
                getData();
            }
        });
        // Requires an arguments bundle; a missing "video_id" becomes "0".
        videoId = getArguments().getString("video_id", "0");
        customRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // For example, with 20 rows shown, the next request asks for offset 20.
                offset = rewardRankAdapter.getItemCount();
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 0 makes onSuccess replace the list instead of appending to it.
                offset = 0;
                getData();
            }
        });
    }

    @OnClick(R.id.view)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view:
                // Before dismissing, the adapter disposes its own subscriptions.
                if (isShowing()) {
                    if (rewardRankAdapter != null) {
                        rewardRankAdapter.onDestroyDisposable();
                    }
                    dismiss();
                }
                break;
        }
    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("video_id", videoId);
        // Read when the request is built, so the caller must set offset first, as both refresh
        // callbacks do.
        map.put("offset", offset);
        AppApiService.getInstance().getRewardRank(map, new NetObserver<BaseResponse<List<RewardRankResponse>>>(getActivity(), false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<RewardRankResponse>> response) {
                List<RewardRankResponse> data = response.getData();
                // Four outcomes: rows at offset 0 replace the list and show it; rows at a later
                // offset are appended; no rows at offset 0 show the empty view; no rows later mark
                // the end of the list.
                if (data.size() > 0) {
                    if (offset > 0) {
                        rewardRankAdapter.addData(data);
                        customRefreshLayout.finishLoadMore();
                    } else {
                        rewardRankAdapter.setNewData(data);
                        loadService.showSuccess();
                        customRefreshLayout.finishRefresh();
                    }
                    // Turns load-more back on after a refresh that follows an earlier end-of-list.
                    customRefreshLayout.setNoMoreData(false);
                } else {
                    if (offset == 0) {
                        loadService.showCallback(EmptyCallback.class);
                        customRefreshLayout.finishRefresh();
                    } else {
                        customRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (customRefreshLayout != null) {
                    // Both are finished because either a refresh or a load-more may have started
                    // this request.
                    customRefreshLayout.finishRefresh();
                    customRefreshLayout.finishLoadMore();
                }
                // Only a failed first page replaces the list with the error view; a failed later
                // page keeps the rows already shown.
                if (offset == 0 && loadService != null) {
                    loadService.showCallback(ErrorCallback.class);
                }
            }
        });
    }
}

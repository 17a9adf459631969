/*
 * Lists recent notices in a pull-to-refresh list inside a bottom-sheet dialog, fetching them page
 * by page from the timeline API. onCreateDialog builds the window, binds the views and sets up the
 * adapter, then initView wraps the content in LoadSir status pages and starts a refresh. The
 * shared offset field drives paging: refresh sets it to 0 and load-more sets it to the current
 * item count. getData sends it and reads it again in the response to decide between replacing rows
 * and appending them.
 */
package com.dratelor.doushu.view;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.callback.DataCallback;
import com.dratelor.doushu.callback.EmptyCallback;
import com.dratelor.doushu.callback.ErrorCallback;
import com.dratelor.doushu.callback.LottieLoadingCallback;
import com.dratelor.doushu.entity.response.RecentlyNoticeDetailResponse;
import com.dratelor.doushu.ui.adapter.RecentNoticeAdapter;
import com.dratelor.doushu.utils.DimensUtil;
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

public class NoticeTimeLineDialog extends BaseDialogFragment {



    @BindView(R.id.ib_close)
    ImageButton mIbClose;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private LoadService loadService;
    private View view;
    private RecentNoticeAdapter recentNoticeAdapter;
    private Unbinder unbinder;
    private int screen_height = 0;
    /**
     * This is the start position sent with each request. It is read again when the response
     * arrives, so the value at that moment decides whether the page replaces the list or is
     * appended.
     */
    private int offset = 0;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        screen_height = DimensUtil.getInsatance().getheightPixels(getActivity());
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        Window window = dialog.getWindow();
        view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_noticetimeline, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);//外部点击取消
        //对window设置属性
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Integer division runs first, so the height is slightly under five sevenths: 2340 / 7 =
        // 334, and 334 × 5 = 1670 rather than 1671.
        wl.height = screen_height / 7 * 5;//设置高度
        window.setAttributes(wl);
        //动画
        window.setWindowAnimations(R.style.BottomToTopAnim);//添加动画
        // Color 0 is fully transparent, so only the layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0));

        // Binds against the inflated view through the two-argument binding; the Unbinder is kept
        // so onDestroy can clear the fields.
        unbinder=ButterKnife.bind(this,view);

        //配置recyclerView
        recentNoticeAdapter = new RecentNoticeAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(recentNoticeAdapter);

        initView();

        return dialog;
    }
    private void initView() {
        // LoadSir wraps the registered view in status pages and starts on the loading page.
        // onReload shows loading again and refetches with whatever offset is current.
        loadService = new LoadSir.Builder()
                .addCallback(new EmptyCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new DataCallback())
                .addCallback(new LottieLoadingCallback())
                .setDefaultCallback(LottieLoadingCallback.class)
                .build()
                .register(view, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        loadService.showCallback(LottieLoadingCallback.class);
                        getData();
                    }
                });

        mRecyclerView.setBackgroundColor(getResources().getColor(R.color._f4f8f8));


        if (mRefreshLayout != null)
            mRefreshLayout.autoRefresh();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The item count becomes the next start: with 20 rows shown, the request asks for
                // offset 20.
                offset = recentNoticeAdapter.getItemCount();
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;
                getData();
            }
        });

        mIbClose.setOnClickListener(v -> dismiss());

    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        AppApiService.getInstance().getTimeLine(map, new NetObserver<BaseResponse<List<RecentlyNoticeDetailResponse>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<RecentlyNoticeDetailResponse>> response) {
                List<RecentlyNoticeDetailResponse> data = response.getData();
                // A non-empty page is appended when offset is above 0 and replaces the list
                // otherwise. setNoMoreData(false) turns load-more back on in case an earlier empty
                // page had switched it off.
                if (data.size() > 0) {
                    if (offset > 0) {
                        recentNoticeAdapter.addData(data);
                        loadService.showSuccess();
                        mRefreshLayout.finishLoadMore();
                    } else {
                        recentNoticeAdapter.setNewData(data);
                        loadService.showSuccess();
                        mRefreshLayout.finishRefresh();
                    }
                    mRefreshLayout.setNoMoreData(false);
                } else {
                    // An empty first page shows the empty status page; an empty later page keeps
                    // the rows and marks the list as ended.
                    if (offset==0) {
                        mRefreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Both refresh and load-more are finished because the error path does not know
                // which one was running.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Code 600 shows the data page; any other code shows the error page on the first
                // page.
                switch (code) {
                    case 600:
                        if (loadService != null)
                            loadService.showCallback(DataCallback.class);
                        break;
                    default:
                        if (loadService != null && offset == 0)
                            loadService.showCallback(ErrorCallback.class);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers onDestroy running before onCreateDialog has bound the views.
        if (unbinder!=null)
            unbinder.unbind();
    }
}

/*
 * Lists the user's videos in one RecyclerView: uploads held locally by HttpUploadManager come
 * first, followed by videos published on the server, which are fetched page by page with an
 * offset. loadData serves both pull-to-refresh, where offset 0 replaces the server list, and
 * load-more, which appends. It also ends the refresh layout's spinners and switches between the
 * empty and success states. EventBus handlers on the main thread keep the rows in step with
 * uploads: a changed upload set reloads everything, a progress event redraws the uploading row,
 * and a removal event drops one server video.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.callback.EmptyCallback;
import com.dratelor.doushu.entity.response.VideoInfo;
import com.dratelor.doushu.event.UploadVideoEvent;
import com.dratelor.doushu.ui.adapter.UploadVideoAdapter;
import com.dratelor.videoupload.event.MyLoadUIChangedEvent;
import com.dratelor.videoupload.event.VideoUpProgressChangeEvent;
import com.dratelor.videoupload.uploadmodule.HttpUploadManager;
import com.dratelor.videoupload.uploadmodule.VideoUpload;
import com.dratelor.videoupload.uploadmodule.VideoUploadController;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyUpLoadVideoActivity extends BaseActivity implements IEventBus {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.tv_bar_right)
    TextView tvBarRight;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    private LinearLayoutManager layoutManager;
    private UploadVideoAdapter uploadVideoAdapter;
    /**
     * 0 requests the first page and replaces the server list; any other value appends. Load-more
     * sets it to the number of server videos already loaded.
     */
    protected int offset = 0;

    /**
     * Local uploads, always rendered before the server videos, so each server video's adapter row
     * is its index in list plus this list's size.
     */
    private List<VideoUpload> clist;
    /**
     * Server videos loaded so far across all pages; its size becomes the offset of the next
     * load-more.
     */
    private List<VideoInfo> list;

    @Override
    protected View layoutLoadService() {
        return mRefreshLayout;
    }


    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_uploadvideo;
    }


    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar).
                statusBarColor(R.color.background_pager_color).
                statusBarDarkFont(false, 0.3f).
                navigationBarColor(R.color.black).init();
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar(getResources().getString(R.string.title_myupload));
        list = new ArrayList<>();
        HttpUploadManager.getInstance().startserver(this);

        // loadData's success path calls clist.size() without a null check, so clist must be a
        // list, possibly empty, before the first response arrives.
        clist = HttpUploadManager.getInstance().selsectAllVideo();
        RecyclerView.RecycledViewPool recycledViewPool = recyclerView.getRecycledViewPool();
        uploadVideoAdapter = new UploadVideoAdapter(recycledViewPool, this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(uploadVideoAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Without an item animator, the frequent notifyItemChanged calls from upload progress
        // redraw the row without the default change animation.
        recyclerView.setItemAnimator(null);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.color.divide_thin_line));
        recyclerView.addItemDecoration(divider);
        // The request is sent before the adapter receives the lists; list is still empty here, so
        // only local uploads show until the response arrives.
        loadData();
        uploadVideoAdapter.setData(list, clist);
        uploadVideoAdapter.notifyDataSetChanged();


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MyLoadUIChangedEvent event) {

        // A change in the local upload set reloads it and restarts the server list from the first
        // page, then posts AddVideoEvevt for other subscribers.
        clist = HttpUploadManager.getInstance().selsectAllVideo();
        offset = 0;
        loadData();
        EventBus.getDefault().post(new AddVideoEvevt());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoUpProgressChangeEvent event) {
        // Only the row the controller reports as uploading is redrawn; with 3 rows, a reported
        // position of 3 is skipped because no such row exists.
        if (uploadVideoAdapter.getItemCount() > VideoUploadController.getInsatance().getUploadPosition()) {
            uploadVideoAdapter.notifyItemChanged(VideoUploadController.getInsatance().getUploadPosition());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(UploadVideoEvent event) {
        // event.position indexes the server videos (list); their rows come after the local uploads.
        // A position of -1 (a local upload) means no server video is removed.
        if (event.position != -1)
            uploadVideoAdapter.notifyItemRemoved(event.position + (clist == null ? 0 : clist.size()));

        // The removal was reported with the local count taken before this null replacement, where
        // a missing local list counts as zero rows. Example: with 2 local uploads, event.position
        // 1 removes adapter row 3 and then list entry 1.
        if (clist == null) {
            clist = new ArrayList<>();
        }

        if (event.position != -1)
            list.remove(event.position);

        // With nothing left in either list, the empty state replaces the page.
        if (list.size() == 0 && clist.size() == 0) {
            loadService.showCallback(EmptyCallback.class);
        }

        // Rebinds every remaining row so that the rows after the removed one are redrawn at their
        // new positions.
        uploadVideoAdapter.notifyItemRangeChanged(0, clist.size() + list.size());
    }

    @Override
    protected void initData() {
        super.initData();
        // initData sends its own request with the current offset, in addition to the one sent from
        // initView.
        loadData();
    }

    @Override
    protected void initListener() {
        super.initListener();

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more sets offset to the number of server videos already loaded.
                offset = list.size();
                loadData();

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;
                loadData();

            }
        });
    }


    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        // The server pages by offset, and 0 returns the first page.
        map.put("offset", offset);
        AppApiService.getInstance().userPublishFilm(map, new NetObserver<BaseResponse<List<VideoInfo>>>(this, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoInfo>> videoInfoBaseResponse) {
                List<VideoInfo> data = videoInfoBaseResponse.getData();
                // Shows the empty state for a first-page null response when there are no local
                // uploads; an empty but non-null list is handled by the else branch below.
                if (clist.size() == 0 && data == null && offset == 0) {
                    loadService.showCallback(EmptyCallback.class);
                }

                if (data != null && data.size() > 0) {
                    // A non-empty first page replaces the server list and re-enables load-more
                    // after an earlier no-more-data; later pages only end the load-more spinner
                    // and append. Example: a first page of 10 videos leaves list at 10, so the
                    // next load-more sends offset 10.
                    if (offset == 0) {
                        list.clear();
                        loadService.showSuccess();
                        mRefreshLayout.setNoMoreData(false);
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }

                    list.addAll(videoInfoBaseResponse.getData());

                    uploadVideoAdapter.setData(list, clist);

                } else {
                    // With no server data on the first page, the adapter gets only the local
                    // uploads, and the empty state depends on whether any exist; on a later page,
                    // load-more is marked as having no more data.
                    if (offset == 0) {
                        uploadVideoAdapter.setData(null, clist);
                        mRefreshLayout.finishRefresh();
                        if (clist.size() <= 0) {
                            loadService.showCallback(EmptyCallback.class);
                        } else {
                            loadService.showSuccess();
                        }
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    uploadVideoAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Errors only stop both spinners; list, clist and offset stay as they were.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Detaching the adapter unregisters it from EventBus.
        recyclerView.setAdapter(null);
        super.onDestroy();
    }


}

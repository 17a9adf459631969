/*
 * Shows a paged three-column grid of stickers of one type fetched from the server, and reports the
 * item the user picks. The type comes from the arguments set by newInstance. offset is shared by
 * loadData, onRefresh and onLoadMore: it is zero for a fresh first page and otherwise equals the
 * number of items already held. Each successful page either replaces or extends data, the list the
 * adapter displays. A tap marks exactly one item selected and passes the type and that item to the
 * callback given to setSingleCallback.
 */
package com.dratelor.doushu.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseFragment;
import com.dratelor.doushu.callback.EmptyCallback;
import com.dratelor.doushu.callback.ErrorCallback;
import com.dratelor.doushu.entity.response.StickerListBean;
import com.dratelor.doushu.listener.SingleCallback;
import com.dratelor.doushu.ui.adapter.TextPasterAdapter;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.widget.GridSpacingItemDecoration;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TextPasterFragment extends BaseFragment implements OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    /**
     * Optional receiver for picks; when it is null, taps still move the selection highlight but
     * notify no one.
     */
    private SingleCallback<String, StickerListBean.DataBean> singleCallback;

    public void setSingleCallback(SingleCallback<String, StickerListBean.DataBean> singleCallback) {
        this.singleCallback = singleCallback;
    }

    /**
     * Stores type in the arguments Bundle, where initData reads it back, so it survives the system
     * recreating the fragment.
     */
    public static TextPasterFragment newInstance(String type) {
        TextPasterFragment fragment = new TextPasterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private String type;
    /**
     * The adapter receives this same list instance in initView, so loadData changes it in place
     * and then notifies the adapter.
     */
    private List<StickerListBean.DataBean> data = new ArrayList<>();
    private TextPasterAdapter textPasterAdapter;
    /**
     * Index of the first item to request: 0 on refresh and data.size() on load more, e.g. 40 after
     * two full pages of 20.
     */
    private int offset = 0;

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_text_paster;
    }

    @Override
    protected void initView() {
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        mRecyclerView.setLayoutManager(manager);

        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(SizeUtils.dp2px(8), getResources().getColor(R.color._F6F5F7)));
        textPasterAdapter = new TextPasterAdapter(data);
        mRecyclerView.setAdapter(textPasterAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        textPasterAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // type must be read before loadData, which puts it into the request map.
        type = getArguments().getString("type");
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Undoes the empty state that an earlier empty first page of the exclusive type may have
        // shown.
        mRecyclerView.setVisibility(View.VISIBLE);
        ll_empty.setVisibility(View.GONE);
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("offset", offset);
        map.put("length", 20);
        AppApiService.getInstance().stickerGetList(map, new NetObserver<StickerListBean>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(StickerListBean baseResponse) {
                loadService.showSuccess();
                if (baseResponse.getData().size() > 0) {
                    // A first page replaces the old list and reopens paging that an earlier empty
                    // page may have closed.
                    if (offset == 0) {
                        data.clear();
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    data.addAll(baseResponse.getData());
                    textPasterAdapter.notifyDataSetChanged();
                } else {
                    // An empty first page means the type has no stickers at all; an empty later
                    // page only means paging has reached the end.
                    if (offset == 0) {
                        refreshLayout.finishRefresh();
                        // For the exclusive type the in-layout ll_empty view replaces the grid;
                        // every other type uses the load service's empty screen.
                        if (TextUtils.equals(type, "exclusive")) {
                            mRecyclerView.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                            refreshLayout.finishLoadMore();
                        } else {
                            loadService.showCallback(EmptyCallback.class);
                        }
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
                }
                // Only a failed first page swaps in the error screen; a failed later page keeps
                // the items already shown.
                if (loadService != null && offset == 0) {
                    loadService.showCallback(ErrorCallback.class);
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clears every item's flag first so that exactly one item stays selected after the tap.
        for (int i=0;i<textPasterAdapter.getData().size();i++){
            textPasterAdapter.getData().get(i).setSelected(false);
        }
        textPasterAdapter.getData().get(position).setSelected(true);
        textPasterAdapter.notifyDataSetChanged();
        if (singleCallback != null) {
            singleCallback.onSingleCallback(type, textPasterAdapter.getData().get(position));
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Continues from the number of items already loaded; e.g. with 20 held, the next request
        // asks for offset 20.
        offset = data.size();
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Restarting at 0 makes onSuccess clear data before it adds the fresh page.
        offset = 0;
        loadData();
    }
}

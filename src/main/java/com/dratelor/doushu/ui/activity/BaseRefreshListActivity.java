package com.dratelor.doushu.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.callback.DataCallback;
import com.dratelor.doushu.callback.EmptyCallback;
import com.dratelor.doushu.callback.ErrorCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Base of the plain list screens: a toolbar with the title, and a SmartRefreshLayout
 * (R.id.refreshLayout) around a RecyclerView (R.id.recyclerView) covered by the LoadSir states.
 * Paged lists ask for pages by offset (0 on refresh, the rows held on load more); the subclass
 * asks the server in requestPage and hands the answer to showPage or showError.
 */
public abstract class BaseRefreshListActivity<T> extends BaseActivity {

    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected BaseQuickAdapter<T, BaseViewHolder> listAdapter;
    /**
     * Offset of the page asked for: 0 replaces the list, anything else appends.
     */
    protected int offset = 0;

    protected abstract String getScreenTitle();

    protected abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter();

    /**
     * Asks the server for the page at offset (ignored by lists without pages).
     */
    protected abstract void requestPage(int offset);

    /**
     * False for lists the server sends whole: pull to refresh only.
     */
    protected boolean isPaged() {
        return true;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected View layoutLoadService() {
        return findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar(getScreenTitle());
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = createAdapter();
        recyclerView.setAdapter(listAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        if (isPaged()) {
            refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    offset = listAdapter.getData().size();
                    loadData();
                }

                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    offset = 0;
                    loadData();
                }
            });
        } else {
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    offset = 0;
                    loadData();
                }
            });
        }
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        requestPage(offset);
    }

    /**
     * A page at offset 0 replaces the rows, a later one is added; an empty later page ends
     * loading more.
     */
    protected void showPage(List<T> list) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (offset == 0) {
            listAdapter.getData().clear();
            refreshLayout.setNoMoreData(false);
        } else if (list == null || list.isEmpty()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        if (list != null) {
            listAdapter.getData().addAll(list);
        }
        listAdapter.notifyDataSetChanged();
        if (listAdapter.getData().isEmpty()) {
            loadService.showCallback(EmptyCallback.class);
        } else {
            loadService.showSuccess();
        }
    }

    /**
     * Stops the spinners; a failed first page shows the error state (600: the no-data one).
     */
    protected void showError(int code) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        if (loadService != null && offset == 0) {
            loadService.showCallback(code == 600 ? DataCallback.class : ErrorCallback.class);
        }
    }
}

// Stand-in for SmartRefreshLayout 1.x's OnLoadMoreListener (1.x not served; the served 2.x kernel is built on the old support library).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {

    void onLoadMore(RefreshLayout refreshLayout);
}

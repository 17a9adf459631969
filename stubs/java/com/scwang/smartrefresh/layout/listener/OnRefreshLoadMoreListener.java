// Stand-in for SmartRefreshLayout 1.x's OnRefreshLoadMoreListener (1.x not served; the served 2.x kernel is built on the old support library).
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}

/*
 * Shows one of three paged record lists (cash logs, recharge orders or purchase records), chosen
 * by the "type" string in the launch bundle. parseInt reads the type, initView picks the toolbar
 * title and the one adapter to create, and initData makes the first request. The refresh and
 * load-more listener resets or advances the shared offset field before calling loadData. loadData
 * sends that offset to the matching AppApiService call, and its onSuccess replaces the list when
 * offset is 0 and appends otherwise, showing an empty placeholder when the first page has no rows.
 */
package com.dratelor.doushu.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.callback.EmptyCallback;
import com.dratelor.doushu.entity.response.BuyRecordResponse;
import com.dratelor.doushu.entity.response.CashRecodResponse;
import com.dratelor.doushu.entity.response.RechargeResponse;
import com.dratelor.doushu.ui.adapter.CashRecordAdapter;
import com.dratelor.doushu.ui.adapter.RechargeAdapter;
import com.dratelor.doushu.ui.adapter.RechargeRecordAdapter;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 充值记录页面
 */

public class RechargeRecordActivity extends BaseActivity {

    /**
     * Count of rows already shown and the start index of the next request; 0 means a first load or
     * a refresh, and onSuccess uses it to choose between replacing and appending.
     */
    private int offset=0;

    @BindView(R.id.recyclerView_blacklist)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout_blacklist)
    SmartRefreshLayout mRefreshLayout;

    /**
     * 类型
     * */
    private String type;
    /**
     * Only the adapter matching type is created and the other two stay null, so every use sits
     * behind the same type check.
     */
    private CashRecordAdapter cashRecordAdapter;
    private RechargeAdapter rechargeAdapter;
    private RechargeRecordAdapter rechargeRecordAdapter;


    @Override
    protected View layoutLoadService() {
        // The base class receives the refresh layout for its loadService, which loadData later
        // switches between the list and EmptyCallback.
        return mRefreshLayout;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);
        // A missing "type" leaves null, which initView treats like any unknown value.
        type = bundle.getString("type");
    }

    @Override
    protected void initView() {
        super.initView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        // The literal comes first so a null type compares as false instead of throwing.
        if("balance".equals(type)){
            setUpBackToolbar(getString(R.string.balance_record));
            cashRecordAdapter=new CashRecordAdapter();
            mRecyclerView.setAdapter(cashRecordAdapter);
        }else if ("recharge".equals(type)){
            setUpBackToolbar(getString(R.string.czjl));
            rechargeAdapter=new RechargeAdapter();
            mRecyclerView.setAdapter(rechargeAdapter);
        }else{
            // Any type other than "balance" or "recharge", null included, gets the purchase title
            // and adapter.
            setUpBackToolbar(getString(R.string.buy_record));
            rechargeRecordAdapter=new RechargeRecordAdapter();
            mRecyclerView.setAdapter(rechargeRecordAdapter);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // the next page starts after the items already shown
                if("balance".equals(type)){
                    // For example, with 10 cash rows on screen offset becomes 10 and the server is
                    // asked for rows from index 10.
                    offset=cashRecordAdapter.getItemCount();
                }else if ("recharge".equals(type)){
                    offset=rechargeAdapter.getItemCount();
                }else {
                    offset=rechargeRecordAdapter.getItemCount();
                }
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 0 makes onSuccess replace the list instead of appending to it.
                offset=0;
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // A new map on every call, so one request's parameters never reach the next.
        Map<String, Object> map=new HashMap<>();
        map.put("offset",offset);
        if("balance".equals(type)){
            AppApiService.getInstance().getCashLogs(map, new NetObserver<BaseResponse<List<CashRecodResponse>>>(mthis,false) {
                @Override
                public void disposable(Disposable d) {
                    // The subscription is registered with the activity's composite disposable so
                    // it can be disposed together with the others.
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<List<CashRecodResponse>> response) {
                    List<CashRecodResponse> data = response.getData();
                    if(data.size()>0){
                        // A later page is appended; a first page replaces the list, shows it in
                        // place of any placeholder, and calls setNoMoreData(false) so an earlier
                        // end-of-list state does not block paging.
                        if(offset>0){
                            mRefreshLayout.finishLoadMore();
                            cashRecordAdapter.addData(data);
                        }else {
                            mRefreshLayout.finishRefresh();
                            loadService.showSuccess();
                            cashRecordAdapter.setNewData(data);
                            mRefreshLayout.setNoMoreData(false);
                        }
                    }else {
                        // An empty first page shows EmptyCallback; an empty later page ends
                        // load-more with no more data, so the footer stops asking.
                        if(offset==0){
                            mRefreshLayout.finishRefresh();
                            loadService.showCallback(EmptyCallback.class);
                        }else {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }

                @Override
                public void onError(int errCode, String errMessage) {
                    ToastUtils.showShort("提现记录：error");
                    // unbind in the binding class sets mRefreshLayout to null, so an error
                    // delivered afterwards must not touch it.
                    if (mRefreshLayout != null) {
                        // Both are finished because the failed request may have come from either a
                        // refresh or a load-more.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }
            });
        }else if ("buy".equals(type)){
            // Cash log requests send only offset; purchase and recharge requests also ask for
            // pages of 10 rows.
            map.put("length",10);
            //购买记录
            AppApiService.getInstance().buyRecord(map, new NetObserver<BaseResponse<List<BuyRecordResponse>>>(mthis,false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<List<BuyRecordResponse>> response) {
                    List<BuyRecordResponse> data = response.getData();
                    if(data.size()>0){
                        if(offset>0){
                            mRefreshLayout.finishLoadMore();
                            rechargeRecordAdapter.addData(data);
                        }else {
                            mRefreshLayout.finishRefresh();
                            loadService.showSuccess();
                            rechargeRecordAdapter.setNewData(data);
                            mRefreshLayout.setNoMoreData(false);
                        }
                    }else {
                        if(offset==0){
                            mRefreshLayout.finishRefresh();
                            loadService.showCallback(EmptyCallback.class);
                        }else {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }

                @Override
                public void onError(int errCode, String errMessage) {
                    ToastUtils.showShort("购买记录：error");
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }
            });
        }else if("recharge".equals(type)){
            map.put("length",10);
            // Same page handling as the cash branch, applied to recharge orders and
            // rechargeAdapter.
            AppApiService.getInstance().getOrders(map, new NetObserver<BaseResponse<List<RechargeResponse>>>(mthis,false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<List<RechargeResponse>> response) {
                   List<RechargeResponse> data=response.getData();
                    if(data.size()>0){
                        if(offset>0){
                            mRefreshLayout.finishLoadMore();
                            rechargeAdapter.addData(data);
                        }else {
                            mRefreshLayout.finishRefresh();
                            loadService.showSuccess();
                            rechargeAdapter.setNewData(data);
                            mRefreshLayout.setNoMoreData(false);
                        }
                    }else {
                        if(offset==0){
                            mRefreshLayout.finishRefresh();
                            loadService.showCallback(EmptyCallback.class);
                        }else {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }

                @Override
                public void onError(int errCode, String errMessage) {
                    // Unlike the other two types, a recharge error shows no toast and only stops
                    // the refresh indicators.
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }
            });
        }
    }

    @Override
    protected boolean isInitLoadService() {
        // Turns on the base class's load service, which loadData relies on through loadService.
        return true;
    }

    @Override
    protected int getInflaterLayout() {
        // The layout must contain the recyclerView_blacklist and refreshLayout_blacklist ids that
        // the binding looks up.
        return R.layout.activity_blacklist;
    }

}

/*
 * Shows one income kind's history list, picked by the "type" extra ("video", "live" or "other"),
 * with the today and total figures passed in by the caller shown above it. parseInt reads the
 * extras, initView sets the title, header texts and adapter, and initData loads the first page.
 * The refresh and load-more listener sets offset and then calls loadData. loadData sends offset
 * plus a trade_type to milletLogs, and the reply either replaces or extends the adapter and moves
 * the load-service placeholder between success, empty and error. The offset field is shared by
 * these steps: it picks the page to ask for and decides how the reply is applied.
 */
package com.dratelor.doushu.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.agentWebFile.JsToJumpUtil;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.callback.DataCallback;
import com.dratelor.doushu.callback.EmptyCallback;
import com.dratelor.doushu.callback.ErrorCallback;
import com.dratelor.doushu.entity.response.BeanCommentResponse;
import com.dratelor.doushu.ui.adapter.BeanCommentAdapter;
import com.blankj.utilcode.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BeanCommonActivity extends BaseActivity {
    @BindView(R.id.tv_bar_right)
    TextView mTvBarRight;
    @BindView(R.id.count_income)
    TextView count_income;
    @BindView(R.id.today_income)
    TextView today_income;
    @BindView(R.id.cons)
    ConstraintLayout cons;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Each of the three known values picks the title, trade_type and help URL query, and "video"
     * maps to "film" in the last two; any other value leaves the title unset and sends no
     * trade_type.
     */
    private String type;
    private String todayIncome;
    private String countIncome;
    /**
     * Count of rows already shown; 0 means first page or refresh, and onSuccess and onError both
     * branch on it.
     */
    private int offset = 0;
    private BeanCommentAdapter beanCommentAdapter;

    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);
        type = bundle.getString("type");
        todayIncome = bundle.getString("todayIncome");
        countIncome = bundle.getString("countIncome");
    }

    /**
     * Returning true turns on the loadService that loadData's callbacks switch between success,
     * empty and error.
     */
    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    /**
     * Hands the refresh layout to the base class as the view its load service works on.
     */
    @Override
    protected View layoutLoadService() {
        return mRefreshLayout;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // 设置共同属性
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }


    @Override
    protected void initView() {
        super.initView();
        cons.setVisibility(View.VISIBLE);
        if ("video".equals(type)) {
            setUpBackToolbar("视频收益");
        } else if ("live".equals(type)) {
            setUpBackToolbar("直播收益");
        } else if ("other".equals(type)) {
            setUpBackToolbar("其他收益");
        }
        mTvBarRight.setVisibility(View.VISIBLE);
        mTvBarRight.setText("说明");
        count_income.setText(countIncome);
        today_income.setText(todayIncome);
        beanCommentAdapter = new BeanCommentAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        recyclerView.setAdapter(beanCommentAdapter);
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
                // Next page starts after what is shown, e.g. 20 rows listed gives offset 20.
                offset = beanCommentAdapter.getItemCount();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }
        });
        mTvBarRight.setOnClickListener(view -> {
            // Help URL is read from the "init" preferences and gets a type query, e.g. type
            // "video" appends "?type=film"; an unknown type sends it bare.
            String url = SPUtils.getInstance("init").getString("millet_desc");
            if ("video".equals(type)) {
                url = url + "?type=film";
            } else if ("live".equals(type)) {
                url = url + "?type=live";
            } else if ("other".equals(type)) {
                url = url + "?type=other";
            }
            JsToJumpUtil.getInstance().JsTo(url, mthis, "", false);
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Example: type "live" on first load gives {offset=0, trade_type=live}.
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        if ("video".equals(type)) {
            map.put("trade_type", "film");
        } else if ("live".equals(type)) {
            map.put("trade_type", "live");
        } else if ("other".equals(type)) {
            map.put("trade_type", "other");
        }
        AppApiService.getInstance().milletLogs(map, new NetObserver<BaseResponse<List<BeanCommentResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<BeanCommentResponse>> response) {
                List<BeanCommentResponse> data = response.getData();
                // Four outcomes: rows with offset > 0 are appended and load-more ends; rows with
                // offset 0 replace the list and show success; no rows with offset 0 show the empty
                // placeholder; no rows later mark the list as having no more data.
                if (data.size() > 0) {
                    if (offset > 0) {
                        mRefreshLayout.finishLoadMore();
                        beanCommentAdapter.addData(data);
                    } else {
                        mRefreshLayout.finishRefresh();
                        beanCommentAdapter.setNewData(data);
                        loadService.showSuccess();
                    }
                } else {
                    if (offset == 0) {
                        mRefreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int responseCode, String responseMsg) {
                // Both indicators are stopped because either gesture could have started this
                // request.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Code 600 gets DataCallback; every other failure gets ErrorCallback on the first
                // page.
                if (responseCode == 600) {
                    if (loadService != null) {
                        loadService.showCallback(DataCallback.class);
                    }
                } else {
                    // A failed later page leaves the rows already shown in place.
                    if (loadService != null && offset == 0) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                }
            }
        });
    }


    @Override
    protected int getInflaterLayout() {
        // The bound view ids must all exist in this layout, or binding fails.
        return R.layout.activity_headinvitefriend;
    }

}

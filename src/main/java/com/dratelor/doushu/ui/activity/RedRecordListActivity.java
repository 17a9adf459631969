package com.dratelor.doushu.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.dratelor.doushu.entity.response.RedPacketRecordBean;
import com.dratelor.doushu.entity.response.RedPacketStatisticBean;
import com.dratelor.doushu.ui.adapter.RedRecordListAdapter;
import com.dratelor.doushu.utils.GlideUtil;
import com.blankj.utilcode.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 红包记录: the signed-in user's totals of grabbed red packets above the list of every packet
 * grabbed, paged by offset. The right icon opens the red packet rules page.
 */
public class RedRecordListActivity extends BaseActivity {

    @BindView(R.id.recyclerView_redList)
    RecyclerView recyclerViewRedList;
    @BindView(R.id.refreshLayout_redList)
    SmartRefreshLayout refreshLayoutRedList;
    @BindView(R.id.title_txt)
    TextView titleText;

    private List<RedPacketRecordBean.DataBean> data = new ArrayList<>();
    private RedRecordListAdapter redRecordListAdapter;
    /**
     * Offset of the page asked for: 0 replaces the list, anything else appends.
     */
    private int offset = 0;

    @Override
    protected int getInflaterLayout() {
        return R.layout.screens_activity_red_record_list;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected View layoutLoadService() {
        return refreshLayoutRedList;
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
        titleText.setText("红包记录");
        recyclerViewRedList.setLayoutManager(new LinearLayoutManager(this));
        redRecordListAdapter = new RedRecordListAdapter(data);
        recyclerViewRedList.setAdapter(redRecordListAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayoutRedList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                offset = data.size();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;
                loadStatistic();
                loadData();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        loadStatistic();
        loadData();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_close:
                finish();
                break;
            case R.id.iv_title_right:
                String url = SPUtils.getInstance("init").getString("red_desc");
                if (!TextUtils.isEmpty(url)) {
                    JsToJumpUtil.getInstance().JsTo(url, mthis, "红包说明", false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fills the head: who, how much in all, how many packets and how many best-luck grabs.
     */
    private void loadStatistic() {
        AppApiService.getInstance().getRedPacketStatistic(new HashMap<>(), new NetObserver<RedPacketStatisticBean>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(RedPacketStatisticBean response) {
                RedPacketStatisticBean.DataBean bean = response.getData();
                if (bean == null) {
                    return;
                }
                GlideUtil.getInstance().loadRound(mthis, bean.getAvatar(), (ImageView) findViewById(R.id.screens_red_avatar));
                ((TextView) findViewById(R.id.screens_red_name)).setText(bean.getNickname() + " 共收到");
                ((TextView) findViewById(R.id.screens_red_total)).setText(bean.getTotal_bean()
                        + SPUtils.getInstance("init").getString("app_recharge_unit"));
                ((TextView) findViewById(R.id.screens_red_count)).setText("收到红包 " + bean.getRed_num()
                        + " 个    手气最佳 " + bean.getBest_num() + " 次");
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        AppApiService.getInstance().getRedPacketRecord(map, new NetObserver<RedPacketRecordBean>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(RedPacketRecordBean response) {
                List<RedPacketRecordBean.DataBean> list = response.getData();
                refreshLayoutRedList.finishRefresh();
                refreshLayoutRedList.finishLoadMore();
                if (offset == 0) {
                    data.clear();
                    refreshLayoutRedList.setNoMoreData(false);
                } else if (list == null || list.isEmpty()) {
                    refreshLayoutRedList.finishLoadMoreWithNoMoreData();
                }
                if (list != null) {
                    data.addAll(list);
                }
                redRecordListAdapter.notifyDataSetChanged();
                if (data.isEmpty()) {
                    loadService.showCallback(EmptyCallback.class);
                } else {
                    loadService.showSuccess();
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (refreshLayoutRedList != null) {
                    refreshLayoutRedList.finishRefresh();
                    refreshLayoutRedList.finishLoadMore();
                }
                if (loadService != null && offset == 0) {
                    loadService.showCallback(code == 600 ? DataCallback.class : ErrorCallback.class);
                }
            }
        });
    }
}

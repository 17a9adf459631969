package com.dratelor.doushu.ui.activity;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.entity.response.RedPacketDetailBean;
import com.dratelor.doushu.ui.adapter.RedRecordAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 红包详情: who grabbed the red packet in the "red_id" extra, how much each got and who had the
 * best luck.
 */
public class RedRecordActivity extends BaseRefreshListActivity<RedPacketDetailBean.DataBean.ListBean> {

    @Override
    protected int getInflaterLayout() {
        return R.layout.screens_activity_red_record;
    }

    @Override
    protected String getScreenTitle() {
        return "红包详情";
    }

    @Override
    protected BaseQuickAdapter<RedPacketDetailBean.DataBean.ListBean, BaseViewHolder> createAdapter() {
        return new RedRecordAdapter(new ArrayList<>());
    }

    @Override
    protected boolean isPaged() {
        return false;
    }

    @Override
    protected void requestPage(int offset) {
        Map<String, Object> map = new HashMap<>();
        map.put("red_id", getIntent().getStringExtra("red_id"));
        AppApiService.getInstance().getRedPacketDetail(map, new NetObserver<RedPacketDetailBean>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(RedPacketDetailBean response) {
                showPage(response.getData() == null ? null : response.getData().getList());
            }

            @Override
            public void onError(int code, String msg) {
                showError(code);
            }
        });
    }
}

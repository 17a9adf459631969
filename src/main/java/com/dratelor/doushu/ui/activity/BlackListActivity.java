package com.dratelor.doushu.ui.activity;

import android.content.Intent;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.callback.EmptyCallback;
import com.dratelor.doushu.entity.response.bean.BlacklistBean;
import com.dratelor.doushu.event.UpdateBlackListTxtEvent;
import com.dratelor.doushu.ui.adapter.BlackListAdapter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 黑名单: the users the signed-in user has blocked, paged by offset. A row's button removes that
 * user from the blacklist; tapping the row opens the user's home page.
 */
public class BlackListActivity extends BaseRefreshListActivity<BlacklistBean> {

    @Override
    protected int getInflaterLayout() {
        return R.layout.screens_activity_blacklist;
    }

    @Override
    protected String getScreenTitle() {
        return "黑名单";
    }

    @Override
    protected BaseQuickAdapter<BlacklistBean, BaseViewHolder> createAdapter() {
        return new BlackListAdapter(new ArrayList<>());
    }

    @Override
    protected void initListener() {
        super.initListener();
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_masterFollow) {
                removeBlacklist(listAdapter.getItem(position));
            }
        });
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mthis, HomePageActivity.class);
            intent.putExtra("user_id", listAdapter.getItem(position).getUser_id());
            startActivity(intent);
        });
    }

    @Override
    protected void requestPage(int offset) {
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        AppApiService.getInstance().getBlacklist(map, new NetObserver<BaseResponse<List<BlacklistBean>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<BlacklistBean>> response) {
                showPage(response.getData());
            }

            @Override
            public void onError(int code, String msg) {
                showError(code);
            }
        });
    }

    /**
     * Takes the user off the blacklist; the row goes once the server agrees.
     */
    private void removeBlacklist(BlacklistBean bean) {
        if (bean == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", bean.getUser_id());
        AppApiService.getInstance().getDeleteBlacklist(map, new NetObserver<BaseResponse<Object>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<Object> response) {
                ToastUtils.showShort(response.getMsg());
                listAdapter.getData().remove(bean);
                listAdapter.notifyDataSetChanged();
                if (listAdapter.getData().isEmpty()) {
                    loadService.showCallback(EmptyCallback.class);
                }
                // The home page of that user offers "拉黑" again.
                EventBus.getDefault().post(new UpdateBlackListTxtEvent("0"));
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }
}

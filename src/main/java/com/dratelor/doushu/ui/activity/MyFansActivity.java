package com.dratelor.doushu.ui.activity;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.entity.response.FansResponse;
import com.dratelor.doushu.ui.adapter.MyFansAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 粉丝: the fans of the user in the "user_id" extra (the signed-in user without one), paged by
 * offset; each row can follow back, and tapping a row opens that fan's home page.
 */
public class MyFansActivity extends BaseUserListActivity<FansResponse> {

    @Override
    protected int getInflaterLayout() {
        return R.layout.screens_activity_my_fans;
    }

    @Override
    protected String getMineTitle() {
        return "我的粉丝";
    }

    @Override
    protected String getUserIdOf(FansResponse item) {
        return item.getUser_id();
    }

    @Override
    protected BaseQuickAdapter<FansResponse, BaseViewHolder> createAdapter() {
        return new MyFansAdapter();
    }

    @Override
    protected void onDestroy() {
        // Cancels follow requests still running from the rows.
        ((MyFansAdapter) listAdapter).onDestroyDisposable();
        super.onDestroy();
    }

    @Override
    protected void requestPage(int offset) {
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("user_id", userId);
        AppApiService.getInstance().fansList(map, new NetObserver<BaseResponse<List<FansResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<FansResponse>> response) {
                showPage(response.getData());
            }

            @Override
            public void onError(int code, String msg) {
                showError(code);
            }
        });
    }
}

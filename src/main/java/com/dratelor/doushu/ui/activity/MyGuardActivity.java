package com.dratelor.doushu.ui.activity;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.entity.response.bean.GuardListBean;
import com.dratelor.doushu.ui.adapter.MyGuardAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的守护: the users guarding the live room of the user in the "user_id" extra (the signed-in
 * user without one); tapping a row opens that user's home page.
 */
public class MyGuardActivity extends BaseUserListActivity<GuardListBean> {

    @Override
    protected int getInflaterLayout() {
        return R.layout.screens_activity_my_guard;
    }

    @Override
    protected String getMineTitle() {
        return "我的守护";
    }

    @Override
    protected String getUserIdOf(GuardListBean item) {
        return item.getUser_id();
    }

    @Override
    protected BaseQuickAdapter<GuardListBean, BaseViewHolder> createAdapter() {
        return new MyGuardAdapter(new ArrayList<>());
    }

    @Override
    protected void requestPage(int offset) {
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("user_id", userId);
        AppApiService.getInstance().guardList(map, new NetObserver<BaseResponse<List<GuardListBean>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<GuardListBean>> response) {
                showPage(response.getData());
            }

            @Override
            public void onError(int code, String msg) {
                showError(code);
            }
        });
    }
}

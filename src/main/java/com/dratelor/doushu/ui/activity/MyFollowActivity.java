package com.dratelor.doushu.ui.activity;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.entity.response.MyFollowResponse;
import com.dratelor.doushu.ui.adapter.MyFollowAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 关注: the users followed by the user in the "user_id" extra (the signed-in user without one),
 * paged by offset; tapping a row opens that user's home page.
 */
public class MyFollowActivity extends BaseUserListActivity<MyFollowResponse.ListBean> {

    @Override
    protected int getInflaterLayout() {
        return R.layout.screens_activity_my_follow;
    }

    @Override
    protected String getMineTitle() {
        return "我的关注";
    }

    @Override
    protected String getUserIdOf(MyFollowResponse.ListBean item) {
        return item.getUser_id();
    }

    @Override
    protected BaseQuickAdapter<MyFollowResponse.ListBean, BaseViewHolder> createAdapter() {
        return new MyFollowAdapter();
    }

    @Override
    protected void requestPage(int offset) {
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("user_id", userId);
        AppApiService.getInstance().followList(map, new NetObserver<BaseResponse<List<MyFollowResponse.ListBean>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<MyFollowResponse.ListBean>> response) {
                showPage(response.getData());
            }

            @Override
            public void onError(int code, String msg) {
                showError(code);
            }
        });
    }
}

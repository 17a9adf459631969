package com.dratelor.doushu.ui.activity;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.entity.response.MyHonorableCarResponse;
import com.dratelor.doushu.entity.response.MyHonorableResponse;
import com.dratelor.doushu.ui.adapter.MyHonorableCarAdapter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的座驾: the mounts the signed-in user owns. A row's button puts that mount to use, or stops
 * using it; the server keeps at most one in use, so the list is read again afterwards.
 */
public class MyHonorabbleCarActivity extends BaseRefreshListActivity<MyHonorableCarResponse> {

    @Override
    protected int getInflaterLayout() {
        return R.layout.screens_activity_my_honorable_car;
    }

    @Override
    protected String getScreenTitle() {
        return "我的座驾";
    }

    @Override
    protected BaseQuickAdapter<MyHonorableCarResponse, BaseViewHolder> createAdapter() {
        return new MyHonorableCarAdapter();
    }

    @Override
    protected boolean isPaged() {
        return false;
    }

    @Override
    protected void initListener() {
        super.initListener();
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_state) {
                useProps(listAdapter.getItem(position));
            }
        });
    }

    @Override
    protected void requestPage(int offset) {
        AppApiService.getInstance().getUserProps(new HashMap<>(), new NetObserver<BaseResponse<List<MyHonorableCarResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<MyHonorableCarResponse>> response) {
                showPage(response.getData());
            }

            @Override
            public void onError(int code, String msg) {
                showError(code);
            }
        });
    }

    private void useProps(MyHonorableCarResponse car) {
        if (car == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", car.getId());
        AppApiService.getInstance().useProps(map, new NetObserver<BaseResponse<MyHonorableResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<MyHonorableResponse> response) {
                ToastUtils.showShort(response.getData() != null && response.getData().getIs_use() == 1 ? "已使用座驾" : "已取消座驾");
                loadData();
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }
}

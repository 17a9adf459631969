package com.dratelor.doushu.ui.activity;

import android.content.Intent;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.entity.response.CommentListResponse;
import com.dratelor.doushu.ui.adapter.MsgAtAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @我的: the notices of posts and comments that mention the signed-in user (message list,
 * cat_type "at"), paged by offset.
 */
public class MsgAtMeActivity extends BaseRefreshListActivity<CommentListResponse> {

    @Override
    protected int getInflaterLayout() {
        return R.layout.screens_activity_msg_at_me;
    }

    @Override
    protected String getScreenTitle() {
        return "@我的";
    }

    @Override
    protected BaseQuickAdapter<CommentListResponse, BaseViewHolder> createAdapter() {
        return new MsgAtAdapter(new ArrayList<>());
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Avatar and name open the sender's home page; the row opens the video.
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.avatar || view.getId() == R.id.username) {
                Intent intent = new Intent(mthis, HomePageActivity.class);
                intent.putExtra("user_id", listAdapter.getItem(position).getSend_uid());
                startActivity(intent);
            }
        });
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mthis, VideoDetail_DoushuActivity.class);
            intent.putExtra("video_id", listAdapter.getItem(position).getFilm_id());
            startActivity(intent);
        });
    }

    /**
     * The kind of notices listed ("cat_type").
     */
    protected String getCatType() {
        return "at";
    }

    @Override
    protected void requestPage(int offset) {
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("cat_type", getCatType());
        AppApiService.getInstance().msgGetList(map, new NetObserver<BaseResponse<List<CommentListResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<CommentListResponse>> response) {
                showPage(response.getData());
            }

            @Override
            public void onError(int code, String msg) {
                showError(code);
            }
        });
    }
}

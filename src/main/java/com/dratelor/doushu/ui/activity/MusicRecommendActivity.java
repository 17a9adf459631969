package com.dratelor.doushu.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.application.MyApplication;
import com.dratelor.doushu.entity.response.MusicRespone;
import com.dratelor.doushu.entity.response.RecommendMusicResponse;
import com.dratelor.doushu.ui.adapter.MusicRecommendAdaper;
import com.dratelor.doushu.utils.MediaPlayerUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;
import com.tencent.liteav.demo.MusicEvent;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The music of one category ("category_id" extra), or the recommended music without one, paged by
 * offset. A row plays its track; "use" downloads it: with "type" 1 into the local music list,
 * otherwise it is handed to the recorder as a "music_message" and the music screens close.
 */
public class MusicRecommendActivity extends BaseRefreshListActivity<MusicRespone> implements MusicRecommendAdaper.onDownLoadFinishCallBack {

    private MusicRecommendAdaper musicRecommendAdaper;
    private int categoryId;
    private String title;
    private int type;

    @Override
    protected int getInflaterLayout() {
        return R.layout.screens_activity_music_recommend;
    }

    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);
        categoryId = bundle.getInt("category_id", -1);
        title = bundle.getString("title");
        type = bundle.getInt("type", 0);
    }

    @Override
    protected String getScreenTitle() {
        return TextUtils.isEmpty(title) ? "推荐音乐" : title;
    }

    @Override
    protected BaseQuickAdapter<MusicRespone, BaseViewHolder> createAdapter() {
        musicRecommendAdaper = new MusicRecommendAdaper(type);
        musicRecommendAdaper.setOnDownLoadFinishCallBack(this);
        return musicRecommendAdaper;
    }

    @Override
    protected void initView() {
        super.initView();
        // Registered so that using a track can close every music screen at once.
        MyApplication.getInstance().addActivity(mthis);
    }

    @Override
    protected void initListener() {
        super.initListener();
        musicRecommendAdaper.setOnItemClickListener((adapter, view, position) -> musicRecommendAdaper.setPosition(position));
    }

    @Override
    protected void requestPage(int offset) {
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        if (categoryId == -1) {
            AppApiService.getInstance().recommendMusic(map, new NetObserver<BaseResponse<RecommendMusicResponse>>(mthis, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<RecommendMusicResponse> response) {
                    showPage(response.getData() == null ? null : response.getData().getItem());
                }

                @Override
                public void onError(int code, String msg) {
                    showError(code);
                }
            });
        } else {
            map.put("category_id", categoryId);
            AppApiService.getInstance().musicsByCategory(map, new NetObserver<BaseResponse<List<MusicRespone>>>(mthis, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<List<MusicRespone>> response) {
                    showPage(response.getData());
                }

                @Override
                public void onError(int code, String msg) {
                    showError(code);
                }
            });
        }
    }

    @Override
    public void onDownLoadFinish(String path, String musicName, String musicId) {
        EventBus.getDefault().post(new MessageEvent<>("music_message", new MusicEvent(musicId, musicName, path)));
        MyApplication.getInstance().finishAllActivity();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MediaPlayerUtils.getInstance().release();
    }

    @Override
    protected void onDestroy() {
        musicRecommendAdaper.onDestroyDisposable();
        super.onDestroy();
        MyApplication.getInstance().finishActivity(mthis);
    }
}

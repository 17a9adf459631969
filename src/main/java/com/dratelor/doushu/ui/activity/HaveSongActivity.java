package com.dratelor.doushu.ui.activity;

import android.text.TextUtils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.application.MyApplication;
import com.dratelor.doushu.entity.response.MusicRespone;
import com.dratelor.doushu.event.SingSongEvent;
import com.dratelor.doushu.listener.SingSongListener;
import com.dratelor.doushu.ui.adapter.HaveSongMusicAdapter;
import com.dratelor.doushu.utils.MediaPlayerUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 唱过的歌: the songs the signed-in user has sung (used music list), paged by offset. A row plays
 * the song; its sing button posts a SingSongEvent and closes the song screens, like KSingActivity.
 */
public class HaveSongActivity extends BaseRefreshListActivity<MusicRespone> implements SingSongListener {

    private HaveSongMusicAdapter haveSongMusicAdapter;

    @Override
    protected int getInflaterLayout() {
        return R.layout.screens_activity_have_song;
    }

    @Override
    protected String getScreenTitle() {
        String title = getIntent().getStringExtra("title");
        return TextUtils.isEmpty(title) ? "唱过的歌" : title;
    }

    @Override
    protected BaseQuickAdapter<MusicRespone, BaseViewHolder> createAdapter() {
        haveSongMusicAdapter = new HaveSongMusicAdapter();
        haveSongMusicAdapter.setSingSongListener(this);
        return haveSongMusicAdapter;
    }

    @Override
    protected void initView() {
        super.initView();
        // Registered so that singing a song can close every song screen at once.
        MyApplication.getInstance().addActivity(mthis);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Tapping a row plays it; tapping it again stops it.
        haveSongMusicAdapter.setOnItemClickListener((adapter, view, position) -> haveSongMusicAdapter.setPosition(position));
    }

    @Override
    protected void requestPage(int offset) {
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        AppApiService.getInstance().useMusicList(map, new NetObserver<BaseResponse<List<MusicRespone>>>(mthis, false) {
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

    @Override
    public void onSingSongItem(MusicRespone musicRespone) {
        EventBus.getDefault().post(new SingSongEvent(musicRespone));
        MyApplication.getInstance().finishAllActivity();
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MediaPlayerUtils.getInstance().release();
    }

    @Override
    protected void onDestroy() {
        haveSongMusicAdapter.onDestroyDisposable();
        super.onDestroy();
        MyApplication.getInstance().finishActivity(mthis);
    }
}

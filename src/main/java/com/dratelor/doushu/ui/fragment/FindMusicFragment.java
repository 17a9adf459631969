/*
 * Shows a music discovery page built from three stacked sections: a recommendation block, a
 * category block and a list of music groups. Each section is filled by its own network request.
 * Each request clears a list that is shared with its adapter, refills it and notifies that
 * adapter. Whenever the page pauses or becomes hidden, every nested category adapter is marked as
 * not playing and the shared media player is released. When a track finishes downloading or is
 * picked, a "music_message" event carrying its id, name and path is posted, and the application is
 * asked to finish its activities.
 */
package com.dratelor.doushu.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.application.MyApplication;
import com.dratelor.doushu.base.BaseFragment;
import com.dratelor.doushu.entity.response.CategoryListBean;
import com.dratelor.doushu.entity.response.MusicMoreResponse;
import com.dratelor.doushu.entity.response.MusicRespone;
import com.dratelor.doushu.entity.response.RecommendMusicResponse;
import com.dratelor.doushu.event.UpdateMusicCollect;
import com.dratelor.doushu.listener.DownLoadFinishCallBack;
import com.dratelor.doushu.listener.MusicCallBack;
import com.dratelor.doushu.ui.adapter.MusicCategoryAdapter;
import com.dratelor.doushu.ui.adapter.MusicCommonAdapter;
import com.dratelor.doushu.ui.adapter.MusicRecommendAdapter;
import com.dratelor.doushu.ui.adapter.TwoCategoriesAdapter;
import com.dratelor.doushu.utils.MediaPlayerUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.tencent.liteav.demo.MusicEvent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 音乐发现Fragment
 */
public class FindMusicFragment extends BaseFragment implements MusicCallBack, MusicRecommendAdapter.onParentClickListener, DownLoadFinishCallBack, IEventBus {

    @BindView(R.id.rlv_discover_music)
    RecyclerView rlvDiscoverMusic;
    @BindView(R.id.refresh_discover_music)
    SmartRefreshLayout refreshDiscoverMusic;
    /**
     * One virtual layout manager stacks the sub-adapters vertically in a single RecyclerView.
     */
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private MusicRecommendAdapter recommendAdapter;
    private MusicCategoryAdapter categoryAdapter;
    private MusicCommonAdapter commonAdapter;
    /**
     * The three lists below are created once in initAdapter and handed to the adapters, so they
     * must be cleared and refilled in place, never reassigned.
     */
    private List<RecommendMusicResponse> musicRecommend;
    private List<CategoryListBean> categoryList;
    private List<MusicMoreResponse> musicItem;
    /**
     * Passed unchanged to each of the three section adapters.
     */
    private int type;
    /**
     * Stays false until initView has built the adapters, so a visibility change arriving earlier
     * does not touch null adapters.
     */
    private boolean isShow = false;

    public FindMusicFragment() {
    }

    /**
     * The type is handed unchanged to all three section adapters. It is kept in the arguments too,
     * so the fragment the system builds again on a restore reads it back.
     */
    public FindMusicFragment(int type) {
        this.type = type;
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        setArguments(bundle);
    }

    @Override
    protected void managerArguments(Bundle bundle) {
        super.managerArguments(bundle);
        type = bundle.getInt("type");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discovr_music;
    }

    @Override
    protected void initView() {
        layoutManager = new VirtualLayoutManager(getActivity());
        rlvDiscoverMusic.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        rlvDiscoverMusic.setRecycledViewPool(viewPool);
        // Caps the pool for view type 0 at three recycled views.
        viewPool.setMaxRecycledViews(0, 3);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        initAdapter();
        rlvDiscoverMusic.setAdapter(delegateAdapter);
        isShow = true;
    }

    @Override
    protected void initData() {
        // The three requests run independently, and each fills only its own section, so they may
        // finish in any order.
        super.initData();
        getRecommendMusic();
        getCategoryList();
        getMusicHome();
    }

    private void initAdapter() {
        musicRecommend = new ArrayList<>();
        categoryList = new ArrayList<>();
        musicItem = new ArrayList<>();
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        recommendAdapter = new MusicRecommendAdapter(getActivity(), new LinearLayoutHelper(), musicRecommend, type);
        recommendAdapter.setOnParentClickListener((musicPath, musicName, musicId) -> onDownLoadMusicFinish(musicPath, musicName, musicId));
        categoryAdapter = new MusicCategoryAdapter(getActivity(), new LinearLayoutHelper(), categoryList, type);
        commonAdapter = new MusicCommonAdapter(getActivity(), new LinearLayoutHelper(), musicItem, type);
        // The order the adapters are added is the order the sections appear on screen:
        // recommendations, then categories, then the common list.
        adapters.add(recommendAdapter);
        adapters.add(categoryAdapter);
        adapters.add(commonAdapter);
        delegateAdapter.setAdapters(adapters);
        recommendAdapter.setCallBack(this);
        commonAdapter.setCallBack(this);
        commonAdapter.setOnDownLoadFinishCallBack(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stops playback only when the page is hidden after its views exist; becoming visible
        // changes nothing.
        if (isShow && !isVisibleToUser) {
            initUI();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        initUI();
    }

    private void initUI() {
        Map<Integer, TwoCategoriesAdapter> cateMap = recommendAdapter.getCateMap();
        // The map may be null before any nested rows are bound, in which case that section is
        // skipped.
        if (cateMap != null) {
            for (Integer key : cateMap.keySet()) {
                TwoCategoriesAdapter twoCategoriesAdapter = cateMap.get(key);
                if (twoCategoriesAdapter != null) {
                    List<MusicRespone> data = twoCategoriesAdapter.getData();
                    for (MusicRespone musicRespone : data) {
                        musicRespone.setPlay(false);
                        twoCategoriesAdapter.notifyDataSetChanged();
                    }
                }
            }
        }

        Map<Integer, TwoCategoriesAdapter> cateMap1 = commonAdapter.getCateMap();
        if (cateMap1 != null) {
            for (Integer key : cateMap1.keySet()) {
                TwoCategoriesAdapter twoCategoriesAdapter = cateMap1.get(key);
                if (twoCategoriesAdapter != null) {
                    List<MusicRespone> data = twoCategoriesAdapter.getData();
                    for (MusicRespone musicRespone : data) {
                        musicRespone.setPlay(false);
                        twoCategoriesAdapter.notifyDataSetChanged();
                    }
                }
            }
        }

        // The player is released after the flags are reset, so the page never shows a playing
        // state without a player behind it.
        MediaPlayerUtils.getInstance().release();
    }

    @Override
    public void callback(String oldMusicId) {
        // The argument acts as a command: "closeRecommend" resets only the recommendation section
        // and "closeCommon" resets only the common section, any other value does nothing, and null
        // throws a NullPointerException from the switch. Unlike initUI, this does not release the
        // player.
        switch (oldMusicId) {
            case "closeRecommend":
                Map<Integer, TwoCategoriesAdapter> cateMap = recommendAdapter.getCateMap();
                if (cateMap != null) {
                    for (Integer key : cateMap.keySet()) {
                        TwoCategoriesAdapter twoCategoriesAdapter = cateMap.get(key);
                        if (twoCategoriesAdapter != null) {
                            List<MusicRespone> data = twoCategoriesAdapter.getData();
                            for (MusicRespone musicRespone : data) {
                                musicRespone.setPlay(false);
                                twoCategoriesAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
                break;
            case "closeCommon":
                Map<Integer, TwoCategoriesAdapter> cateMap1 = commonAdapter.getCateMap();
                if (cateMap1 != null) {
                    for (Integer key : cateMap1.keySet()) {
                        TwoCategoriesAdapter twoCategoriesAdapter = cateMap1.get(key);
                        if (twoCategoriesAdapter != null) {
                            List<MusicRespone> data = twoCategoriesAdapter.getData();
                            for (MusicRespone musicRespone : data) {
                                musicRespone.setPlay(false);
                                twoCategoriesAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
                break;
        }
    }

    private void getRecommendMusic() {
        AppApiService.getInstance().recommendMusic(null, new NetObserver<BaseResponse<RecommendMusicResponse>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                // Registering the subscription with the fragment's composite disposable lets it be
                // disposed together with the fragment's other requests.
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<RecommendMusicResponse> result) {
                // The recommendation block is added only when it contains at least one item.
                // Otherwise the section stays empty. A reload replaces the section.
                musicRecommend.clear();
                if (result.getData().getItem().size() > 0) {
                    musicRecommend.add(result.getData());
                }
                recommendAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String error) {
            }
        });
    }

    private void getCategoryList() {
        Map<String, Object> params = new HashMap<>();
        // Asks for version v2 of the category list.
        params.put("api_v", "v2");
        AppApiService.getInstance().categoryList(params, new NetObserver<BaseResponse<CategoryListBean>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<CategoryListBean> result) {
                categoryList.clear();
                // The whole category bean becomes a single row, or none at all when its item list
                // is empty.
                if (result.getData().getItem().size() > 0) {
                    categoryList.add(result.getData());
                }
                categoryAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String error) {
            }
        });
    }

    private void getMusicHome() {
        AppApiService.getInstance().musichome(null, new NetObserver<BaseResponse<List<MusicMoreResponse>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<MusicMoreResponse>> result) {
                musicItem.clear();
                // Each returned group becomes one row; an empty response leaves the section empty
                // after the clear.
                if (result.getData().size() > 0) {
                    musicItem.addAll(result.getData());
                }
                commonAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String error) {
            }
        });
    }

    @Override
    public void onDownLoadMusicFinish(String musicPath, String musicName, String musicId) {
        // Both download callbacks post the same event with the same argument order (id, name,
        // path), so the receiver cannot tell which section it came from.
        EventBus.getDefault().post(new MessageEvent<>("music_message", new MusicEvent(musicId, musicName, musicPath)));
        MyApplication.getInstance().finishAllActivity();
    }

    @Override
    public void onDownLoadFinish(String musicPath, String musicName, String musicId) {
        EventBus.getDefault().post(new MessageEvent<>("music_message", new MusicEvent(musicId, musicName, musicPath)));
        MyApplication.getInstance().finishAllActivity();
    }

    @Subscribe
    public void onEvent(BaseEvent event) {
        // Only an UpdateMusicCollect event whose flag is "collect_music" reloads the sections;
        // every other event, and null, is ignored.
        if (event == null) return;
        if (event instanceof UpdateMusicCollect) {
            if (TextUtils.equals(((UpdateMusicCollect) event).getFlag(), "collect_music")) {
                // initData re-sends all three requests, not just the collection-related one.
                initData();
            }
        }
    }
}

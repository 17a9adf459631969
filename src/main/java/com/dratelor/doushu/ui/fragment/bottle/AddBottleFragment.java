/*
 * Shows the user's sent bottles in a paged pull-to-refresh list. Pages are loaded from the server
 * by offset, and the load-state view switches between content, empty and error. Tapping an entry
 * takes one of three routes. An unanswered bottle fetches its details into a dialog that shows
 * text, plays voice or previews video, and can delete the bottle. An answered anonymous bottle
 * opens BottleChatActivity. Any other answered bottle starts a private chat through the permission
 * dispatcher. The offset field is shared state: the listeners and delBottle set it before each
 * loadData call, and the response handlers read it to choose between replacing and appending.
 */
package com.dratelor.doushu.ui.fragment.bottle;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseFragment;
import com.dratelor.doushu.callback.EmptyCallback;
import com.dratelor.doushu.callback.ErrorCallback;
import com.dratelor.doushu.dialog.bottle.BottleDetailDialog;
import com.dratelor.doushu.entity.bottle.BottleDetailBean;
import com.dratelor.doushu.entity.bottle.SendBottleListBean;
import com.dratelor.doushu.ui.activity.bottle.BottleChatActivity;
import com.dratelor.doushu.ui.adapter.SendBottleListAdapter;
import com.dratelor.doushu.utils.AppManager;
import com.dratelor.doushu.utils.VoicePlayingBgUtil;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已发布瓶子
 */
public class AddBottleFragment extends BaseFragment {
    /**
     * Bound by AddBottleFragment_ViewBinding from R.id.refreshLayout; it drives both
     * pull-to-refresh and load-more.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayoutDrift;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyClerview;
    /**
     * Animates the voice icon while a bottle's audio plays; it is created in initView and shared
     * by every detail dialog that setVoice builds.
     */
    private VoicePlayingBgUtil playBgUtil;
    /**
     * Number of items already shown, sent to the server as the page start; 0 means the first page,
     * whose result replaces the list.
     */
    private int offset = 0;
    private SendBottleListAdapter sendBottleListAdapter;
    /**
     * Kept across taps so one video dialog is reused, and a tap while it is showing dismisses it
     * instead of opening a second one.
     */
    protected DriftBottleVideoFragment driftBottleVideoFragment;


    public static AddBottleFragment newInstance() {
        return new AddBottleFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout_new;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initView() {

        sendBottleListAdapter = new SendBottleListAdapter();
        mRecyClerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyClerview.setAdapter(sendBottleListAdapter);
        // The Handler is created on the thread running initView; the three drawables are the
        // frames handed to the icon animator.
        playBgUtil = new VoicePlayingBgUtil(new Handler(), new int[]{R.mipmap.icon_audio_play_1, R.mipmap.icon_audio_play_2,
                R.mipmap.icon_bottle_voice});
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();

        refreshLayoutDrift.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Continues after what is already listed, e.g. with 20 items shown the next
                // request asks for offset 20.
                offset = sendBottleListAdapter.getItemCount();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 0 makes onSuccess replace the list rather than append to it.
                offset = 0;
                loadData();
            }
        });

        sendBottleListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SendBottleListBean.DataBean dataBean = sendBottleListAdapter.getItem(position);
                // is_respond arrives as a string; TextUtils.equals treats null as not equal to
                // "0", so a missing value takes the answered branch.
                if (TextUtils.equals(dataBean.getIs_respond(), "0")) {
                    bottleDetail(dataBean.getBottle_id());
                } else {
                    // Anonymous answered bottles open the bottle chat screen keyed by bottle_id;
                    // named ones start a one-to-one chat with the bottle's user, after the
                    // permission check.
                    if (dataBean.getIs_anonymous() == 1) {
                        gotoActivity(BottleChatActivity.class, "bottle_id", dataBean.getBottle_id());
                    } else {
                        //聊天
                        AddBottleFragmentPermissionsDispatcher.initChatWithPermissionCheck(AddBottleFragment.this,
                                dataBean.getUser_info().getUser_id(), dataBean.getUser_info().getNickname());
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load uses offset's initial value of 0, so it fills the list from scratch.
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> params = new HashMap<>();
        params.put("offset", offset);
        AppApiService.getInstance().sendBottleList(params, new NetObserver<SendBottleListBean>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(SendBottleListBean sendBottleListBean) {
                List<SendBottleListBean.DataBean> dataBeanList = sendBottleListBean.getData();
                if (dataBeanList != null && dataBeanList.size() > 0) {
                    // First page with data: replace the list, switch the load state to content and
                    // end the refresh spinner.
                    if (offset == 0) {
                        sendBottleListAdapter.setNewData(dataBeanList);
                        loadService.showSuccess();
                        refreshLayoutDrift.finishRefresh();
                    } else {
                        sendBottleListAdapter.addData(dataBeanList);
                        // Clears any earlier no-more-data state so load-more stays available while
                        // pages keep returning items.
                        refreshLayoutDrift.setNoMoreData(false);
                        refreshLayoutDrift.finishLoadMore();
                    }
                } else {
                    // An empty first page shows the empty view; an empty later page ends load-more
                    // and marks that nothing more remains.
                    if (offset == 0) {
                        refreshLayoutDrift.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        refreshLayoutDrift.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Which gesture started the request is not tracked, so both refresh and load-more
                // are ended as failed.
                refreshLayoutDrift.finishRefresh(false);
                refreshLayoutDrift.finishLoadMore(false);
                ToastUtils.showShort(msg);
                // The error view replaces the screen only when a first-page load fails with
                // nothing listed; otherwise the current list stays and only the toast appears.
                if (offset == 0 && sendBottleListAdapter.getData().isEmpty()) {
                    loadService.showCallback(ErrorCallback.class);
                }
            }
        });
    }

    /**
     * 查看瓶子详情
     */
    private void bottleDetail(String bottle_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("bottle_id", bottle_id);
        // Each tap on an unanswered bottle fetches its details and builds a new dialog for them.
        AppApiService.getInstance().bottleDetail(params, new NetObserver<BottleDetailBean>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BottleDetailBean bottleDetailBean) {
                BottleDetailDialog bottleDetailDialog = new BottleDetailDialog(mthis);
                // The delete handler receives the dialog so delBottle can dismiss it once the
                // server confirms.
                bottleDetailDialog.setDelete(v -> delBottle(bottleDetailDialog, bottleDetailBean))
                        .setClose(v -> bottleDetailDialog.dismiss());
                bottleDetailDialog.show();
                // The content type chooses which section becomes visible; a type other than text,
                // voice or video leaves the dialog with none of them.
                switch (bottleDetailBean.getData().getType()) {
                    case "text":
                        bottleDetailDialog.text_bottle_content.setVisibility(View.VISIBLE);
                        bottleDetailDialog.text_bottle_content.setText(bottleDetailBean.getData().getContent());
                        break;
                    case "voice":
                        setVoice(bottleDetailDialog, bottleDetailBean);
                        break;
                    case "video":
                        setVideo(bottleDetailDialog, bottleDetailBean);
                        break;
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Deletes by the detail response's id and not the list entry's bottle_id.
     */
    private void delBottle(BottleDetailDialog bottleDetailDialog, BottleDetailBean bottleDetailBean) {
        Map<String, Object> params = new HashMap<>();
        params.put("bottle_id", bottleDetailBean.getData().getId());
        AppApiService.getInstance().delBottle(params, new NetObserver<BaseResponse>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // On success the dialog closes and the server's message is shown, then the list
                // reloads from the first page so the removed bottle drops out.
                bottleDetailDialog.dismiss();
                ToastUtils.showShort(baseResponse.getMsg());
                offset = 0;
                loadData();
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    private void setVoice(BottleDetailDialog bottleDetailDialog, BottleDetailBean bottleDetailBean) {
        bottleDetailDialog.voiceLayout.setVisibility(View.VISIBLE);
        // Appends a seconds suffix to the server duration, e.g. 12 becomes "12s".
        bottleDetailDialog.duration.setText(bottleDetailBean.getData().getDuration() + "s");
        // 播放音频
        MediaPlayer mPlayer = new MediaPlayer();
        // A one-element array gives the lambdas below a flag they can change; each dialog gets its
        // own player and flag.
        final boolean[] prepared = {false};
        // Preparation is asynchronous, so the flag turns true only when the player can start.
        mPlayer.setOnPreparedListener(mp -> prepared[0] = true);
        mPlayer.setOnErrorListener((mp, what, extra) -> {
            prepared[0] = false;
            // Returning false makes MediaPlayer call the completion listener as well, which stops
            // the icon animation.
            return false;
        });
        // Dismissing the dialog stops the icon if audio is still playing and always releases the
        // player; isPlaying is only checked once preparation has succeeded.
        bottleDetailDialog.setOnDismissListener(dialog -> {
            if (prepared[0] && mPlayer.isPlaying()) {
                playBgUtil.stopPlay();
            }
            mPlayer.release();
        });
        try {
            // With an empty URL the player is never given a source or prepared. Preparation runs
            // asynchronously and playback is allowed only once it has completed.
            if (!TextUtils.isEmpty(bottleDetailBean.getData().getFile_url())) {
                mPlayer.setDataSource(bottleDetailBean.getData().getFile_url());
                mPlayer.prepareAsync();
            }
        } catch (IOException e) {
            // A failed setDataSource leaves prepared false, so taps only show the cannot-play
            // toast.
            e.printStackTrace();
        }
        bottleDetailDialog.playVoiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three cases: not yet prepared shows one toast, idle starts playback and the icon
                // animation, already playing shows another toast.
                if (!prepared[0]) {
                    ToastUtils.showShort("语音暂时无法播放");
                } else if (!mPlayer.isPlaying()) {
                    mPlayer.start();
                    // The icon target is set before the animation starts so the frames go to this
                    // dialog's image.
                    playBgUtil.setImageView(bottleDetailDialog.iv_bottle_voice);
                    playBgUtil.voicePlay();
                } else {
                    ToastUtils.showShort("正在播放语音");
                }

            }
        });

        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Only the animation stops; after completion MediaPlayer can be started again, so
                // a later tap replays the clip from the start.
                playBgUtil.stopPlay();
            }
        });
    }

    private void setVideo(BottleDetailDialog bottleDetailDialog, BottleDetailBean bottleDetailBean) {
        bottleDetailDialog.videoLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(bottleDetailBean.getData().getFile_url())) {
            // With no URL the cover keeps whatever the dialog layout already shows.
            loadCover(bottleDetailDialog.video_image, bottleDetailBean.getData().getFile_url(), mthis);
        }
        bottleDetailDialog.video_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(bottleDetailBean.getData().getFile_url())) {
                    // Created once and reused; the arguments are replaced before every show so the
                    // latest bottle's path is played.
                    if (driftBottleVideoFragment == null) {
                        driftBottleVideoFragment = new DriftBottleVideoFragment();
                    }
                    if (!driftBottleVideoFragment.isAdded()) {
                        Bundle bundle = new Bundle();
                        // Type 1 and the file URL are read back by
                        // DriftBottleVideoFragment.initView as "type" and "path".
                        bundle.putInt("type", 1);
                        bundle.putString("path", bottleDetailBean.getData().getFile_url());
                        driftBottleVideoFragment.setArguments(bundle);
                        driftBottleVideoFragment.show(getActivity().getSupportFragmentManager(), "driftBottleVideoFragment", true);
                    } else {
                        driftBottleVideoFragment.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Sets the image to a frame of the video at url, cropped to fill the view with 5dp rounded
     * corners.
     */
    public void loadCover(ImageView imageView, String url, Context context) {

        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // frame(1000) asks Glide for the frame at 1000 microseconds. Disk cache RESOURCE stores
        // the transformed result, and the two mipmaps serve as placeholder and error image.
        Glide.with(context)
                .setDefaultRequestOptions(new RequestOptions()
                        .frame(1000)
                        .centerCrop())
                .load(url)
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(5)))
                        .placeholder(R.mipmap.default_rectangle_hw)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .error(R.mipmap.default_rectangle_wh)
                )
                .into(imageView);
    }

    /**
     * Reached directly when all permissions are already held, or from the dispatcher once they are
     * granted.
     */
    void initChat(String userId, String title) {
        RongIM.getInstance().startPrivateChat(getActivity(), userId, title);
    }

    /**
     * Called by the dispatcher when permissions were refused and the system will no longer ask, so
     * the app shows its own missing-permission dialog.
     */
    void showNotAskForStartLive() {
        AppManager.getInstance().showMissingPermissionDialog(getActivity());
    }

    /**
     * Called when permissions were refused but can still be requested again.
     */
    void showDeniedByCamera() {
        ToastUtils.showShort("该功能需要访问相关权限，不开启将无法正常工作！");
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can resume or reject the pending chat request.
        AddBottleFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}

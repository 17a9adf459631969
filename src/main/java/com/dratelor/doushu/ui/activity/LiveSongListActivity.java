/*
 * Shows the locally stored song list for a live room and drives background-music playback from it.
 * getData loads rows from the DbMusicListUtil database and purges entries whose files are gone.
 * Each row's isPlay flag is kept both in the in-memory data list and, on most paths, in the
 * database. Playback goes through TXLivePusherManager when fromType is "live" and through
 * RtcEngineManager otherwise, and only that second path starts a one-second Handler poll that also
 * advances to the next song near the end. currentPos is shared by row taps, switchMusic, getData
 * and the poll, while EventBus messages update progress or reload the list.
 */
package com.dratelor.doushu.ui.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratelor.db.DbMusicListUtil;
import com.dratelor.doushu.R;
import com.dratelor.doushu.application.MyApplication;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.dialog.SelectAddMusicPop;
import com.dratelor.doushu.entity.MusicPlayProgress;
import com.dratelor.doushu.entity.response.MusicList;
import com.dratelor.doushu.ui.adapter.LiveMusicListAdapter;
import com.dratelor.doushu.utils.FileUtils;
import com.dratelor.doushu.utils.MediaPlayerUtils;
import com.dratelor.doushu.utils.RtcEngineManager;
import com.dratelor.doushu.utils.TXLivePusherManager;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播间音乐列表
 */
public class LiveSongListActivity extends BaseActivity implements View.OnClickListener, IEventBus {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.tv_bar_right)
    TextView tvBarRight;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_music_num)
    TextView tvMusicNum;
    @BindView(R.id.tv_clear_music)
    TextView tvClearMusic;
    @BindView(R.id.rc_music_list)
    SwipeMenuRecyclerView rcMusicList;
    @BindView(R.id.ll_no_have_music)
    LinearLayout llNoHaveMusic;
    @BindView(R.id.tv_music_title)
    TextView tvMusicTitle;
    @BindView(R.id.tv_music_author)
    TextView tvMusicAuthor;
    @BindView(R.id.iv_previous_song)
    ImageView ivPreviousSong;
    @BindView(R.id.iv_play_song)
    ImageView ivPlaySong;
    @BindView(R.id.iv_next_song)
    ImageView ivNextSong;
    @BindView(R.id.music_progress)
    ProgressBar musicProgress;
    @BindView(R.id.ll_music_play)
    LinearLayout llMusicPlay;

    private LiveMusicListAdapter liveMusicListAdapter;
    private SelectAddMusicPop selectAddMusicPop;
    /**
     * Created in initView and set to null in onDestroy; the timer reposts itself only while this
     * is non-null.
     */
    private Handler handler;
    //侧滑删除（右侧菜单）
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

        // Every row gets the same single delete action, whose clicks reach the listener set in
        // initView.
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {

            SwipeMenuItem deleteItem = new SwipeMenuItem(mthis)
                    .setBackgroundColorResource(R.color.textColor6)
                    .setText("删除") // 文字
                    .setTextColor(Color.WHITE) // 文字颜色
                    .setTextSize(16)
                    .setWidth(165)
                    .setHeight(165);

            swipeRightMenu.addMenuItem(deleteItem);// 添加一个删除按钮到右侧侧菜单。
        }
    };
    /**
     * Passed to the adapter in initView and only changed in place here (clear, addAll, set,
     * remove), never reassigned.
     */
    private List<MusicList> data = new ArrayList<>();
    /**
     * Index of the selected song. switchMusic can step it past the end, so it reads it modulo
     * data.size(); getData resets it to the last row flagged as playing.
     */
    private int currentPos = 0;
    /**
     * Keeps a row tap from posting the timer a second time while it is already running.
     */
    private boolean isTimer = false;
    /**
     * Chooses the playback engine: "live" means TXLivePusherManager, and any other value,
     * including null when the intent extra is absent, means RtcEngineManager.
     */
    private String fromType = "live";

    /**
     * Polls the RtcEngine mixing position once a second and divides milliseconds by 1000 for the
     * progress bar; zero readings leave the bar as it was.
     */
    private Runnable timer = new Runnable() {

        @Override
        public void run() {
            // musicProgress is null once the views are unbound, and then the runnable is not
            // reposted, so the loop ends there too.
            if (musicProgress != null) {
                int duration = RtcEngineManager.getInstance().getAudioMixingDuration();
                int currentPos = RtcEngineManager.getInstance().getAudioMixingCurrentPosition();
                if (duration != 0) {
                    musicProgress.setMax(duration / 1000);
                }
                if (currentPos != 0) {
                    musicProgress.setProgress(currentPos / 1000);
                }
                if (duration > 0 && currentPos > 0) {
                    // Advances when at most one whole second remains. For example, 215400 ms and
                    // 214100 ms truncate to 215 and 214, and 215 <= 215, so the next song starts.
                    if ((duration/ 1000) <= (currentPos / 1000)+1) {
                        switchMusic(1);
                    }
                    LogUtils.eTag("DevUser", "duration:" + duration / 1000 + ",currentPos:" + currentPos / 1000);
                }
                if (handler != null) {
                    handler.postDelayed(this, 1000);
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the database on every resume so changes made while another screen was on
        // top show up here.
        data.clear();
        getData();
    }

    @Override
    protected void initView() {
        super.initView();
        //加载toolbar
        setUpBackToolbar(mthis.getResources().getString(R.string.music_list));
        tvBarRight.setVisibility(View.VISIBLE);
        tvBarRight.setTextColor(mthis.getResources().getColor(R.color.textColor19));
        tvBarRight.setText(mthis.getResources().getString(R.string.add_music));
        titleTxt.setTextColor(mthis.getResources().getColor(R.color.textColor12));
        titleTxt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mToolbar.setNavigationIcon(getResources().getDrawable(R.mipmap.ic_back_music_list));
        // Handler() binds to the calling thread's looper; the timer relies on that to touch views
        // directly.
        handler = new Handler();
        fromType = getIntent().getStringExtra("fromType");
        liveMusicListAdapter = new LiveMusicListAdapter(this, data);
        rcMusicList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcMusicList.setSwipeMenuCreator(swipeMenuCreator);
        rcMusicList.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // Rejects a stale adapter position past the end of data. The row is deleted from
                // the database first, then from data, and the count label is refreshed.
                menuBridge.closeMenu();
                int position = menuBridge.getAdapterPosition();
                if (position < data.size()) {
                    liveMusicListAdapter.notifyDataSetChanged();
                    DbMusicListUtil.getInstance().deleteDowninfo(LiveSongListActivity.this, data.get(menuBridge.getAdapterPosition()));
                    data.remove(menuBridge.getAdapterPosition());
                    tvMusicNum.setText(data.size() + "");
                }
            }
        });
        rcMusicList.setAdapter(liveMusicListAdapter);
    }

    /**
     * Play toggles between pause and resume on the engine chosen by fromType. It uses ivPlaySong's
     * selected state, set by setPlayerState, as the playing flag.
     */
    @OnClick({R.id.tv_clear_music, R.id.iv_play_song, R.id.iv_next_song, R.id.iv_previous_song})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_next_song:
                switchMusic(1);
                break;
            case R.id.iv_play_song:
                if (ivPlaySong.isSelected()) {
                    if (TextUtils.equals(fromType, "live")) {
                        TXLivePusherManager.getInstance().pauseBGM();
                    } else {
                        RtcEngineManager.getInstance().pausePlayer();
                    }
                    ivPlaySong.setSelected(false);
                } else {
                    if (TextUtils.equals(fromType, "live")) {
                        TXLivePusherManager.getInstance().resumeBGM();
                    } else {
                        RtcEngineManager.getInstance().resumePlayer();
                    }
                    ivPlaySong.setSelected(true);
                }
                break;
            case R.id.iv_previous_song:
                switchMusic(-1);
                break;
            case R.id.tv_clear_music:
                // An empty list only shows a toast. The pause below still runs in both
                // branches.
                if (data.size() == 0) {
                    ToastUtils.showShort(mthis.getResources().getString(R.string.music_no_have));
                } else {
                    // Stops the RtcEngine player and deletes every stored row before hiding the
                    // list and the mini player.
                    RtcEngineManager.getInstance().stopPlayer();
                    DbMusicListUtil.getInstance().deleteAll(LiveSongListActivity.this);
                    data.clear();
                    liveMusicListAdapter.notifyDataSetChanged();
                    ToastUtils.showShort(mthis.getResources().getString(R.string.music_delete_success));
                    llNoHaveMusic.setVisibility(View.VISIBLE);
                    rcMusicList.setVisibility(View.GONE);
                    tvMusicNum.setText("0");
                    llMusicPlay.setVisibility(View.GONE);
                }
                // 清空后暂停播放并重置播放按钮状态
                if (ivPlaySong.isSelected() || data.isEmpty()) {
                    if (TextUtils.equals(fromType, "live")) {
                        TXLivePusherManager.getInstance().pauseBGM();
                    } else {
                        RtcEngineManager.getInstance().pausePlayer();
                    }
                    ivPlaySong.setSelected(false);
                } else {
                    if (TextUtils.equals(fromType, "live")) {
                        TXLivePusherManager.getInstance().resumeBGM();
                    } else {
                        RtcEngineManager.getInstance().resumePlayer();
                    }
                    ivPlaySong.setSelected(true);
                }
                break;
        }
    }

    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Adding music needs a user id; without one the login screen opens instead. This activity
        // is handed to the popup, and onClick below handles its ibtn_network and ibtn_location
        // buttons.
        tvBarRight.setOnClickListener((view) -> {
            if (!TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {
                selectAddMusicPop = SelectAddMusicPop.create(this, this);
                selectAddMusicPop.show(tvBarRight);
            } else {
                gotoActivity(LoginActivity.class);
            }
        });
        // Makes the tapped row the only one flagged as playing: every other row is cleared in
        // memory and in the database. The tapped row starts only if it is not already flagged, so
        // tapping the current song leaves playback alone.
        liveMusicListAdapter.setOnClickListener(new LiveMusicListAdapter.OnClickListener() {
            @Override
            public void OnClickItem(int position) {
                currentPos = position;
                for (int i = 0; i < data.size(); i++) {
                    MusicList musicList = data.get(i);
                    if (i == position) {
                        if (!musicList.getIsPlay()) {
                            if (TextUtils.equals(fromType, "live")) {
                                // In live mode only the in-memory flag changes; the database flag
                                // is not written and the timer is not started.
                                if (TXLivePusherManager.getInstance().startBGM(musicList)) {
                                    llMusicPlay.setVisibility(View.VISIBLE);
                                    setPlayerState(musicList, true);
                                    musicList.setIsPlay(true);
                                } else {
                                    llMusicPlay.setVisibility(View.GONE);
                                }
                            } else {
                                // A return of 0 from startPlayer counts as success; the flag is
                                // then persisted and polling begins if not already running.
                                if (RtcEngineManager.getInstance().startPlayer(musicList.getMusic_path()) == 0) {
                                    DbMusicListUtil.getInstance().queryUpdateById(Utils.getApp(), musicList.getMusic_id(), true);
                                    llMusicPlay.setVisibility(View.VISIBLE);
                                    setPlayerState(musicList, true);
                                    musicList.setIsPlay(true);
                                    if (!isTimer) {
                                        startTimer();
                                        isTimer = true;
                                    }
                                } else {
                                    llMusicPlay.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else {
                        musicList.setIsPlay(false);
                        DbMusicListUtil.getInstance().queryUpdateById(LiveSongListActivity.this, data.get(i).getMusic_id(), false);
                        MediaPlayerUtils.getInstance().stopPlayMusic();
                    }
                    data.set(i, musicList);
                }
                liveMusicListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_live_song_list;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // music_progress carries a MusicPlayProgress in milliseconds, scaled to seconds as in the
        // timer. On music_switch the playing row is re-read from the database, shown in the mini
        // player, and the list is reloaded.
        if (event.flag.equals("music_progress")) {
            MusicPlayProgress musicPlayProgress = (MusicPlayProgress) event.object;
            if (musicProgress != null) {
                if (musicPlayProgress.getDuration() != 0) {
                    musicProgress.setMax((int) (musicPlayProgress.getDuration() / 1000));
                }
                if (musicPlayProgress.getProgress() != 0) {
                    musicProgress.setProgress((int) (musicPlayProgress.getProgress() / 1000));
                }
            }
        } else if (event.flag.equals("music_switch")) {
            MusicList musicList = DbMusicListUtil.getInstance().queryByIsPlay(this, true);
            setPlayerState(musicList, true);
            getData();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Restores the mini player for a song already flagged as playing when the screen opens,
        // and restarts polling outside live mode.
        MusicList musicList = DbMusicListUtil.getInstance().queryByIsPlay(this, true);
        if (musicList != null) {
            setPlayerState(musicList, true);
            llMusicPlay.setVisibility(View.VISIBLE);
            if (!TextUtils.equals(fromType, "live")) {
                startTimer();
                isTimer = true;
            }
        } else {
            isTimer = false;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_network:
                if (selectAddMusicPop != null) {
                    selectAddMusicPop.dismiss();
                }
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                gotoActivity(ChooseMusicActivity.class, 1, bundle);
                break;
            case R.id.ibtn_location:
                if (selectAddMusicPop != null) {
                    selectAddMusicPop.dismiss();
                }
                gotoActivity(LocationMusicActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 切歌
     */
    public void switchMusic(int position) {
        // The argument is a direction, not an index: positive steps forward, anything else steps
        // back. With 5 songs, currentPos 4 forward becomes 5 and 5 % 5 plays row 0; currentPos 0
        // backward becomes -1, which wraps to row 4.
        if (data.isEmpty()) return;
        if (position > 0) {
            currentPos = currentPos + 1;
        } else {
            currentPos = currentPos - 1;
        }
        if (currentPos < 0) {
            currentPos = data.size() - 1;
        }
        int pos = (currentPos) % data.size();
        MusicList musicList = data.get(pos);
        // A row with an empty path is skipped without playing, though currentPos has already
        // moved.
        if (!TextUtils.isEmpty(musicList.getMusic_path())) {
            if (TextUtils.equals(fromType, "live")) {
                if (TXLivePusherManager.getInstance().startBGM(musicList)) {
                    play(musicList, pos, position);
                }
            } else {
                if (RtcEngineManager.getInstance().startPlayer(musicList.getMusic_path()) == 0) {
                    // Outside live mode the playing flag is persisted before play updates the
                    // neighbouring row.
                    DbMusicListUtil.getInstance().queryUpdateById(this, musicList.getMusic_id(), true);
                    play(musicList, pos, position);
                }
            }
            liveMusicListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Marks pos as playing and clears only the neighbour the step came from: the previous row when
     * moving forward, the next row when moving back, both wrapping at the ends. With 5 rows,
     * forward onto 0 clears row 4, and backward onto 4 clears row 0.
     */
    private void play(MusicList musicList, int pos, int position) {
        setPlayerState(musicList, true);
        musicList.setIsPlay(true);
        data.set(pos, musicList);
        if (position > 0) {
            if (data.size() != 1) {//播没12345--》1
                DbMusicListUtil.getInstance().queryUpdateById(LiveSongListActivity.this, data.get(pos == 0 ? data.size() - 1 : pos - 1).getMusic_id(), false);
                data.get(pos == 0 ? data.size() - 1 : pos - 1).setIsPlay(false);
            }
        } else {
            if (data.size() != 1) {//播没54321--》5
                DbMusicListUtil.getInstance().queryUpdateById(LiveSongListActivity.this, data.get(pos + 1 == data.size() ? 0 : (pos + 1)).getMusic_id(), false);
                data.get(pos + 1 == data.size() ? 0 : (pos + 1)).setIsPlay(false);
            }
        }
    }

    /**
     * 获取本地音乐列表
     */
    private void getData() {
        // Deletes database rows whose audio file no longer exists, then queries again so data
        // holds only rows with an existing file.
        data.clear();
        List<MusicList> list = DbMusicListUtil.getInstance().queryMusicAll(this);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (!FileUtils.isFileExists(new File(list.get(i).getMusic_path()))) {
                    DbMusicListUtil.getInstance().deleteDowninfo(this, list.get(i));
                }
            }
            list = DbMusicListUtil.getInstance().queryMusicAll(this);
        }
        if (list != null) {
            data.addAll(list);
            // The last row flagged as playing becomes currentPos; if none is flagged, currentPos
            // keeps its previous value.
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getIsPlay()) {
                    currentPos = i;
                }
            }
            tvMusicNum.setText(list.size() + "");
        }
        if (data.size() == 0) {
            llNoHaveMusic.setVisibility(View.VISIBLE);
            rcMusicList.setVisibility(View.GONE);
        } else {
            liveMusicListAdapter.notifyDataSetChanged();
            llNoHaveMusic.setVisibility(View.GONE);
            rcMusicList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置播放信息
     *
     * @param musicList
     */
    private void setPlayerState(MusicList musicList, boolean isPlay) {
        // Fills the mini player's title and author and sets the play button's selected state,
        // which OnClick reads as the playing flag.
        tvMusicTitle.setText(musicList.getTitle());
        tvMusicAuthor.setText(musicList.getAuthor());
        ivPlaySong.setSelected(isPlay);
    }

    /**
     * A zero delay runs the first poll on the next pass of the looper; this does nothing after
     * onDestroy.
     */
    private void startTimer() {
        if (handler != null) {
            handler.postDelayed(timer, 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the pending runnable and clearing handler keeps the poll from running against a
        // destroyed activity.
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(timer);
            handler = null;
        }
    }
}

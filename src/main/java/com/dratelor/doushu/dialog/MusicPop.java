/*
 * A drop-down popup for background music that shows the current track title and forwards its
 * buttons and seek bar to listeners given at creation. It toggles and switches playback through
 * RtcEngineManager. setMusicList loads the stored music list from the database and records where
 * the given track sits in it. switchMusic then steps through that list cyclically, starts the new
 * track, and keeps the play flag in the database and in the in-memory list in step. setMusicList
 * has to run before switchMusic, which reads lists.
 */
package com.dratelor.doushu.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratelor.db.DbMusicListUtil;
import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.MusicList;
import com.dratelor.doushu.utils.RtcEngineManager;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.xw.repo.BubbleSeekBar;
import com.zyyoona7.popup.BasePopup;

import java.util.List;

public class MusicPop extends BasePopup<MusicPop> {

    private View.OnClickListener onClickListener;
    private TextView textMusicTitle;
    private ImageView ivMusicState;

    private MusicList musicList;
    private List<MusicList> lists;
    /**
     * Index of the current track in lists. switchMusic lets it grow past the end and wraps it with
     * modulo, so it can exceed lists.size().
     */
    private int currentPos = 0;

    public void setMusicList(MusicList musicList) {
        lists = DbMusicListUtil.getInstance()
                .queryMusicAll(Utils.getApp());
        // indexOf is used only when contains finds the track. Otherwise currentPos keeps its
        // previous value, which is 0 at first.
        if (!lists.isEmpty()) {
            if (lists.contains(musicList)) {
                currentPos = lists.indexOf(musicList);
            }
        }
        this.musicList = musicList;
    }

    @Override
    protected void initAttributes() {
        setFocusAndOutsideEnable(true);
    }

    /**
     * Both listeners are stored before the content view is set, because initViews reads these
     * fields when wiring the views.
     */
    public static MusicPop create(Context context, View.OnClickListener onClickListener,BubbleSeekBar.OnProgressChangedListener onProgressChangedListener) {
        MusicPop musicPop = new MusicPop();
        musicPop.setContext(context);
        musicPop.setOnClickListener(onClickListener);
        musicPop.setOnProgressChangedListener(onProgressChangedListener);
        musicPop.setContentView(R.layout.pop_music);
        return musicPop;
    }

    private BubbleSeekBar.OnProgressChangedListener onProgressChangedListener;

    public void setOnProgressChangedListener(BubbleSeekBar.OnProgressChangedListener onProgressChangedListener) {
        this.onProgressChangedListener = onProgressChangedListener;
    }

    private void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void initViews(View view, MusicPop pop) {
        textMusicTitle = view.findViewById(R.id.text_music_title);
        // A TextView must be selected for Android to scroll a marquee-ellipsized title.
        textMusicTitle.setSelected(true);
        // All five buttons share one listener, which has to tell them apart by view id.
        view.findViewById(R.id.iv_closeMusic).setOnClickListener(onClickListener);
        view.findViewById(R.id.iv_music_more).setOnClickListener(onClickListener);
        view.findViewById(R.id.iv_music_up_song).setOnClickListener(onClickListener);
        ivMusicState = view.findViewById(R.id.iv_music_state);
        ivMusicState.setOnClickListener(onClickListener);
        view.findViewById(R.id.iv_music_down_song).setOnClickListener(onClickListener);
        final BubbleSeekBar bsb_bmg = view.findViewById(R.id.bsb_bmg);
        bsb_bmg.setOnProgressChangedListener(onProgressChangedListener);
    }

    public void show(View view) {
        showAsDropDown(view, SizeUtils.dp2px(4), SizeUtils.dp2px(12), Gravity.LEFT);
        // The title is filled only when a track was set and it has a non-empty title; otherwise
        // the layout's text stays.
        if (musicList != null && !TextUtils.isEmpty(musicList.getTitle())) {
            setTextMusicTitle(musicList.getTitle());
        }
    }

    public void setTextMusicTitle(String title) {
        textMusicTitle.setText(title);
    }

    /**
     * A selected icon means playing, so tapping while selected pauses the player and tapping while
     * unselected resumes it.
     */
    public void setMusicStateClickListener() {
        if (ivMusicState.isSelected()) {
            ivMusicState.setSelected(false);
            RtcEngineManager.getInstance().pausePlayer();
        } else {
            ivMusicState.setSelected(true);
            RtcEngineManager.getInstance().resumePlayer();
        }
    }

    public void setMusicState(boolean musicState) {
        ivMusicState.setSelected(musicState);
    }


    /**
     * flag greater than 0 moves to the next track; any other value moves to the previous one.
     */
    public void switchMusic(int flag) {
        if (!lists.isEmpty()) {
            if (flag > 0) {  //下一首
                currentPos = currentPos + 1;
            } else {   //上一首
                currentPos = currentPos - 1;
            }
            // Wraps backwards: with 3 tracks and currentPos 0, a previous step gives -1, which
            // becomes 2.
            if (currentPos < 0) currentPos = lists.size() - 1;
            // Wraps forwards: with 3 tracks and currentPos 2, a next step gives 3, so realPos is
            // 0.
            int realPos = currentPos % lists.size();
            MusicList item = lists.get(realPos);
            // A track with an empty path is not played, but currentPos has already moved past it.
            if (!TextUtils.isEmpty(item.getMusic_path())) {
                int state = RtcEngineManager.getInstance().startPlayer(item.getMusic_path());
                // Only a return of 0 updates the title, icon and play flags; any other result
                // leaves them unchanged.
                if (state == 0) {  // 0:正常播放
                    setTextMusicTitle(item.getTitle());
                    setMusicState(true);
                    DbMusicListUtil.getInstance().queryUpdateById(Utils.getApp(), item.getMusic_id(), true);
                    item.setIsPlay(true);
                    lists.set(realPos, item);
                    // Clears the play flag of the track just left, which after a next step is the
                    // index before realPos (size-1 when realPos is 0). With a single track there
                    // is no other track to clear.
                    if (flag > 0) {  //下一首
                        if (lists.size() != 1) {
                            DbMusicListUtil.getInstance().queryUpdateById(Utils.getApp(), lists.get(realPos == 0 ? lists.size() - 1 : realPos - 1)
                                    .getMusic_id(), false);
                            lists.get(realPos == 0 ? lists.size() - 1 : realPos - 1).setIsPlay(false);
                        }
                    } else {   //上一首
                        // After a previous step, the track just left is the one after realPos,
                        // wrapping to 0 at the end. For example, with 3 tracks and realPos 2,
                        // index 0 is cleared.
                        if (lists.size() != 1) {
                            DbMusicListUtil.getInstance().queryUpdateById(Utils.getApp(), lists.get(realPos + 1 == lists.size() ? 0 : realPos + 1)
                                    .getMusic_id(), false);
                            lists.get(realPos + 1 == lists.size() ? 0 : realPos + 1).setIsPlay(false);
                        }
                    }
                }
            }
        }
    }
}

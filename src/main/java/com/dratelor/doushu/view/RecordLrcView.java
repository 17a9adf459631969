/*
 * Shows lyrics, a progress bar and the play time for background music played through a
 * TXLivePusher, and moves through a stored music list when a track ends. setTXLivePusher starts
 * playback and registers this view as the pusher's BGM listener; the onBGM callbacks then drive
 * the display, with progress routed through mHandler to seekLrcToTime and the time text. The same
 * handler hides the button bar three seconds after playback starts or a touch ends, and touches
 * cancel that hide. setMusicList must run before a track completes, because onBGMComplete calls
 * switchMusic, which reads the list that setMusicList loads.
 */
package com.dratelor.doushu.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.dratelor.db.DbMusicListUtil;
import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.LrcRow;
import com.dratelor.doushu.entity.MusicPlayProgress;
import com.dratelor.doushu.entity.response.MusicList;
import com.dratelor.doushu.utils.TXLivePusherManager;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.star.baselibrary.interf.MessageEvent;
import com.tencent.rtmp.TXLivePusher;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * description:歌词播放控制器
 */
public class RecordLrcView extends TranslationLayout implements TXLivePusher.OnBGMNotify {

    @BindView(R.id.r_song_lrc_error)
    RelativeLayout mRSongLrcError;
    @BindView(R.id.r_sound_effect)
    RelativeLayout mRSoundEffect;
    @BindView(R.id.r_song_again)
    RelativeLayout mRSongAgain;
    @BindView(R.id.r_song_end)
    RelativeLayout mRSoundEnd;
    @BindView(R.id.tv_play_time)
    TextView mTvPlayTime;
    @BindView(R.id.tv_lrc_first)
    AppCompatTextView mLtvLrcFirst;
    @BindView(R.id.tv_lrc_second)
    AppCompatTextView mLtvLrcSecond;
    @BindView(R.id.pb_music)
    ProgressBar mPbMusic;
    @BindView(R.id.lottie_playing)
    LottieAnimationView mLottiePlaying;
    @BindView(R.id.ll_root_lrc)
    LinearLayout mLlRootLrc;
    @BindView(R.id.l_lrc_controller)
    LinearLayout mLLrcController;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.l_lrc)
    LinearLayout mLLrc;
    /**
     * 当前是否在播放歌曲
     */
    private boolean mIsPlaying;

    private TXLivePusher mTXLivePusher;

    private static final int PROGRESS_INFO = 1;

    /**
     * 无歌词时显示的提示文字
     */
    private String mLrcInfo;

    /**
     * Lyric lines in start-time order; seekLrcToTime scans them, and setTvEmpty or a new
     * setLrcRows call clears them.
     */
    private List<LrcRow> mLrcRows;

    /**
     * 自动隐藏控制条
     */
    private boolean mBoolean = true;

    private LrcControllerListener mListener;

    private int mFirst = 0;

    private String mMusicLink;

    /**
     * Last lyric shown as the current line, compared against new rows to detect a line change.
     */
    private String mLrcFirst;
    /**
     * Last lyric shown as the upcoming line, used the same way as mLrcFirst.
     */
    private String mLrcSecond;

    /**
     * Loaded from the database in setMusicList; switchMusic reads it, so it must be set before a
     * track can complete.
     */
    private List<MusicList> lists;
    /**
     * Can grow past the list size when moving forward; switchMusic takes it modulo the size before
     * indexing.
     */
    private int currentPos = 0;

    /**
     * Reloads the whole list and points currentPos at the given track; contains and indexOf match
     * by MusicList.equals, and if there is no match currentPos keeps its old value.
     */
    public void setMusicList(MusicList track) {
        lists = DbMusicListUtil.getInstance().queryMusicAll(Utils.getApp());
        if (!lists.isEmpty() && lists.contains(track)) {
            currentPos = lists.indexOf(track);
            LogUtils.eTag("Mr.Meng", "pos:" + currentPos);
        }
    }

    /**
     * Callbacks to the host for the four buttons, for playback state changes and for the end of a
     * track.
     */
    public interface LrcControllerListener {

        void onClickSongAgain();

        void onClickSongEnd();

        void onClickLrcError();

        void onClickSoundEffect();

        void playFinish();

        void isPlaying(boolean is_play);
    }


    /**
     * Stops any running music before registering this view for BGM callbacks and starting the new
     * path, so callbacks from the previous track end first.
     */
    public void setTXLivePusher(TXLivePusher TXLivePusher, String musicPath) {
        mTXLivePusher = TXLivePusher;
        mTXLivePusher.stopBGM();
        mTXLivePusher.setBGMNofify(this);
        mMusicLink = musicPath;
        mTXLivePusher.playBGM(musicPath);

        // Brings back a bar left GONE, for example when the view is first shown.
        if (mLLrcController.getVisibility() == GONE){
            mLlRootLrc.setBackgroundResource(R.drawable.bg_live_lrc);
            mLLrcController.setVisibility(VISIBLE);
        }
        // The empty hint stays up only if setTvEmpty stored a message for this track.
        if (TextUtils.isEmpty(mLrcInfo) && mTvEmpty.getVisibility() == VISIBLE){
            mTvEmpty.setVisibility(GONE);
        }
    }

    public void setLrcRows(List<LrcRow> rows) {
        // Empties both lyric views and the old list before taking the new one, so stale lines
        // never show.
        if (mLrcRows != null){
            mLtvLrcFirst.setText("");
            mLtvLrcSecond.setText("");
            mLrcRows.clear();
        }
        mLrcRows = rows;
        if (mTvEmpty.getVisibility() == VISIBLE){
            mTvEmpty.setVisibility(GONE);
        }
    }

    public RecordLrcView(Context context) {
        this(context, null);
    }

    public RecordLrcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordLrcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates into this layout; ButterKnife.bind then fills the @BindView fields and click
        // handlers through RecordLrcView_ViewBinding.
        View view = LayoutInflater.from(context).inflate(R.layout.view_record_lrc, this, true);
        ButterKnife.bind(this, view);
        mLottiePlaying.setAnimation("record_playing.json");
    }

    public void setListener(LrcControllerListener listener) {
        this.mListener = listener;
    }

    @OnClick({R.id.r_song_lrc_error, R.id.r_sound_effect, R.id.r_song_again, R.id.r_song_end})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.r_song_lrc_error:
                if (mListener != null) {
                    mListener.onClickLrcError();
                }
                break;
            case R.id.r_sound_effect:
                if (mListener != null) {
                    mListener.onClickSoundEffect();
                }
                break;
            case R.id.r_song_again:
                if (mListener != null) {
                    mListener.onClickSongAgain();
                }
                break;
            case R.id.r_song_end:
                if (mListener != null) {
                    mListener.onClickSongEnd();
                }
                break;
        }
    }

    /**
     * Shows the message only if the hint is hidden, and clears the lyric rows so seekLrcToTime
     * finds nothing to display.
     */
    public void setTvEmpty(String tvEmpty) {
        if (mTvEmpty.getVisibility() == GONE){
            mTvEmpty.setVisibility(VISIBLE);
            mTvEmpty.setText(tvEmpty);
            mLtvLrcFirst.setText("");
            mLtvLrcSecond.setText("");
        }
        if (mLrcRows != null){
            mLrcRows.clear();
        }
        // Stored so that setTXLivePusher keeps the hint visible for the next track.
        mLrcInfo = tvEmpty;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mBoolean = false;
                if (mIsPlaying){
                    mHandler.removeMessages(2);
                    if (mLLrcController.getVisibility() == INVISIBLE){
                        mLLrcController.setVisibility(VISIBLE);
                        mLlRootLrc.setBackgroundResource(R.drawable.bg_live_lrc);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                mBoolean = false;
                if (mIsPlaying) {
                    mHandler.removeMessages(2);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mIsPlaying) {
                    mHandler.removeMessages(2);
                    mBoolean = true;
                    mHandler.sendEmptyMessageDelayed(2, 3000);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Built with no Looper argument, so it runs on the thread that creates the view; what 1
     * carries progress, and what 2 hides the bar.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case PROGRESS_INFO:
                    MusicPlayProgress progress = (MusicPlayProgress) msg.obj;
                    long currentTime = progress.getProgress();
                    long totalTime = progress.getDuration();

                    seekLrcToTime(currentTime);

                    // Percentage of the track played: 30000 of 120000 ms gives 25.
                    mPbMusic.setProgress((int) (currentTime * 100.0F / totalTime));

                    String time = timeParse(progress.getProgress());
                    String totalTimeTv = timeParse(progress.getDuration());

                    mTvPlayTime.setText(time + "/" + totalTimeTv);

                    // Forwards the same progress to other screens through EventBus.
                    EventBus.getDefault().post(new MessageEvent("music_progress", progress));
                    break;
                case 2:
                    if (mBoolean) {
                        mLLrcController.setVisibility(View.INVISIBLE);
                        mLlRootLrc.setBackgroundResource(R.drawable.bg_no_live_lrc);
                    } else {
                        mHandler.removeMessages(2);
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * Finds the row where startTime <= time < next.startTime, or the last row once time passes its
     * startTime. With rows at 0, 5000 and 9000 ms, time 6000 picks the row at 5000, with 9000 as
     * next. The views' tags mark which one holds the current line (1), and the lines alternate
     * between the two views as the song advances.
     */
    public void seekLrcToTime(long time) {
        if (mLrcRows != null && mLrcRows.size() != 0) {
            for (int i = 0; i < mLrcRows.size(); i++) {
                LrcRow current = mLrcRows.get(i);

                LrcRow next = null;
                if (i + 1 == mLrcRows.size()) {
                    next = null;
                } else {
                    next = mLrcRows.get(i + 1);
                }
                if ((time >= current.startTime && next != null && time < next.startTime)
                        || (time > current.startTime && next == null)) {
                    Object tag = mLtvLrcFirst.getTag();
                    Object tag1 = mLtvLrcSecond.getTag();

                    String currentContent = current.content;
                    // The first match only sets up the tags and shows no text; lines appear from
                    // the next progress tick.
                    if (tag == null && tag1 == null){
                        mLtvLrcFirst.setTag(1);
                        mLtvLrcSecond.setTag(0);
                        LogUtils.wTag("显示歌词===",current.content);
                        return;
                    }

                    Integer first = (Integer) tag;
                    Integer second = (Integer) tag1;
                    // First view held the current line and the lyric changed: the second view
                    // takes the current line, and the first shows the upcoming one.
                    if (first != null && first == 1 && !TextUtils.equals(mLrcFirst,currentContent)) {
                        mLtvLrcFirst.setTag(0);
                        mLtvLrcSecond.setTag(1);

                        mLtvLrcFirst.setSelected(false);
                        mLtvLrcSecond.setText(current.content);
                        if (next != null) {
                            mLtvLrcFirst.setText(next.content);
                            mLtvLrcSecond.setSelected(true);
                        }
                    } else if (next != null && !TextUtils.equals(mLrcSecond,next.content) && second != null && second == 1) {
                        mLtvLrcFirst.setTag(1);
                        mLtvLrcSecond.setTag(0);

                        mLtvLrcFirst.setSelected(true);
                        mLtvLrcFirst.setText(current.content);

                        mLtvLrcSecond.setText(next.content);
                        mLtvLrcSecond.setSelected(false);
                    }

                    if (!TextUtils.equals(mLrcFirst,currentContent)) {
                        mLrcFirst = currentContent;
                    }
                    if (next != null && !TextUtils.equals(mLrcSecond,next.content)) {
                        mLrcSecond = next.content;
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onBGMStart() {
        // Schedules the first automatic hide of the bar.
        mHandler.sendEmptyMessageDelayed(2, 3000);
        mLottiePlaying.playAnimation();
        mIsPlaying = true;
        if (mListener != null) {
            mListener.isPlaying(true);
        }
    }

    @Override
    public void onBGMProgress(long progress, long duration) {
        MusicPlayProgress playProgress = new MusicPlayProgress(progress, duration);
        Message message = Message.obtain();
        message.what = PROGRESS_INFO;
        message.obj = playProgress;
        mHandler.sendMessage(message);
    }

    @Override
    public void onBGMComplete(int errCode) {
        if (errCode == 0) {
            mLottiePlaying.cancelAnimation();
            mLtvLrcFirst.setText("");
            mLtvLrcSecond.setText("");
            mPbMusic.setProgress(0);
            mTvPlayTime.setText("00:00/00:00");
        } else {
            ToastUtils.showShort("播放错误");
        }
        mIsPlaying = false;
        if (mListener != null) {
            mListener.isPlaying(false);
        }
        mHandler.removeMessages(2);
        mLLrcController.setVisibility(VISIBLE);
        // The "播放完成" hint appears only if the hint was INVISIBLE; a GONE hint stays hidden.
        if (mTvEmpty.getVisibility() == View.INVISIBLE){
            mTvEmpty.setText("播放完成");
            mTvEmpty.setVisibility(VISIBLE);
        }
        if (mListener != null) {
            mListener.playFinish();
        }
        // Moves on to the next track in the list, then tells other screens the track changed.
        switchMusic(1);
        EventBus.getDefault().post(new MessageEvent("music_switch"));
    }

    /**
     * Formats milliseconds as mm:ss with the seconds rounded: 125600 gives 02:06, and 59600 rounds
     * to 60 seconds, which rolls over to 01:00.
     */
    public String timeParse(long duration) {
        String time = "";
        long minute = duration / 60000;
        long seconds = duration % 60000;
        long second = Math.round((float) seconds / 1000);
        if (second == 60) {
            minute += 1;
            second = 0;
        }
        if (minute < 10) {
            time += "0";
        }
        time += minute + ":";
        if (second < 10) {
            time += "0";
        }
        time += second;
        return time;
    }

    /**
     * Lets the host set the playing flag, which controls touch handling, and passes it on to the
     * listener.
     */
    public void isPlaying(boolean isPlaying) {
        this.mIsPlaying = isPlaying;
        if (mListener != null) {
            mListener.isPlaying(isPlaying);
        }
    }

    /**
     * A positive flag moves forward and any other value moves back; a negative position wraps to
     * the last index. With three tracks and currentPos 2, moving forward gives 3, so pos is 0. The
     * track is marked playing only if startBGM returns true.
     */
    public void switchMusic(int flag){
        if (!lists.isEmpty()) {
            if (flag > 0){
                currentPos += 1;
            }else {
                currentPos -= 1;
            }
            if (currentPos < 0){
                currentPos = lists.size()-1;
            }
            LogUtils.eTag("Mr.Meng","live switchMusic pos:"+currentPos);
            int pos = currentPos % lists.size();
            LogUtils.eTag("Mr.Meng","live switchMusic current:"+currentPos);
            MusicList item = lists.get(pos);
            if (!TextUtils.isEmpty(item.getMusic_path())) {
                if (TXLivePusherManager.getInstance().startBGM(item)) {
                    item.setIsPlay(true);
                    lists.set(pos, item);

                    // mark the previously playing track as stopped
                    if (flag > 0){
                        if(lists.size() > 1){
                            // The track before pos, wrapping from index 0 to the last index, has
                            // its played flag cleared in both the database and the list.
                            DbMusicListUtil.getInstance().queryUpdateById(Utils.getApp(),lists.get((pos == 0 ? (lists.size()) : pos) - 1).getMusic_id(),false);
                            lists.get((pos == 0 ? (lists.size()) : pos) - 1).setIsPlay(false);
                        }
                    }else {
                        if(lists.size()>1){
                            // Moving back clears the track after pos instead, wrapping from the
                            // last index to 0.
                            DbMusicListUtil.getInstance().queryUpdateById(Utils.getApp(),lists.get((pos+1 == lists.size()?0:pos+1)).getMusic_id(),false);
                            lists.get((pos+1 == lists.size()?0:pos+1)).setIsPlay(false);
                        }
                    }
                }
            }
        }
    }
}

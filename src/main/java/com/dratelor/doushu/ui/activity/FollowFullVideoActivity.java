/*
 * Plays one video full screen and looping, using a VideoInfo passed in the intent together with a
 * start position and the item's list position. Tapping the player, a fast drag through
 * DragCloseHelper and the back key all go through onBackPressed. That method posts a PlayingEvent
 * with the list position and the current playback position before closing. dispatchTouchEvent
 * gives every touch to DragCloseHelper first. The player takes part in the shared transition named
 * "player" and is resumed and paused with the activity through GSYVideoManager.
 */
package com.dratelor.doushu.ui.activity;

import android.annotation.SuppressLint;
import android.app.SharedElementCallback;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.VideoInfo;
import com.dratelor.doushu.event.PlayingEvent;
import com.dratelor.doushu.ui.adapter.MainFollowAdapter;
import com.dratelor.doushu.utils.DragCloseHelper;
import com.dratelor.doushu.widget.ListPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FollowFullVideoActivity extends AppCompatActivity {
    ListPlayer mListPlayer;//播放器

    LinearLayout mLayoutPlayerRoot;//最外层布局

    private VideoInfo mVideoInfo;

    /**
     * mSeek is a playback position to start from when it is above 0. mPosition is the item's index
     * in the caller's list and is sent back in PlayingEvent.
     */
    private long mSeek;

    private int mPosition;

    private DragCloseHelper dragCloseHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_full_video);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // Missing "seek" and "position" extras default to 0. The "videoInfo" extra must be
        // present, because getMusic() is called on it without a null check.
        mVideoInfo = (VideoInfo) getIntent().getParcelableExtra("videoInfo");
        mSeek = getIntent().getLongExtra("seek",0);
        mPosition = getIntent().getIntExtra("position",0);
        mListPlayer = findViewById(R.id.listPayer);
        mLayoutPlayerRoot = findViewById(R.id.layout_player_root);
        mListPlayer.setVideoInfo(mVideoInfo);
        mListPlayer.setVideoTitle(mVideoInfo.getMusic().getTitle());
        mListPlayer.setLooping(true);
        mListPlayer.setIsTouchWiget(false);
        mListPlayer.setThumbPlay(true);
        mListPlayer.setUpLazy(mVideoInfo.getVideo_url(), true, null, null, "");
        // Only a positive seek is applied, so 0 starts playback from the beginning.
        if(mSeek>0){
            mListPlayer.setSeekOnStart(mSeek);
        }
        // Sets the shared GSYVideoManager's play tag to MainFollowAdapter.TAG, the same tag the
        // list's players use.
        GSYVideoManager.instance().setPlayTag(MainFollowAdapter.TAG);
        // A click on the player is treated like back, so the position is reported before closing.
        mListPlayer.setClickPlayerListener((showAnim, position) -> {
            onBackPressed();//点击返回
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // Postponing, naming the player "player" and then resuming right away lets the enter
            // transition match the player by that name.
            postponeEnterTransition();
            ViewCompat.setTransitionName(mListPlayer, "player");
            startPostponedEnterTransition();
        }

        mListPlayer.setPlayerBgColor(R.color.black);
        // Share-element mode and the root and player pair tell DragCloseHelper which views to
        // drag. dispatchTouchEvent feeds it every touch.
        dragCloseHelper = new DragCloseHelper(this);
        dragCloseHelper.setShareElementMode(true);
        dragCloseHelper.setDragCloseViews(mLayoutPlayerRoot, mListPlayer);

        initListener();


        // A touch that ends on the player exits. It returns false so the event is not consumed here.
        mListPlayer.setOnTouchListener((view,motionEvent)->{
            if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
                onBackPressed();
            }
            return false;
        });
    }

    @SuppressLint("NewApi")
    protected void initListener() {
        dragCloseHelper.setDragCloseListener(new DragCloseHelper.DragCloseListener() {
            @Override
            public void dragClose(boolean isVelocity) {
                // Closes only when isVelocity is true; a drag close reported without it does
                // nothing here.
                if (isVelocity) onBackPressed();
            }
            @Override
            public void dragCancel() {}
            @Override
            public void dragStart() {}
            @Override
            public void dragging(float percent) {}
            @Override
            public boolean intercept() { return false; }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Every override logs under the tag "test enter b" and otherwise keeps the default
            // SharedElementCallback behaviour.
            setEnterSharedElementCallback(new SharedElementCallback() {

                @Override
                public void onSharedElementStart(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {
                    super.onSharedElementStart(sharedElementNames, sharedElements, sharedElementSnapshots);
                    Log.d("test enter b", "onSharedElementStart");
                }

                @Override
                public void onSharedElementEnd(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {
                    super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots);
                    Log.d("test enter b", "onSharedElementEnd");
                }

                @Override
                public void onRejectSharedElements(List<View> rejectedSharedElements) {
                    super.onRejectSharedElements(rejectedSharedElements);
                    Log.d("test enter b", "onRejectSharedElements");
                }

                @Override
                public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                    super.onMapSharedElements(names, sharedElements);
                    Log.d("test enter b", "onMapSharedElements");
                }

                @Override
                public Parcelable onCaptureSharedElementSnapshot(View sharedElement, Matrix viewToGlobalMatrix, RectF screenBounds) {

                    Log.d("test enter b", "onCaptureSharedElementSnapshot");
                    return super.onCaptureSharedElementSnapshot(sharedElement, viewToGlobalMatrix, screenBounds);
                }

                @Override
                public View onCreateSnapshotView(Context context, Parcelable snapshot) {
                    Log.d("test enter b", "onCreateSnapshotView");
                    return super.onCreateSnapshotView(context, snapshot);
                }

                @Override
                public void onSharedElementsArrived(List<String> sharedElementNames, List<View> sharedElements, OnSharedElementsReadyListener listener) {

                    Log.d("test enter b", "onSharedElementsArrived");
                    super.onSharedElementsArrived(sharedElementNames, sharedElements, listener);
                }
            });
        }
    }


    @Override
    public void onBackPressed() {
        //返回播放位置
        EventBus.getDefault().post(new PlayingEvent(mPosition,GSYVideoManager.instance().getCurrentPosition()));
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the shared manager and then starts the play logic, so playback also begins on
        // the first show after onCreate.
        GSYVideoManager.onResume(true);
        mListPlayer.startPlayLogic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the shared manager stops playback while the screen is hidden.
        GSYVideoManager.onPause();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // An event that DragCloseHelper handles is consumed and never reaches the player or its
        // touch listener.
        if(dragCloseHelper.handleEvent(event)) return true;
        return super.dispatchTouchEvent(event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

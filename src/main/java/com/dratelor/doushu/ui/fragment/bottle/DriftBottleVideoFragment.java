/*
 * Shows a full-screen transparent dialog that plays one video given by the "path" argument.
 * onCreateDialog inflates and binds the layout, sets outside taps not to cancel, and sizes the
 * window to the screen. initView then reads the arguments, saves a frame of the video as the cover
 * path and starts the LandLayoutVideo player at once. The player's back button dismisses the
 * dialog. Destroying the fragment releases all GSY players and unbinding the view clears the
 * player reference.
 */
package com.dratelor.doushu.ui.fragment.bottle;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.gsyvideoplayer.video.LandLayoutVideo;
import com.dratelor.doushu.utils.FileUtils;
import com.dratelor.doushu.utils.ImageUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.io.FileNotFoundException;

/**
 * 捡瓶子 --  已发布瓶子
 * <p>
 * <p>
 * 视频Fragment
 */
public class DriftBottleVideoFragment extends BaseDialogFragment {
    /**
     * Stored so onDestroyView can clear the bound player view.
     */
    Unbinder unbinder;
    @BindView(R.id.land_record_video)
    LandLayoutVideo landRecordVideo;
    /**
     * Read from the "type" argument; AddBottleFragment passes 1.
     */
    int VIDEO_RECORD_TYPE;
    int VIDEO_RECORD_RESULT;
    String VIDEO_RECORD_DESCMSG;
    /**
     * 视频文件路径
     */
    String VIDEO_RECORD_VIDEPATH;
    /**
     * 视频时长
     */
    long VIDEO_RECORD_DURATION;
    /**
     * 视频缩略图路径
     */
    String VIDEO_RECORD_COVERPATH;
    ValueAnimator objectAnimator;
    private Context mContext;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because the dialog supplies the container through
        // setContentView.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_driftbottle_video, null);
        // Binding has to happen before initView, which uses landRecordVideo.
        unbinder = ButterKnife.bind(this, view);
        mContext = getActivity();
        Dialog dialog = new Dialog(mContext, R.style.BottomViewTheme_Transparent);
        dialog.setContentView(view);
        // Only the back button, the back key or dismiss close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The back key deletes the file at the video path. Returning false keeps normal
                // key handling, so back still closes the dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    FileUtils.deleteFile(VIDEO_RECORD_VIDEPATH);
                }
                return false;
            }
        });
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Stretches the window to match the screen in both directions.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);

        objectAnimator = ObjectAnimator.ofFloat(0f, 1000);
        // Needs arguments set before show; AddBottleFragment sets them on every open.
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        // Missing keys read as 0 for the ints and the duration and as null for the strings.
        VIDEO_RECORD_TYPE = getArguments().getInt("type");
        VIDEO_RECORD_RESULT = getArguments().getInt("result");
        VIDEO_RECORD_DURATION = getArguments().getLong("duration", 0);
        VIDEO_RECORD_DESCMSG = getArguments().getString("descmsg");
        VIDEO_RECORD_VIDEPATH = getArguments().getString("path");
        VIDEO_RECORD_COVERPATH = getArguments().getString("coverpath");
        // Its return value is not used, but it replaces VIDEO_RECORD_COVERPATH when a frame is
        // found. It must run before the next line reads that field.
        getVideoThumbnail(VIDEO_RECORD_VIDEPATH);
        initVideoInfo(VIDEO_RECORD_VIDEPATH, "", VIDEO_RECORD_COVERPATH);
    }

    private void initVideoInfo(String path, String name, String cover) {
        landRecordVideo.getBackButton().setVisibility(View.VISIBLE);
        landRecordVideo.getTitleTextView().setVisibility(View.GONE);

        // Gives the player the video path and the empty title passed in; startPlayLogic below then
        // begins playback.
        landRecordVideo.setUp(path, true, name);

        landRecordVideo.getTitleTextView().setVisibility(View.GONE);

        landRecordVideo.setAutoFullWithSize(true);
        //是否可以滑动调整
        landRecordVideo.setIsTouchWiget(true);
        // The fullscreen button is hidden because the dialog already fills the screen.
        landRecordVideo.getFullscreenButton().setVisibility(View.GONE);
        //播放时不关闭声音
        GSYVideoManager.instance().setNeedMute(false);
        //自动开始播放
        landRecordVideo.startPlayLogic();

        landRecordVideo.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes this dialog only; the players are released in onDestroy.
                dismiss();
            }
        });
    }


    /**
     * 获取视频缩略图
     */
    public Bitmap getVideoThumbnail(String videoPath) {
        // Returns a frame of the video, or null if the retriever cannot read it; any frame found
        // is also saved as the cover.
        Bitmap bitmap = null;
        String[] projection = {
                "_data",
                "video_id"};
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // An IllegalArgumentException or other RuntimeException here is printed and leaves
            // bitmap null; the retriever is released in every case.
            retriever.setDataSource(videoPath);
            // 取得一帧
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // The cover path changes only when a frame was obtained; otherwise it keeps the
        // "coverpath" argument.
        if (bitmap != null) {
            try {
                VIDEO_RECORD_COVERPATH = ImageUtils.saveBitmap(bitmap);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder stays null if onCreateDialog never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every GSY player, which stops playback when the dialog's fragment goes away.
        GSYVideoManager.releaseAllVideos();
    }


}

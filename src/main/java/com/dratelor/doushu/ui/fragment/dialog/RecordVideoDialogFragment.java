/*
 * Previews a just-recorded video in a full-window dialog, muted, and lets the user publish it,
 * register it in the device's video collection, or discard it. onCreateDialog inflates and binds
 * the layout, then initView copies the fragment arguments into the VIDEO_RECORD_* fields, extracts
 * a cover frame and starts playback. onViewClicked and the Back-key listener then act on those
 * same fields. VIDEO_RECORD_VIDEPATH is the state they all share: it is the file that is deleted,
 * published or saved. Arguments must be set before the dialog is shown, because initView reads
 * getArguments() directly.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.gsyvideoplayer.video.LandLayoutVideo;
import com.dratelor.doushu.listener.DialogListener;
import com.dratelor.doushu.ui.activity.PublishActivity;
import com.dratelor.doushu.utils.DownLoadVideoUtil;
import com.dratelor.doushu.utils.FileUtils;
import com.dratelor.doushu.utils.ImageUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.io.File;
import java.io.FileNotFoundException;

public class RecordVideoDialogFragment extends BaseDialogFragment {

    private Context mContext;
    private DialogListener listener;

    /**
     * The VIDEO_RECORD_* fields are filled once from the arguments in initView.
     * VIDEO_RECORD_COVERPATH can later be replaced by getVideoThumbnail.
     */
    String VIDEO_RECORD_VIDEPATH;
    String VIDEO_RECORD_COVERPATH;
    String VIDEO_RECORD_DESCMSG;
    int VIDEO_RECORD_RESULT;
    int VIDEO_RECORD_TYPE;
    long VIDEO_RECORD_DURATION;


    @BindView(R.id.tv_savelocation)
    TextView tvSavelocation;
    @BindView(R.id.tv_pulish)
    TextView tvPulish;
    Unbinder unbinder;
    @BindView(R.id.land_record_video)
    LandLayoutVideo landRecordVideo;
    @BindView(R.id.iv_cancle)
    ImageView iv_cancle;
    private float mWidth;
    private float mHeight;
    private float screen_width;
    private float screen_height;
    ValueAnimator objectAnimator;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_recordvideo, null);
        // Binding has to happen before initView, which uses landRecordVideo. The returned Unbinder
        // is released in onDestroyView.
        unbinder = ButterKnife.bind(this, contentView);
        mContext = getActivity();
        Dialog dialog = new Dialog(mContext, R.style.BottomViewTheme_Transparent);
        dialog.setContentView(contentView);
        // Outside taps do nothing, so the dialog closes only through its three buttons or Back,
        // and each of those decides what happens to the recorded file.
        dialog.setCanceledOnTouchOutside(false);
        //按键时删除录制的视频文件
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The Back key deletes the recording. Returning false lets the dialog still
                // handle the key, so Back both deletes the file and closes the dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    FileUtils.deleteFile(VIDEO_RECORD_VIDEPATH);
                }
                return false;
            }
        });
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.BottomToTopAnim);

        //设置对话框背景为透明
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Centered with MATCH_PARENT in both directions, so the player and buttons cover the whole
        // screen.
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        objectAnimator = ObjectAnimator.ofFloat(0, 1000);

        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        // getInt and getLong return 0 for missing keys, so an absent "duration" reaches
        // PublishActivity as 0.
        VIDEO_RECORD_TYPE = getArguments().getInt("type");
        VIDEO_RECORD_RESULT = getArguments().getInt("result");
        VIDEO_RECORD_DURATION = getArguments().getLong("duration",0);
        VIDEO_RECORD_DESCMSG = getArguments().getString("descmsg");
        VIDEO_RECORD_VIDEPATH = getArguments().getString("path");
        VIDEO_RECORD_COVERPATH = getArguments().getString("coverpath");
        // This runs after "coverpath" is read. A frame that is extracted and saved successfully
        // overwrites the passed cover path, and on failure the argument value stays.
        getVideoThumbnail(VIDEO_RECORD_VIDEPATH);

        // Playback starts with an empty title.
        initVideoInfo(VIDEO_RECORD_VIDEPATH,"",VIDEO_RECORD_COVERPATH);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A single handler serves the three bound views and dispatches on the view id. Every branch
     * ends by dismissing the dialog.
     */
    @OnClick({R.id.iv_cancle,R.id.tv_pulish, R.id.tv_savelocation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pulish:
                // Publishing passes path, cover and duration to PublishActivity and leaves the
                // file on disk for that screen to use.
                Intent pushVideoIntent = new Intent(getContext(), PublishActivity.class);
                pushVideoIntent.putExtra("mVideoPath", VIDEO_RECORD_VIDEPATH);
                pushVideoIntent.putExtra("mCoverImagePath", VIDEO_RECORD_COVERPATH);
                pushVideoIntent.putExtra("mVideoDuration", VIDEO_RECORD_DURATION);
                startActivity(pushVideoIntent);
                dismiss();
                break;
            case R.id.tv_savelocation:
                // Saving inserts a MediaStore video row for the recorded file, stamped with the
                // current time. The Uri returned by insert is not kept.
                File file = new File(VIDEO_RECORD_VIDEPATH);
                ContentResolver resolver = mContext.getContentResolver();
                Uri localUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                ContentValues contentValues = DownLoadVideoUtil.getVideoContentValues(mContext, file,
                        System.currentTimeMillis());
                resolver.insert(localUri, contentValues);
                dismiss();
                break;
            case R.id.iv_cancle:
                // Cancel removes the recording, the same as the Back key does.
                FileUtils.deleteFile(VIDEO_RECORD_VIDEPATH);
                dismiss();
                break;
        }
    }


    /**
     * Prepares the bound player for the local file and starts it. Touch gestures stay enabled,
     * while the title, back and fullscreen controls are hidden.
     */
    private void initVideoInfo(String url, String title, String cover) {
        //隐藏标题
        landRecordVideo.getTitleTextView().setVisibility(View.GONE);
        //隐藏返回键
        landRecordVideo.getBackButton().setVisibility(View.GONE);
        landRecordVideo.setUp(url, true, title);
        landRecordVideo.getTitleTextView().setVisibility(View.GONE);
        landRecordVideo.getBackButton().setVisibility(View.GONE);
        landRecordVideo.setAutoFullWithSize(true);
        //是否可以滑动界面改变进度，声音等
        landRecordVideo.setIsTouchWiget(true);
        //隐藏全屏按钮

        landRecordVideo.getFullscreenButton().setVisibility(View.GONE);
        // Mute is set on the shared manager instance rather than on this view.
        GSYVideoManager.instance().setNeedMute(true);
        landRecordVideo.startPlayLogic();
    }


    /**
     * Grabs a frame with getFrameAtTime() and no time argument, which leaves the retriever to
     * choose a representative frame. It saves that frame with ImageUtils.saveBitmap and stores the
     * resulting path as the cover. It returns null when the path is null or unreadable.
     */
    public Bitmap getVideoThumbnail(String videoPath) {
        Bitmap bitmap = null;
        String[] thumbColumns = {MediaStore.Video.Thumbnails.DATA, MediaStore.Video.Thumbnails.VIDEO_ID};
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(videoPath);
            bitmap = mediaMetadataRetriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                // Release sits in finally, so the native retriever is freed even when extraction
                // failed.
                mediaMetadataRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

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
        // Unbinding clears the bound view fields and detaches the click listeners.
        if (unbinder != null) {
            unbinder.unbind();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player held by the shared manager, including the preview started in
        // initVideoInfo.
        GSYVideoManager.releaseAllVideos();

    }

}

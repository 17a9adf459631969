/*
 * Shows a non-cancelable dialog with a round progress bar while a watermark is burned into a
 * recorded video. setVideoInfo stores the video details and starts waterMarkerBitmap. That method
 * renders a small layout holding the loaded watermark image and an ID line into a bitmap, then has
 * the video editor write a watermarked copy. Progress updates drive the bar and the listener's
 * onVideoGenerate. Completion, or a failed image load, fires onDealVideoComplete. The listener
 * must be set before setVideoInfo, or it will miss those callbacks.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratelor.doushu.R;
import com.dratelor.doushu.utils.WaterMarkerLocationUtil;
import com.dratelor.doushu.widget.circularPro.RoundProgressBar;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.star.baselibrary.dialog.BaseDialog;
import com.star.baselibrary.dialog.BaseDialogFragment;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;

public class RoundProgressDialog {

    private FragmentActivity mActivity;

    private BaseDialog mDialog;

    /**
     * Filled by ButterKnife.bind in the constructor, so it is non-null from then on.
     */
    @BindView(R.id.mRoundProgressBar)
    RoundProgressBar mRoundProgressBar;

    public interface OnDealVideoComplete {
        void onDealVideoComplete();
        void onVideoGenerate();
    }
    /**
     * Read inside the asynchronous callbacks, so a listener set later still applies to callbacks
     * that have not fired yet.
     */
    private OnDealVideoComplete mOnDealVideoCommplete;
    public void setOnDealVideoCommplete(OnDealVideoComplete mOnDealVideoCommplete) {
        this.mOnDealVideoCommplete = mOnDealVideoCommplete;
    }

    /**
     * Only the type, duration and path are written in the shown code; the cover path, message and
     * result fields are never set here.
     */
    String VIDEO_RECORD_COVERPATH;
    String VIDEO_RECORD_VIDEPATH;
    long VIDEO_RECORD_DURATION;
    int VIDEO_RECORD_TYPE;
    String VIDEO_RECORD_DESCMSG;
    int VIDEO_RECORD_RESULT;

    public RoundProgressDialog(FragmentActivity activity) {
        this.mActivity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_round_progress, null);
        ButterKnife.bind(this, view);

        // The dialog cannot be cancelled, so it stays up until dismiss is called, usually from
        // onDealVideoComplete.
        mDialog = new BaseDialogFragment.Builder<>(mActivity).setContentView(view).setCancelable(false).create();

        mRoundProgressBar.setCircleColor("#ffffffff");
        mRoundProgressBar.setCircleProgressColor("#ff01d0c5");
        mRoundProgressBar.setRoundWidth(SizeUtils.dp2px(3));
        mRoundProgressBar.setTextColor("#ff01d0c5");
        mRoundProgressBar.setTextSize(SizeUtils.sp2px(20));
        // Progress is an int percentage; setRoundProgress later fills it from the editor's
        // fraction.
        mRoundProgressBar.setProgress(0);
    }

    /**
     * The first argument ends up as the ID text drawn in the watermark; videPath is the file that
     * gets watermarked and replaced in place.
     */
    public void setVideoInfo(String url,int videoType,long duration,String videPath) {
        VIDEO_RECORD_TYPE = videoType;
        VIDEO_RECORD_DURATION = duration;
        VIDEO_RECORD_VIDEPATH = videPath;
        waterMarkerBitmap(mActivity,VIDEO_RECORD_VIDEPATH,url);
    }

    /**
     * All work waits for the watermark image to load. If the load fails, no video is generated,
     * the source video is left as is and onDealVideoComplete fires.
     */
    public void waterMarkerBitmap(Context context, String url,String id) {
        // The watermark layout is never attached to a window; it is inflated only to be measured
        // and drawn into a bitmap.
        View view = LayoutInflater.from(context).inflate(R.layout.view_water_marker, null);
        ImageView imageView = view.findViewById(R.id.iv_water_marker);
        TextView textView = view.findViewById(R.id.tv_doushu_id);
        textView.setText("ID："+id);
        Glide.with(context).load(SPUtils.getInstance("init").getString("water_marker")).into(new SimpleTarget<Drawable>() {
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (mOnDealVideoCommplete != null) {
                    mOnDealVideoCommplete.onDealVideoComplete();
                }
            }

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                imageView.setImageDrawable(resource);
                // UNSPECIFIED specs let the layout take its natural size, which then sets the
                // bitmap's width and height.
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int width = view.getMeasuredWidth();
                int height = view.getMeasuredHeight();
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                // ARGB_4444 keeps an alpha channel, so the transparent parts of the layout stay
                // transparent over the video.
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(bitmap);
                view.draw(canvas);
                canvas.save();

                final int videoType = 2;
                // Generation writes to a separate file, which replaces the source video once it
                // succeeds.
                String generateVideoFile = url + ".wm.mp4";

                TXVideoEditer editer = new TXVideoEditer(context);
                editer.setVideoPath(url);

                editer.setVideoGenerateListener(new TXVideoEditer.TXVideoGenerateListener() {
                    @Override
                    public void onGenerateProgress(float v) {
                        // The fraction is scaled to a percent and truncated, e.g. 0.456 gives 45.6
                        // and then a bar value of 45.
                        setRoundProgress(v * 100);
                        if (mOnDealVideoCommplete != null) {
                            // Fires on each progress update, not once, so a listener must tolerate
                            // repeated calls.
                            mOnDealVideoCommplete.onVideoGenerate();
                        }
                    }

                    @Override
                    public void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result) {
                        // Fires whatever the result code is; on failure the source video is kept.
                        if (result.retCode == TXVideoEditConstants.GENERATE_RESULT_OK) {
                            new File(generateVideoFile).renameTo(new File(url));
                        } else {
                            new File(generateVideoFile).delete();
                        }
                        // The editor is released only on this path; nothing in the shown code
                        // releases it on another.
                        editer.release();
                        if (mOnDealVideoCommplete != null) {
                            mOnDealVideoCommplete.onDealVideoComplete();
                        }
                    }
                });

                TXVideoEditConstants.TXRect rect = new TXVideoEditConstants.TXRect();
                // Width is a fraction of the video frame, e.g. 0.225 makes the watermark about
                // 22.5 percent as wide as the video.
                rect.width = 0.225f;//这里控制所占比例
                // Only the first two entries of the returned array are used, as the watermark's x
                // and y.
                float[] location = WaterMarkerLocationUtil.getWaterMarkerLocation();
                rect.x = location[0];
                rect.y = location[1];
                editer.setWaterMark(bitmap, rect);

                editer.generateVideo(videoType, generateVideoFile);
            }
        });
    }

    /**
     * The isShowing check makes repeated show calls harmless.
     */
    public void show() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * The isShowing check makes dismiss harmless when the dialog was never shown or is already
     * closed.
     */
    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public RoundProgressBar getRoundProgressBar() {
        return mRoundProgressBar;
    }

    /**
     * The float is truncated toward zero, so 99.9 shows as 99.
     */
    private void setRoundProgress(float progress) {
        mRoundProgressBar.setProgress((int) progress);
    }

}

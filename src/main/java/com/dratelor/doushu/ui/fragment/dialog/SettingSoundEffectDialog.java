/*
 * Shows a bottom dialog for live sound settings: background-music volume, mic volume, a pitch
 * slider and a horizontal row of reverb presets, each change reported through LiveSoundCallback.
 * show stores an optional background bitmap. onCreateDialog inflates and binds the layout, then
 * calls initData. initData blurs that bitmap into a rounded backdrop, builds the preset list,
 * restores the controls from the saved fields and attaches the listeners. The fields bsbBmgNum,
 * bsbMicNum, bsbPitchNum and liveType hold the current settings on the fragment. The refresh
 * button puts them back to their defaults, and a downward pull moves the whole window and then
 * either dismisses it or slides it back.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.ui.adapter.LiveSoundAdapter;
import com.dratelor.doushu.utils.ImageUtils;
import com.dratelor.doushu.utils.TLog;
import com.dratelor.doushu.view.PullDismissCommonLinearLayout;
import com.dratelor.doushu.widget.CornerTransform;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xw.repo.BubbleSeekBar;

import java.util.ArrayList;
import java.util.List;

public class SettingSoundEffectDialog extends BaseDialogFragment {

    @BindView(R.id.f_root_view)
    FrameLayout mFRootView;
    @BindView(R.id.mPullDismissLayout)
    PullDismissCommonLinearLayout mPullDismissLayout;
    @BindView(R.id.rlv_sound)
    RecyclerView rlvSound;
    @BindView(R.id.bsb_bmg)
    BubbleSeekBar bsbBmg;
    @BindView(R.id.bsb_mic)
    BubbleSeekBar bsbMic;
    @BindView(R.id.sb_sound)
    SeekBar mSbSound;
    @BindView(R.id.iv_dialog_refresh)
    ImageView mIvDialogRefresh;
    @BindView(R.id.iv_dialog_exit)
    ImageView mIvDialogExit;
    @BindView(R.id.iv_bg)
    ImageView mIvBg;

    /**
     * 回调
     */
    public interface LiveSoundCallback {
        /**
         * seekbarName is one of "bmg", "mic" or "pitch"; progress is the raw float for the two
         * volume bars and a scaled pitch for "pitch".
         */
        public void onSeekBar(String seekbarName, float progress);

        /**
         * pos is the tapped preset's index in titleList, 0 to 6.
         */
        public void onReverb(int pos);
    }

    private LiveSoundCallback callback;


    /**
     * Current settings, written back into the controls by initData and reset by the refresh
     * button. Because they live on the fragment, a dialog rebuilt by this same instance shows the
     * previous values.
     */
    private float bsbBmgNum = 1;
    private float bsbMicNum = 1;
    private float bsbPitchNum = 50;
    private int liveType = 0;

    private LiveSoundAdapter soundAdapter;

    private List<String> titleList;

    private Context mContext;
    private Activity mActivity;

    private Bitmap mBgBitmap;

    /**
     * Window decor view; the pull-to-dismiss handlers move it so the whole dialog follows the
     * finger.
     */
    private View mRootView;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContext = getContext();
        // The window is later laid out at this full width, anchored to the bottom.
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        Dialog dialog = new Dialog(mContext, R.style.dialog_no_background); //透明背景的dialog
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mRootView = window.getDecorView();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_sound_effect, null);
        dialog.setContentView(view);
        window.setWindowAnimations(R.style.BottomToTopAnim);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Binding must come before initData, which reads the bound views.
        ButterKnife.bind(this, view);
        initData();
        return dialog;
    }

    /**
     * 对传递进来的Bitmap 模糊处理
     */
    private Bitmap blur(Bitmap bitmap, View view) {
        // Both the canvas size and the drawing scale use 60. For example, a 1080×2340 screen gives
        // an 18×39 overlay, so only a tiny image reaches the blur pass.
        float scaleLimit = 60;
        float screenWidth = ScreenUtils.getAppScreenWidth();
        float screenHeight = ScreenUtils.getAppScreenHeight();    //画布大小
        float w = screenWidth / scaleLimit;           //宽
        float h = screenHeight / scaleLimit; //高
        //得到 bitmap   缩小 60倍 来模糊处理     前两个参数表示宽高 第三个表示位图的颜色属性
        Bitmap overlay = Bitmap.createBitmap((int) w, (int) h, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(overlay); //将创建的图片作为画布
        //把 view 平移到 （0,0） 点开始绘制
        canvas.translate(-view.getLeft() / scaleLimit, -view.getTop() / scaleLimit);

        canvas.scale(1 / 60f, 1 / 60f);

        Paint paint = new Paint();

        paint.setFlags(Paint.FILTER_BITMAP_FLAG); //开启位图过滤
        canvas.drawBitmap(bitmap, 0, 0, paint);

        // The downscaled overlay, not the full bitmap, goes through ImageUtils.doBlur with 25 and
        // true.
        return ImageUtils.doBlur(overlay, 25, true);
    }

    private void initData() {
        mActivity = getActivity();

        LogUtils.wTag("dialog", "initData");
        // mBgBitmap comes from show, and this branch runs only when a bitmap was passed there.
        if (null != mBgBitmap) {
            // 设置背景图高度 适配手机 宽度
            mFRootView.measure(0, 0);  //设置为0 导致了 mFRootView 高度不确定
            // The backdrop is made 23dp taller than the measured content. For example, 600px of
            // content at density 3 gives a 669px backdrop.
            int mRootViewHeight = mFRootView.getMeasuredHeight() + SizeUtils.dp2px(23);
            ViewGroup.LayoutParams lp = mIvBg.getLayoutParams();
            lp.height = mRootViewHeight;
            mIvBg.setLayoutParams(lp);

            Bitmap bitmap = blur(mBgBitmap, mIvBg);


            mPullDismissLayout.setBackgroundResource(R.drawable.bg_sound_dialog);
            Glide.with(this)
                    .load(bitmap)
                    .apply(new RequestOptions().optionalTransform(new CornerTransform(10, CornerTransform.CornerType.ALL)))
                    .into(mIvBg);
        } else {
            mPullDismissLayout.setBackgroundResource(R.drawable.bg_sound_dialog);
        }

        initListener();
        titleList = new ArrayList<>();
        // Index 0 is an empty title and indices 1 to 6 are named presets. Each list position is
        // passed unchanged to onReverb.
        titleList.add("");
        titleList.add("KTV");
        titleList.add("房间");
        titleList.add("会堂");
        titleList.add("低沉");
        titleList.add("洪亮");
        titleList.add("磁性");

        soundAdapter = new LiveSoundAdapter(titleList);
        rlvSound.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rlvSound.setAdapter(soundAdapter);

        //初始化数据
        bsbBmg.setProgress(bsbBmgNum);
        bsbMic.setProgress(bsbMicNum);
        mSbSound.setProgress((int) bsbPitchNum);
        soundAdapter.setSelected(liveType);

        soundAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The highlight moves even without a callback, but liveType is updated only when a
                // callback is set.
                soundAdapter.setSelected(position);
                if (callback != null) {
                    liveType = position;
                    // The switch covers all seven positions and forwards each index as is.
                    switch (position) {
                        case 0:
                            callback.onReverb(0);
                            break;
                        case 1:
                            callback.onReverb(1);

                            break;
                        case 2:
                            callback.onReverb(2);

                            break;
                        case 3:
                            callback.onReverb(3);

                            break;
                        case 4:
                            callback.onReverb(4);

                            break;
                        case 5:
                            callback.onReverb(5);

                            break;
                        case 6:
                            callback.onReverb(6);

                            break;
                    }
                }
            }
        });
    }

    private void initListener() {
        mIvDialogExit.setOnClickListener((view) -> {
            dismiss();
        });

        mIvDialogRefresh.setOnClickListener((view) -> {
            //恢复默认值
            bsbBmgNum = 1;
            bsbMicNum = 1;
            bsbPitchNum = 50;
            liveType = 0;
            // After the controls are reset, the callback hears reverb 0. The volume and pitch
            // values it hears depend on whether the setProgress calls fire the change listeners.
            soundAdapter.setSelected(liveType);
            bsbBmg.setProgress(bsbBmgNum);
            bsbMic.setProgress(bsbMicNum);
            mSbSound.setProgress((int) bsbPitchNum);
            if (callback != null) {
                callback.onReverb(0);
            }
        });

        mPullDismissLayout.setPullDismissListener(new PullDismissCommonLinearLayout.OnPullDismissListener() {
            @Override
            public void onPullDismiss(float translation) {
                // Any running view animation and property animation are stopped so a settle-back
                // in progress does not fight the drag.
                if (mRootView.getAnimation() != null) {
                    mRootView.clearAnimation();
                }
                mRootView.animate().cancel();
                mRootView.setTranslationY(translation);
            }

            @Override
            public void onRelease(boolean canDismiss) {
                if (canDismiss) {
                    dismiss();
                } else {
                    // The pull was too short, so the window slides back to its resting place over
                    // 100 ms.
                    mRootView.animate().setInterpolator(new LinearInterpolator()).setDuration(100L).translationY(0);
                }
            }
        });

//进度条 滑动监听
        bsbBmg.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {

            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                TLog.error("BSB", "bsbBmg progressFloat:" + progressFloat);
                // bsbBmgNum is updated only when a callback is set, so without one, a later
                // initData restores the old value.
                if (callback != null) {
                    bsbBmgNum = progressFloat;
                    callback.onSeekBar("bmg", progressFloat);
                }
            }

            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {


            }

            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {


            }

        });

        bsbMic.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {

            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                TLog.error("BSB", "bsbMic progressFloat:" + progressFloat);
                if (callback != null) {
                    bsbMicNum = progressFloat;
                    callback.onSeekBar("mic", progressFloat);
                }
            }

            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {


            }

            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {


            }

        });

        mSbSound.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Unlike the volume bars, the pitch value is stored even when no callback is set.
                mSbSound.setProgress(progress);
                bsbPitchNum = progress;
                // Progress 50 maps to 0, and each 8.333333 steps is one unit. For example,
                // progress 75 gives 3.0, which is reported as 0.5; progress 100 gives about 6,
                // reported as about 1.
                float pitch = (1 * bsbPitchNum - 50) / 8.333333f;
                if (callback != null) {

                    if (pitch == 0) {
                        callback.onSeekBar("pitch", 0);
                    } else {

                        callback.onSeekBar("pitch", pitch / 6);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    public void show(FragmentManager manager, String tag, boolean setMaxWidth, Bitmap bitmap) {
        super.show(manager, tag, setMaxWidth);
        // The bitmap is stored after super.show, so it reaches initData only if the dialog is
        // created after this method returns.
        mBgBitmap = bitmap;
        LogUtils.wTag("dialog", "show");
    }

    /**
     * Until this is called, the control changes above are not reported, and the volume fields and
     * liveType are not updated.
     */
    public void setCallback(LiveSoundCallback callback) {
        this.callback = callback;
    }

}

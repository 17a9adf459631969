/*
 * Shows a bottom sheet of sound settings: a horizontal list of effect names and two progress bars,
 * with each change reported to a LiveSoundCallback set through setCallback. onCreateDialog builds
 * a transparent, full-width window, binds the views with ButterKnife and then runs initData.
 * initData can paint a blurred, rounded copy of the bitmap given to show behind the content, then
 * installs the listeners and restores the last effect index and bar values. Those three values
 * live in fields on the instance, so the reset button, the listeners and a later re-creation all
 * share them. Dragging the panel down moves the window's decor view, and on release the panel
 * either closes or springs back.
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
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import java.util.Arrays;
import java.util.List;

/**
 * 设置音效
 */
public class SettingVoiceEffectDialog extends BaseDialogFragment {


    @BindView(R.id.f_root_view)
    FrameLayout mFRootView;
    @BindView(R.id.mPullDismissLayout)
    PullDismissCommonLinearLayout mPullDismissLayout;
    @BindView(R.id.rlv_sound)
    RecyclerView rlvSound;
    @BindView(R.id.bsb_mic)
    BubbleSeekBar bsbMic;
    private Context mContext;
    @BindView(R.id.bsb_bmg)
    BubbleSeekBar bsbBmg;
    @BindView(R.id.iv_dialog_refresh)
    ImageView mIvDialogRefresh;
    @BindView(R.id.iv_dialog_exit)
    ImageView mIvDialogExit;
    @BindView(R.id.iv_bg)
    ImageView mIvBg;

    /**
     * Screenshot handed in through show; initData reads it when the dialog is created, and when it
     * is null no blurred background is drawn.
     */
    private Bitmap mBgBitmap;

    private LiveSoundAdapter soundAdapter;
    private List<String> titleList;

    /**
     * Decor view of the dialog window, so translating it moves the whole panel during a pull-down
     * drag.
     */
    private View mRootView;
    private Activity mActivity;
    /**
     * Last values of the two bars and the selected effect index, kept on the instance so a
     * re-created dialog or the reset button can restore them; 0.8, 1.0 and 0 are also the values
     * the reset button writes back.
     */
    private float bsbBmgNum = 0.8f;
    private float bsbMicNum = 1.0f;
    private int liveType = 0;

    public SettingVoiceEffectDialog() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // mContext is taken here and must be non-null, because the display width read next sizes
        // the window.
        mContext = getContext();
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();

        int width = displayMetrics.widthPixels;
        Dialog dialog = new Dialog(mContext, R.style.dialog_no_background);
        // 点击外面可消失
        dialog.setCanceledOnTouchOutside(true);
        // 设定对话框显示的试图
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mRootView = window.getDecorView();
        // The layout is inflated with no parent, so the window size comes only from the setLayout
        // call below: full screen width and wrap-content height.
        View mDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_voice_effect, null);
        dialog.setContentView(mDialogView);
        //设置出场动画
        window.setWindowAnimations(R.style.BottomToTopAnim);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        // Binding must happen before initData, which uses every bound view.
        ButterKnife.bind(this, mDialogView);

        //init配置
        initData();
        return dialog;
    }

    // 高斯模糊
    private Bitmap blur(@NonNull Bitmap bitmap, View view) {
        //计算缩小后图片的高宽, 为屏幕的  1/f
        float f = 60.0f;
        // The copy is shrunk to 1/60 of the screen on each side before blurring, which keeps the
        // blur cheap; for a 1080x2340 screen the overlay is 18x39 pixels. The int cast truncates,
        // so a side under 60 pixels would give a zero size.
        Bitmap overlay = Bitmap.createBitmap((int) (ScreenUtils.getAppScreenWidth() / f),
                (int) (ScreenUtils.getAppScreenHeight() / f), Bitmap.Config.ARGB_4444);
        // Shifting by the view's left and top, divided by the same 60, makes the overlay start at
        // the area of the bitmap that lies under the target view. The scale then shrinks the full
        // bitmap to fit; for a view at top 1800, the shift is -30 in overlay pixels.
        Canvas canvas = new Canvas(overlay);
        /*
         * 计算图片的移动, 从G点移动 getLeft(); getTop() 所以图片就移动 - getLeft(); - getTop();
         * 由于图片需要缩小, 所以移动距离也按相同比例缩小
         */
        canvas.translate(-view.getLeft() / f, -view.getTop() / f);
        // 按 1/f 缩放
        canvas.scale(1 / f, 1 / f);
        Paint paint = new Paint();
        // FILTER_BITMAP_FLAG smooths the heavy downscale so the blur input has no jagged sampling.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        // The small bitmap is passed to ImageUtils.doBlur with 25 and true, and that call's result
        // becomes the background.
        return ImageUtils.doBlur(overlay, 25, true);
    }

    /**
     * Runs once per onCreateDialog after binding: background first, then listeners, then list
     * data, then restoring the saved state.
     */
    private void initData() {
        mActivity = getActivity();
        LogUtils.wTag("dialog", "initData");

        if (mBgBitmap != null) {
            // Measuring with spec 0 (UNSPECIFIED) gives the content's natural height before any
            // layout pass, so the background can be sized to match it.
            mFRootView.measure(0, 0);

            // 背景图高度为内容高度加 23dp
            int height = mFRootView.getMeasuredHeight() + SizeUtils.dp2px(23);
            ViewGroup.LayoutParams layoutParams = mIvBg.getLayoutParams();
            layoutParams.height = height;
            mIvBg.setLayoutParams(layoutParams);
            // The blur is computed after mIvBg gets its new height, but it uses only the view's
            // left and top offsets.
            Bitmap bitmap = blur(mBgBitmap, mIvBg);

            mPullDismissLayout.setBackgroundResource(R.drawable.bg_sound_dialog);

            // Glide shows the blurred bitmap with all four corners rounded by CornerTransform(10,
            // ALL); optionalTransform applies the transform only where Glide can use it for the
            // loaded type.
            RequestOptions requestOptions = new RequestOptions()
                    .optionalTransform(new CornerTransform(10, CornerTransform.CornerType.ALL));
            Glide.with(this)
                    .load(bitmap)
                    .apply(requestOptions)
                    .into(mIvBg);
        } else {
            mPullDismissLayout.setBackgroundResource(R.drawable.bg_sound_dialog);
        }

        // Listeners are set up before soundAdapter is created; this is only sound because the
        // reset lambda reads soundAdapter at click time, not at setup.
        initListener();

        // 设置数据
        titleList = new ArrayList<>();
        // Item positions come from the order of the voice_live_effect string array, and the click
        // switch below maps positions to effect codes by that order.
        titleList.addAll(Arrays.asList(getResources().getStringArray(R.array.voice_live_effect)));
        soundAdapter = new LiveSoundAdapter(titleList);
        rlvSound.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rlvSound.setAdapter(soundAdapter);

        // Restores the saved bar values and selection, so a re-created dialog shows the last
        // choices rather than layout defaults.
        bsbBmg.setProgress(bsbBmgNum);
        bsbMic.setProgress(bsbMicNum);
        soundAdapter.setSelected(liveType);
        soundAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter mAdapter, View view, int position) {
                // The highlight moves even with no callback, but liveType is only recorded when a
                // callback exists.
                soundAdapter.setSelected(position);
                if (callback == null) {
                    return;
                }
                liveType = position;
                // Positions 0–6 send "VoiceChanger" with the position itself. Positions 7–13 send
                // "VoiceReverbPreset" with position minus 6, so 7 sends 1 and 13 sends 7. Any
                // other position sends nothing.
                switch (position) {
                    case 0:  // 变声
                        callback.onReverb("VoiceChanger", position);
                        break;
                    case 1:
                        callback.onReverb("VoiceChanger", position);
                        break;
                    case 2:
                        callback.onReverb("VoiceChanger", position);
                        break;
                    case 3:
                        callback.onReverb("VoiceChanger", position);
                        break;
                    case 4:
                        callback.onReverb("VoiceChanger", position);
                        break;
                    case 5:
                        callback.onReverb("VoiceChanger", position);
                        break;
                    case 6:
                        callback.onReverb("VoiceChanger", position);
                        break;
                    case 7: // 混响
                        callback.onReverb("VoiceReverbPreset", 1);
                        break;
                    case 8:
                        callback.onReverb("VoiceReverbPreset", 2);
                        break;
                    case 9:
                        callback.onReverb("VoiceReverbPreset", 3);
                        break;
                    case 10:
                        callback.onReverb("VoiceReverbPreset", 4);
                        break;
                    case 11:
                        callback.onReverb("VoiceReverbPreset", 5);
                        break;
                    case 12:
                        callback.onReverb("VoiceReverbPreset", 6);
                        break;
                    case 13:
                        callback.onReverb("VoiceReverbPreset", 7);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initListener() {
        mIvDialogExit.setOnClickListener(view -> dismiss());
        // Reset puts all three saved values back to their defaults, updates the list and both
        // bars, and reports the "VoiceChanger" effect at 0. The bars' own change listeners decide
        // whether the bar values are reported as well.
        mIvDialogRefresh.setOnClickListener(view -> {
            bsbBmgNum = 0.8f;
            bsbMicNum = 1.0f;
            liveType = 0;
            soundAdapter.setSelected(liveType);
            bsbBmg.setProgress(bsbBmgNum);
            bsbMic.setProgress(bsbMicNum);
            if (callback != null) {
                callback.onReverb("VoiceChanger", 0); //原音
            }
        });

        mPullDismissLayout.setPullDismissListener(new PullDismissCommonLinearLayout.OnPullDismissListener() {
            @Override
            public void onPullDismiss(float transY) {
                // 正在下拉 移动
                if (mRootView.getAnimation() != null) {
                    // Any running view animation and any ViewPropertyAnimator, such as an earlier
                    // spring-back, are stopped first; otherwise they would fight the finger-driven
                    // translation.
                    mRootView.clearAnimation();
                }
                mRootView.animate().cancel();
                mRootView.setTranslationY(transY);
            }

            @Override
            public void onRelease(boolean dismiss) {
                // The dismiss flag comes from PullDismissCommonLinearLayout. When it is false, the
                // panel slides back to offset 0 over 100 ms.
                if (dismiss) {
                    // 松手了并且符合条件 dismiss
                    dismiss();
                } else {
                    // 反弹
                    mRootView.animate().setInterpolator(new LinearInterpolator()).setDuration(100).translationY(0);
                }
            }
        });

        bsbBmg.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                TLog.error("BSB", "bsbBmg progressFloat:" + progressFloat);
                if (callback != null) {
                    // The saved value updates only when a callback is set, so without one the next
                    // re-creation restores the old value.
                    bsbBmgNum = progressFloat;
                    // The callback receives the raw float from BubbleSeekBar, tagged "bmg"; the
                    // mic bar below does the same with the tag "mic".
                    callback.onSeekBar("bmg", progressFloat);
                }
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

            }
        });
        bsbMic.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                TLog.error("BSB", "bsbMic progressFloat:" + progressFloat);
                if (callback != null) {
                    bsbMicNum = progressFloat;
                    callback.onSeekBar("mic", progressFloat);
                }
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

            }
        });
    }

    /**
     * Must be called before the user acts; until then, clicks and bar changes update the UI but
     * report nothing.
     */
    public void setCallback(LiveSoundCallback callback) {
        this.callback = callback;
    }

    public void show(FragmentManager manager, String tag, boolean cancel, Bitmap mBgBitmap) {
        super.show(manager, tag, cancel);
        // The bitmap is stored after super.show, so it is only used if the dialog is created after
        // this line runs.
        this.mBgBitmap = mBgBitmap;
        LogUtils.wTag("dialog", "show");

    }

    private LiveSoundCallback callback;

    /**
     * Receives effect choices as a string key plus an int code, and bar changes as "bmg" or "mic"
     * plus the bar's float progress.
     */
    public interface LiveSoundCallback {
        void onReverb(@NonNull String param, int typeFlag);

        void onSeekBar(String type, float value);
    }
}

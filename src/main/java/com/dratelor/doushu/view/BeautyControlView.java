/*
 * Drives a bottom panel for live face beautification: eight DiscreteSeekBars for skin and
 * face-shape levels, a horizontal filter strip, a tab RadioGroup, an on/off switch and a reset
 * action. Levels live in the static NewBeautyParameterModel as 0..1 floats, keyed by each seek
 * bar's view id. A user drag writes the model first, then onChangeFaceBeautyLevel reads it back
 * and forwards it to the matching OnFUControlListener method. Start-up values come from SPUtils
 * with per-item defaults, and the reset dialog and switching off both restore those same defaults.
 * Filter selection is shared between the view and its inner adapter through outer fields, and
 * nothing reaches the engine until setOnFUControlListener has been called.
 */
package com.dratelor.doushu.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.dratelor.doushu.R;
import com.dratelor.doushu.utils.NewBeautyParameterModel;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.faceunity.OnFUControlListener;
import com.faceunity.entity.Filter;
import com.faceunity.ui.seekbar.DiscreteSeekBar;
import com.faceunity.utils.FilterEnum;

import java.util.List;

/**
 * Inflates layout_beauty_control into itself, so every findViewById below searches that tree; the
 * constructor's order (filter lists, inflate, initView) makes the lists and views exist before any
 * callback can run.
 */
public class BeautyControlView extends FrameLayout {

    /**
     * Tab selector; its checked id picks which of the three panels is visible in
     * clickViewBottomRadio.
     */
    private RadioGroup mBottomCheckGroup;
    //新的美肤
    private ConstraintLayout mSkinBeautySelect;
    /**
     * Face-shape panel, shown for the beauty_radio_skin_new tab, while mSkinBeautySelect is shown
     * for beauty_radio_beauty_new.
     */
    private ConstraintLayout mFaceShapeEnhance;

    //滤镜
    private RecyclerView mFilterRecyclerView;
    private FilterRecyclerAdapter mFilterRecyclerAdapter;
    /**
     * Eight level bars; each maps its progress to a level by (value - min) / 100 and is keyed in
     * NewBeautyParameterModel by its own view id.
     */
    private DiscreteSeekBar mBeautyMeiBaiSeekBar;
    private DiscreteSeekBar mBeautyBoxBlurSeekBar;
    private DiscreteSeekBar mBeautyThingningSeekBar;
    private DiscreteSeekBar mBeautyEnlargeSeekBar;
    private DiscreteSeekBar mBeautyRuddySeekBar;
    private DiscreteSeekBar mBeautyintensitychinSeekBar;
    private DiscreteSeekBar mBeautyForeHeadSeekBar;
    private DiscreteSeekBar mBeautyintensityNoseSeekBar;


    /**
     * Opens a confirmation dialog whose positive button runs onReset.
     */
    private TextView mResetTv;

    //判断滤镜按钮是否可点击
    private boolean isCheck = false;

    /**
     * Receiver of every level and filter change; while null, level changes stay in
     * NewBeautyParameterModel and are not pushed anywhere.
     */
    private OnFUControlListener mOnFUControlListener;

    /**
     * Only stores the listener and replays nothing, so earlier levels reach it on the next
     * onChangeFaceBeautyLevel, onReset or filter call.
     */
    public void setOnFUControlListener(OnFUControlListener onFUControlListener) {
        mOnFUControlListener = onFUControlListener;
    }

    public BeautyControlView(Context context) {
        this(context, null);
    }

    public BeautyControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Kept for the dialog, the item inflater and the LinearLayoutManager created after
     * construction.
     */
    private Context mContext;
    //开关
    private ToggleButton mBeautySwitch;

    public BeautyControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        //防止点击穿透底部没有响应
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes any touch that no child handled, because a ViewGroup
                // falls back to its own touch listener only after its children decline the event;
                // taps on bars and buttons still reach them.
                return true;
            }
        });

        // Both lists must exist before initView, since the adapter's getItemCount reads them
        // through getItems; type 1 fills mBeautyFilters and type 0 fills mFilters.
        mBeautyFilters = FilterEnum.getFiltersByFilterType(1);
        mFilters = FilterEnum.getFiltersByFilterType(0);

        // Attaches the layout as children of this FrameLayout, which initView then looks up.
        LayoutInflater.from(context).inflate(R.layout.layout_beauty_control, this);

        initView();
    }

    /**
     * Callback for the panel height animation; changeBottomLayoutAnimator derives the offset.
     */
    public interface OnBottomAnimatorChangeListener {

        /**
         * @param slideOffset 0~1
         */
        void onBottomAnimatorChangeListener(float slideOffset);
    }

    /**
     * The switch listener set in initViewTopRadio uses mFilterRecyclerAdapter, which exists only
     * after initViewFilterRecycler, so the switch must not change state in between; initData runs
     * last to seed the model.
     */
    private void initView() {

        initViewTopRadio();
        //磨皮
        initViewSkinBeauty();
        //美型
        initViewenhance();
        //滤镜
        initViewFilterRecycler();
        initData();
        // Reset asks first; the negative button only closes the dialog.
        mResetTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialog commonDialog = new CommonDialog(mContext);
                commonDialog.setPositiveButton(v1 -> {
                    onReset();
                    commonDialog.dismiss();
                }).setNegativeButton(v12 -> {
                    commonDialog.dismiss();
                });
                commonDialog.show();
                commonDialog.mTvTips.setText("清除该调节项，还原到系统默认值？");
                commonDialog.mTxtSure.setText("确定");
            }
        });
    }

    /**
     * Seeds NewBeautyParameterModel from SPUtils, one key per item, without touching the bars or
     * the listener. A stored 0 counts as unset and is replaced by the item's default, e.g.
     * beauty_white 0 becomes 0.6 and beauty_nose 0 becomes 0.2, so a zero level never comes back
     * from storage here.
     */
    private void initData() {

        //美白
        float white = SPUtils.getInstance().getFloat("beauty_white") == 0f ? 0.6f : SPUtils.getInstance().getFloat("beauty_white");
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_white, white);
        //磨皮
        float blur = SPUtils.getInstance().getFloat("beauty_blur") == 0f ? 0.6f : SPUtils.getInstance().getFloat("beauty_blur");
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_buffing, blur);
        //瘦脸
        float thinFace = SPUtils.getInstance().getFloat("beauty_thin_face") == 0f ? 0.6f : SPUtils.getInstance().getFloat("beauty_thin_face");
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_thin_face, thinFace);
        //大眼
        float mBigEye = SPUtils.getInstance().getFloat("beauty_big_eye") == 0f ? 0.3f : SPUtils.getInstance().getFloat("beauty_big_eye");
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_big_eye, mBigEye);
        //红润 beauty_ruddy
        float ruddy = SPUtils.getInstance().getFloat("beauty_ruddy") == 0f ? 0.3f : SPUtils.getInstance().getFloat("beauty_ruddy");
        NewBeautyParameterModel.setValueByLive(R.id.beauty_ruddy_seek_bar_new, ruddy);
        //下巴beauty_chin
        float chin = SPUtils.getInstance().getFloat("beauty_chin") == 0f ? 0.5f : SPUtils.getInstance().getFloat("beauty_chin");
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_chin_seek_bar, chin);
        //额头   beauty_forehead
        float forehead = SPUtils.getInstance().getFloat("beauty_forehead") == 0f ? 0.5f : SPUtils.getInstance().getFloat("beauty_forehead");
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_forehead_seek_bar, forehead);
        //鼻子
        float nose = SPUtils.getInstance().getFloat("beauty_nose") == 0f ? 0.2f : SPUtils.getInstance().getFloat("beauty_nose");
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_nose_seek_bar, nose);
    }

    /**
     * Binds the skin panel and its four bars (white, buffing, thin face, big eye); each listener
     * writes the model, then pushes the value through onChangeFaceBeautyLevel.
     */
    private void initViewSkinBeauty() {
        mSkinBeautySelect = findViewById(R.id.skin_beauty_select_block_new);
        mBeautyMeiBaiSeekBar = findViewById(R.id.beauty_box_white);
        mBeautyBoxBlurSeekBar = findViewById(R.id.beauty_box_buffing);
        mBeautyThingningSeekBar = findViewById(R.id.beauty_box_thin_face);
        mBeautyEnlargeSeekBar = findViewById(R.id.beauty_box_big_eye);

        mBeautyMeiBaiSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // Programmatic setProgress calls, as in onReset and onFinishInflate, arrive with
                // fromUser false and are ignored here, so those paths write the model themselves.
                if (!fromUser) {
                    return;
                }
                //美白
                float v = (value - seekBar.getMin()) * 1.0f / 100.0f;
                // The model is written before the push because onChangeFaceBeautyLevel reads the
                // value back from it by this same id.
                NewBeautyParameterModel.setValueByLive(R.id.beauty_box_white, v);
                onChangeFaceBeautyLevel(R.id.beauty_box_white);

            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });

        // Buffing follows the same steps: progress to 0..1, model, then listener.
        mBeautyBoxBlurSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                if (!fromUser) {
                    return;
                }
                //磨皮
                float v = (value - seekBar.getMin()) * 1.0f / 100.0f;
                NewBeautyParameterModel.setValueByLive(R.id.beauty_box_buffing, v);
                onChangeFaceBeautyLevel(R.id.beauty_box_buffing);

            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });

        // Thin face follows the same steps; its reset default is 60, i.e. 0.6.
        mBeautyThingningSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                if (!fromUser) {
                    return;
                }
                //瘦脸
                float v = (value - seekBar.getMin()) * 1.0f / 100.0f;
                NewBeautyParameterModel.setValueByLive(R.id.beauty_box_thin_face, v);
                onChangeFaceBeautyLevel(R.id.beauty_box_thin_face);

            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });

        //大眼
        mBeautyEnlargeSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            // Big eye uses the same mapping; its reset default is 30, i.e. 0.3.
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                if (!fromUser) {
                    return;
                }
                //大眼
                float v = (value - seekBar.getMin()) * 1.0f / 100.0f;
                NewBeautyParameterModel.setValueByLive(R.id.beauty_box_big_eye, v);
                onChangeFaceBeautyLevel(R.id.beauty_box_big_eye);
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });
    }

    /**
     * Binds the face-shape panel's four bars (ruddy, chin, forehead, nose) with the same
     * write-model-then-push listeners as initViewSkinBeauty.
     */
    private void initViewenhance() {
        mFaceShapeEnhance = findViewById(R.id.face_shape_enhance_new);
        mBeautyRuddySeekBar = findViewById(R.id.beauty_ruddy_seek_bar_new);
        mBeautyintensitychinSeekBar = findViewById(R.id.beauty_box_chin_seek_bar);
        mBeautyForeHeadSeekBar = findViewById(R.id.beauty_box_forehead_seek_bar);
        mBeautyintensityNoseSeekBar = findViewById(R.id.beauty_box_nose_seek_bar);

        mBeautyRuddySeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                if (!fromUser) {
                    return;
                }
                //红润
                float v = (value - seekBar.getMin()) * 1.0f / 100.0f;
                // Ruddy is keyed by beauty_ruddy_seek_bar_new, which onChangeFaceBeautyLevel
                // routes to onRedLevelSelected.
                NewBeautyParameterModel.setValueByLive(R.id.beauty_ruddy_seek_bar_new, v);
                onChangeFaceBeautyLevel(R.id.beauty_ruddy_seek_bar_new);
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });

        // Chin, forehead and nose use the same mapping; chin and forehead reset to 50 (0.5), nose
        // to 20 (0.2).
        mBeautyintensitychinSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                if (!fromUser) {
                    return;
                }
                //下巴
                float v = (value - seekBar.getMin()) * 1.0f / 100.0f;
                NewBeautyParameterModel.setValueByLive(R.id.beauty_box_chin_seek_bar, v);
                onChangeFaceBeautyLevel(R.id.beauty_box_chin_seek_bar);
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });

        //额头
        mBeautyForeHeadSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                if (!fromUser) {
                    return;
                }
                //额头
                float v = (value - seekBar.getMin()) * 1.0f / 100.0f;
                NewBeautyParameterModel.setValueByLive(R.id.beauty_box_forehead_seek_bar, v);
                onChangeFaceBeautyLevel(R.id.beauty_box_forehead_seek_bar);
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });

        mBeautyintensityNoseSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                if (!fromUser) {
                    return;
                }
                //鼻子
                float v = (value - seekBar.getMin()) * 1.0f / 100.0f;
                NewBeautyParameterModel.setValueByLive(R.id.beauty_box_nose_seek_bar, v);
                onChangeFaceBeautyLevel(R.id.beauty_box_nose_seek_bar);
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });
    }

    /**
     * Restores every item in layers: bar positions, model values, a push to the listener, and
     * finally filter 0 of the adapter's displayed list.
     */
    private void onReset() {

        // setProgress here reports fromUser false, so the bar listeners skip it; the model is
        // therefore written below with matching fractions (60 to 0.6, 30 to 0.3, 50 to 0.5, 20 to
        // 0.2).
        mBeautyMeiBaiSeekBar.setProgress(60);
        mBeautyBoxBlurSeekBar.setProgress(60);
        mBeautyThingningSeekBar.setProgress(60);
        mBeautyEnlargeSeekBar.setProgress(30);
        mBeautyRuddySeekBar.setProgress(30);
        mBeautyintensitychinSeekBar.setProgress(50);
        mBeautyForeHeadSeekBar.setProgress(50);
        mBeautyintensityNoseSeekBar.setProgress(20);


        //美白
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_white, 0.6f);
        //磨皮
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_buffing, 0.6f);
        //瘦脸
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_thin_face, 0.6f);
        //大眼
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_big_eye, 0.3f);
        //红润
        NewBeautyParameterModel.setValueByLive(R.id.beauty_ruddy_seek_bar_new, 0.3f);
        //下巴
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_chin_seek_bar, 0.5f);
        //额头
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_forehead_seek_bar, 0.5f);
        //鼻子
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_nose_seek_bar, 0.2f);
        // Pushes the eight freshly written model values; without these calls the listener would
        // keep the old levels while the bars show defaults.
        updateViewSkinBeauty();
        updateViewFaceShape();

        // Index 0 of whichever list is displayed: mFilters while filterType is still 0,
        // mBeautyFilters once the filter tab has been opened.
        mFilterRecyclerAdapter.onReset(0);
    }

    /**
     * Binds the tab group, the beauty switch and the reset text, and starts the panel's opening
     * height animation.
     */
    private void initViewTopRadio() {

        mBottomCheckGroup = findViewById(R.id.radio_group_beauty_new);
        mBeautySwitch = findViewById(R.id.beauty_switch);
        mResetTv = findViewById(R.id.reset_tv);
        // Grows this view's height from 49dp to 183dp over 150 ms.
        changeBottomLayoutAnimator(SizeUtils.dp2px(49), SizeUtils.dp2px(183));
        mBottomCheckGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // RadioGroup reports -1 when its check is cleared; that case leaves the visible panel
            // unchanged.
            if (checkedId != -1) {
                clickViewBottomRadio(checkedId);
            }
        });

        // Set before the listener is attached, so this initial check triggers neither enable nor
        // onReset.
        mBeautySwitch.setChecked(true);

        mBeautySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // isCheck is the inverse of the switch: true means beauty is off, which disables the
            // bars and makes filter taps show a toast instead of selecting.
            isCheck = !isChecked;
            enable(isCheck);
            mFilterRecyclerAdapter.setCheck(isCheck);
            // Turning off restores default levels, not zero; turning on only re-enables the
            // controls.
            if (!isChecked) {
                onReset();
            }
        });

    }

    //开关逻辑
    private void enable(boolean is) {
        // is true means the switch is off; all eight bars get the same enabled state.
        if (is) {
            mBeautyMeiBaiSeekBar.setEnabled(false);
            mBeautyBoxBlurSeekBar.setEnabled(false);
            mBeautyThingningSeekBar.setEnabled(false);
            mBeautyEnlargeSeekBar.setEnabled(false);

            mBeautyRuddySeekBar.setEnabled(false);
            mBeautyintensitychinSeekBar.setEnabled(false);
            mBeautyForeHeadSeekBar.setEnabled(false);
            mBeautyintensityNoseSeekBar.setEnabled(false);
        } else {
            mBeautyMeiBaiSeekBar.setEnabled(true);
            mBeautyBoxBlurSeekBar.setEnabled(true);
            mBeautyThingningSeekBar.setEnabled(true);
            mBeautyEnlargeSeekBar.setEnabled(true);

            mBeautyRuddySeekBar.setEnabled(true);
            mBeautyintensitychinSeekBar.setEnabled(true);
            mBeautyForeHeadSeekBar.setEnabled(true);
            mBeautyintensityNoseSeekBar.setEnabled(true);
        }
    }

    /**
     * Horizontal strip of filter thumbnails backed by FilterRecyclerAdapter.
     */
    private void initViewFilterRecycler() {
        mFilterRecyclerView = findViewById(R.id.filter_recycle_view);
        mFilterRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mFilterRecyclerAdapter = new FilterRecyclerAdapter();
        // Once the adapter is set, change animations are turned off, stopping the cross-fade
        // RecyclerView plays on changed items when the highlight moves; the cast relies on the
        // item animator being a SimpleItemAnimator.
        mFilterRecyclerView.setAdapter(mFilterRecyclerAdapter);
        ((SimpleItemAnimator) mFilterRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * All three panels are hidden first, then at most one is shown, so an unknown id leaves none
     * visible.
     */
    private void clickViewBottomRadio(int checkedId) {

        //磨皮 美型 滤镜
        mSkinBeautySelect.setVisibility(GONE);
        mFaceShapeEnhance.setVisibility(GONE);
        mFilterRecyclerView.setVisibility(GONE);

        if (checkedId == R.id.beauty_radio_beauty_new) {
            mSkinBeautySelect.setVisibility(VISIBLE);
        } else if (checkedId == R.id.beauty_radio_skin_new) {
            mFaceShapeEnhance.setVisibility(VISIBLE);
        } else if (checkedId == R.id.beauty_radio_filter_new) {
            mFilterRecyclerView.setVisibility(VISIBLE);
            // Opening the filter tab switches the adapter to type 1, the mBeautyFilters list.
            mFilterRecyclerAdapter.setFilterType(1);
        }
    }

    /**
     * Told the panel's open progress as 0..1; when null, only the height changes.
     */
    private OnBottomAnimatorChangeListener mOnBottomAnimatorChangeListener;
    /**
     * Last height animation, kept so a new call can end a running one first.
     */
    private ValueAnimator mBottomLayoutAnimator;

    /**
     * Animates this view's layout height from start to end pixels over 150 ms and reports progress
     * to mOnBottomAnimatorChangeListener.
     */
    private void changeBottomLayoutAnimator(int start, int end) {
        // Ending a running animation jumps it to its end height before the new one starts, so two
        // animators never write the height at once.
        if (mBottomLayoutAnimator != null && mBottomLayoutAnimator.isRunning()) {
            mBottomLayoutAnimator.end();
        }
        mBottomLayoutAnimator = ValueAnimator.ofInt(start, end).setDuration(150);
        mBottomLayoutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int currentValue = (int) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                // Frames that arrive before the view has layout params, such as those started from
                // the constructor, are skipped.
                if (layoutParams == null) {
                    return;
                }
                layoutParams.height = currentValue;
                setLayoutParams(layoutParams);

                if (mOnBottomAnimatorChangeListener != null) {
                    // Progress relative to the range, flipped when shrinking: for start 100 and
                    // end 300, height 200 gives 0.5; for start 300 and end 100, height 150 gives
                    // (150 - 300) / (100 - 300) = 0.75, reported as 1 - 0.75 = 0.25.
                    float fraction = (currentValue - start) * 1.0f / (end - start);
                    if (start > end) {
                        fraction = 1 - fraction;
                    }
                    mOnBottomAnimatorChangeListener.onBottomAnimatorChangeListener(fraction);
                }
            }
        });
        mBottomLayoutAnimator.start();
    }

    /**
     * Restores bar positions from SPUtils with the same defaults as initData, scaling by 100 and
     * truncating with the int cast, e.g. 0.45 becomes 45.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        //美白
        mBeautyMeiBaiSeekBar.setProgress((int) ((SPUtils.getInstance().getFloat("beauty_white") == 0f ? 0.6f : SPUtils.getInstance().getFloat("beauty_white"))* 100));
        //磨皮
        mBeautyBoxBlurSeekBar.setProgress((int) ((SPUtils.getInstance().getFloat("beauty_blur") == 0f ? 0.6f : SPUtils.getInstance().getFloat("beauty_blur")) * 100));
        //瘦脸
        mBeautyThingningSeekBar.setProgress((int) ((SPUtils.getInstance().getFloat("beauty_thin_face") == 0f ? 0.6f : SPUtils.getInstance().getFloat("beauty_thin_face")) * 100));
        //大眼
        mBeautyEnlargeSeekBar.setProgress((int) ((SPUtils.getInstance().getFloat("beauty_big_eye") == 0f ? 0.3f : SPUtils.getInstance().getFloat("beauty_big_eye")) * 100));
        //红润
        mBeautyRuddySeekBar.setProgress((int) ((SPUtils.getInstance().getFloat("beauty_ruddy") == 0f ? 0.3f : SPUtils.getInstance().getFloat("beauty_ruddy")) * 100));
        //下巴
        mBeautyintensitychinSeekBar.setProgress((int) ((SPUtils.getInstance().getFloat("beauty_chin") == 0f ? 0.5f : SPUtils.getInstance().getFloat("beauty_chin")) * 100));
        //额头
        mBeautyForeHeadSeekBar.setProgress((int) ((SPUtils.getInstance().getFloat("beauty_forehead") == 0f ? 0.5f : SPUtils.getInstance().getFloat("beauty_forehead")) * 100));
        //鼻子
        mBeautyintensityNoseSeekBar.setProgress((int) ((SPUtils.getInstance().getFloat("beauty_nose") == 0f ? 0.2f : SPUtils.getInstance().getFloat("beauty_nose")) * 100));

        // These push NewBeautyParameterModel values, not the bar positions, and reach the engine
        // only if a listener is already set.
        updateViewSkinBeauty();
        updateViewFaceShape();
        updateViewFilterRecycler();
    }

    /**
     * Sets the adapter's selected type and index from NewBeautyParameterModel.sFilterName without
     * notifying the adapter.
     */
    private void updateViewFilterRecycler() {
        mFilterRecyclerAdapter.setFilter(NewBeautyParameterModel.sFilterName);
    }

    /**
     * Pushes the four skin levels from the model.
     */
    private void updateViewSkinBeauty() {
        onChangeFaceBeautyLevel(R.id.beauty_box_white);
        onChangeFaceBeautyLevel(R.id.beauty_box_buffing);
        onChangeFaceBeautyLevel(R.id.beauty_box_thin_face);
        onChangeFaceBeautyLevel(R.id.beauty_box_big_eye);
    }

    /**
     * Pushes the four face-shape levels from the model.
     */
    private void updateViewFaceShape() {
        onChangeFaceBeautyLevel(R.id.beauty_ruddy_seek_bar_new);
        onChangeFaceBeautyLevel(R.id.beauty_box_chin_seek_bar);
        onChangeFaceBeautyLevel(R.id.beauty_box_forehead_seek_bar);
        onChangeFaceBeautyLevel(R.id.beauty_box_nose_seek_bar);
    }


    /**
     * Routes one level, read from the model by seek bar id, to the listener method for that item;
     * ids other than the eight bars are ignored.
     */
    private void onChangeFaceBeautyLevel(int currentId) {
        // -1 means no item and is rejected before any lookup.
        if (currentId == -1) {
            return;
        }
        if (mOnFUControlListener == null) {
            return;
        }
        if (currentId == R.id.beauty_box_white) {
            mOnFUControlListener.onColorLevelSelected(NewBeautyParameterModel.getValueByLive(currentId));
        } else if (currentId == R.id.beauty_box_buffing) {
            mOnFUControlListener.onBlurLevelSelected(NewBeautyParameterModel.getValueByLive(currentId));
        } else if (currentId == R.id.beauty_box_thin_face) {
            mOnFUControlListener.onCheekThinningSelected(NewBeautyParameterModel.getValueByLive(currentId));
        } else if (currentId == R.id.beauty_box_big_eye) {
            mOnFUControlListener.onEyeEnlargeSelected(NewBeautyParameterModel.getValueByLive(currentId));
        }
        else if (currentId == R.id.beauty_ruddy_seek_bar_new) {
            // The ruddy level is also logged at debug level before it is passed on.
            float redLevel = NewBeautyParameterModel.getValueByLive(currentId);
            Log.d("BeautyControl","value=" +redLevel);
            mOnFUControlListener.onRedLevelSelected(redLevel);
        }
        //onIntensityChinSelected
        else if (currentId == R.id.beauty_box_chin_seek_bar) {
            mOnFUControlListener.onIntensityChinSelected(NewBeautyParameterModel.getValueByLive(currentId));
        }
        //onIntensityForeheadSelected
        else if (currentId == R.id.beauty_box_forehead_seek_bar) {
            mOnFUControlListener.onIntensityForeheadSelected(NewBeautyParameterModel.getValueByLive(currentId));
        }
        //onIntensityNoseSelected
        else if (currentId == R.id.beauty_box_nose_seek_bar) {
            mOnFUControlListener.onIntensityNoseSelected(NewBeautyParameterModel.getValueByLive(currentId));
        }

    }

    /**
     * Filter list displayed for type 1; filled in the constructor.
     */
    private List<Filter> mBeautyFilters;

    /**
     * Index of the selected filter within the list of mFilterTypeSelect; the adapter reads and
     * writes it directly.
     */
    private int mFilterPositionSelect = 0;
    /**
     * Type of the list holding the selected filter; an item is highlighted only when both its list
     * type and position match.
     */
    private int mFilterTypeSelect = 1;

    /**
     * Filter list for type 0 and for any other type value.
     */
    private List<Filter> mFilters;

    /**
     * Adapter for the filter strip; it keeps no selection of its own and uses the enclosing view's
     * fields for the selection, the lists and the listener.
     */
    class FilterRecyclerAdapter extends RecyclerView.Adapter<FilterRecyclerAdapter.HomeRecyclerHolder> {

        /**
         * List type currently displayed; 0 by Java default until setFilterType is called.
         */
        int filterType;

        /**
         * Selects position in the displayed list and redraws all items to move the highlight;
         * sFilterName is assigned inside the listener call's argument, so it is updated only when
         * a listener is set.
         */
        public void onReset(int position) {
            mFilterPositionSelect = position;
            mFilterTypeSelect = filterType;
            notifyDataSetChanged();
            if (mOnFUControlListener != null) {
                mOnFUControlListener.onFilterNameSelected(NewBeautyParameterModel.sFilterName = getItems(filterType).get(mFilterPositionSelect));
            }
        }

        /**
         * Writes the enclosing view's isCheck, the flag the click handler tests.
         */
        public void setCheck(boolean check) {
            isCheck = check;
        }


        @Override
        public HomeRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new HomeRecyclerHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_beauty_control_recycler, parent, false));
        }

        @Override
        public void onBindViewHolder(HomeRecyclerHolder holder, final int position) {
            // The click handler below captures this list and position, which stay valid because
            // every selection change rebinds all items with notifyDataSetChanged.
            final List<Filter> filters = getItems(filterType);
            holder.filterImg.setImageResource(filters.get(position).resId());
            holder.filterName.setText(filters.get(position).description());

            // Matching type as well as index keeps the same index in the other list from being
            // highlighted.
            if (mFilterPositionSelect == position && filterType == mFilterTypeSelect) {
                holder.filterImg.setBackgroundResource(R.drawable.control_filter_select);
            } else {
                // Clearing the background matters because a recycled holder may still carry the
                // highlight.
                holder.filterImg.setBackgroundResource(0);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While beauty is off, taps only show a toast and the selection stays.
                    if (isCheck) {
                        ToastUtils.showShort("请打开美颜按钮");
                    } else {
                        mFilterPositionSelect = position;
                        mFilterTypeSelect = filterType;
                        notifyDataSetChanged();
                        if (mOnFUControlListener != null) {
                            // Same assignment inside the argument as in onReset: sFilterName
                            // changes only when a listener is set.
                            mOnFUControlListener.onFilterNameSelected(NewBeautyParameterModel.sFilterName = filters.get(mFilterPositionSelect));
                        }
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            // The count follows the displayed type, so a type change needs notifyDataSetChanged,
            // as setFilterType does.
            return getItems(filterType).size();
        }

        public void setFilterType(int filterType) {
            this.filterType = filterType;
            notifyDataSetChanged();
        }

        /**
         * Applies progress to the selected filter, which may belong to a list other than the
         * displayed one.
         */
        public void setFilterLevels(float progress) {
            setFilterLevel(getItems(mFilterTypeSelect).get(mFilterPositionSelect).filterName(), progress);
        }

        /**
         * indexOf uses the list's equals; a filter absent from that list gives -1, so no item is
         * highlighted, and no notify is issued here.
         */
        public void setFilter(Filter currentFilter) {
            mFilterTypeSelect = currentFilter.filterType();
            mFilterPositionSelect = getItems(mFilterTypeSelect).indexOf(currentFilter);
        }

        // type 1: beauty filters, anything else: plain filters
        public List<Filter> getItems(int type) {
            // Only 1 picks mBeautyFilters; 0 and every other value give mFilters.
            switch (type) {
                case 1:
                    return mBeautyFilters;
                case 0:
                    return mFilters;
                default:
                    return mFilters;
            }
        }

        /**
         * Holds the thumbnail and caption views of one filter item.
         */
        class HomeRecyclerHolder extends RecyclerView.ViewHolder {

            ImageView filterImg;
            TextView filterName;

            public HomeRecyclerHolder(View itemView) {
                super(itemView);
                filterImg = itemView.findViewById(R.id.control_recycler_img);
                filterName = itemView.findViewById(R.id.control_recycler_text);
            }
        }
    }

    /**
     * Looks the level up in NewBeautyParameterModel.sFilterLevel under "FilterLevel_" plus the
     * name; a missing entry becomes 1.0, e.g. the first call for filter x stores 1.0 under
     * FilterLevel_x. The value is then written back and sent to the listener, so reading also
     * applies it.
     */
    public float getFilterLevel(String filterName) {
        Float filterLevel = NewBeautyParameterModel.sFilterLevel.get("FilterLevel_" + filterName);
        if (filterLevel == null) {
            filterLevel = 1f;
        }

        setFilterLevel(filterName, filterLevel);
        return filterLevel;
    }

    /**
     * Stores progress for the named filter even when no listener is set, then forwards it
     * unchanged.
     */
    public void setFilterLevel(String filterName, float progress) {
        NewBeautyParameterModel.sFilterLevel.put("FilterLevel_" + filterName, progress);
        if (mOnFUControlListener != null) {
            mOnFUControlListener.onFilterLevelSelected(progress);
        }
    }
}

/*
 * Sticker effect panel with two five-column grids, "hot" and "recently", switched by a radio
 * group. The constructor inflates the layout, finds and configures the views, then fires two list
 * requests (types sticker_hot and sticker_new) whose results fill the matching adapters. Both
 * adapters report taps back through onBeautyListener, which stores the chosen image URL (read
 * through getImageUrl) and clears the other grid's selection. The reset button clears the URL and
 * both selections. On creation the panel's height animates from 50dp to 230dp.
 */
package com.star.baselibrary.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.SizeUtils;
import com.faceunity.OnFUControlListener;
import com.faceunity.R;
import com.faceunity.entity.ResourceListResponse;
import com.faceunity.onBeautyListener;
import com.faceunity.ui.adapter.EffectHotAdapter;
import com.faceunity.ui.adapter.EffectRecentlyAdapter;
import com.star.baselibrary.api.RecordApiService;
import com.star.baselibrary.api.RecordNetObserver;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//人物特效控制面板
public class EffectControlView extends FrameLayout implements onBeautyListener {

    /**
     * Kept for layout managers, adapters and the network observers.
     */
    private Context mContext;
    /**
     * Held so that a running height animation can be ended before a new one starts.
     */
    private ValueAnimator mBottomLayoutAnimator;
    //顶部视图radiogroup
    private RadioGroup mBottomCheckGroup;

    //顶部视图adapter
    private RecyclerView mEffectHot;
    /**
     * Shows the sticker_new list; the other grid shows sticker_hot.
     */
    private RecyclerView mEffectRecently;
    private EffectHotAdapter mEffectHotAdapter;
    private EffectRecentlyAdapter mEffectRecentlyAdapter;
    /**
     * URL of the last sticker selected in either grid; "" when nothing is selected or after reset.
     */
    private String mImageUrl = "";
    private ImageView mIvReset;

    public EffectControlView(Context context) {
        this(context, null);
    }

    public EffectControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EffectControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // Returning true consumes every touch that reaches the panel itself, so taps on empty
        // areas do not fall through to views behind it.
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Inflating with this as root attaches the children; this must happen before initView
        // looks them up.
        LayoutInflater.from(context).inflate(R.layout.layout_effect_control, this);
        initView();
        // Runs after initView so both adapters exist before any response arrives.
        initData();
    }

    /**
     * Passes the same listener to both adapters; they are created in the constructor, so this can
     * be called any time after construction.
     */
    public void setOnFUControlListener(OnFUControlListener listener) {
        mEffectHotAdapter.setOnFUControlListener(listener);
        mEffectRecentlyAdapter.setOnFUControlListener(listener);
    }

    private void initView() {
        // Must run first: it looks up the RecyclerView fields that the next two methods
        // dereference.
        initViewTopRadio();
        initViewEffectHot();
        initViewEffectRecently();
    }

    private void initData() {
        // Requests from offset 0 with length 1000; no further pages are requested.
        Map<String, Object> map = new HashMap<>();
        map.put("type", "sticker_hot");
        map.put("offset", 0);
        map.put("length", 1000);
        RecordApiService.getInstance().resourcesgetList(map, new RecordNetObserver<BaseResponse<List<ResourceListResponse>>>(mContext, false) {
            @Override
            public void onSuccess(BaseResponse<List<ResourceListResponse>> baseResponse) {
                List<ResourceListResponse> list = baseResponse.getData();
                // A null or empty list leaves the adapter unchanged, and onError is empty, so a
                // failed request leaves the grid as it was.
                if (list != null && list.size() > 0) {
                    mEffectHotAdapter.setNotify(list);
                }
            }

            @Override
            public void disposable(Disposable mDisposable) {

            }

            @Override
            public void onError(int type, String msg) {

            }
        });

        // The second request is independent of the first; the two may finish in any order, and
        // each only touches its own adapter.
        Map<String, Object> map2 = new HashMap<>();
        map2.put("type", "sticker_new");
        map2.put("offset", 0);
        map2.put("length", 1000);
        RecordApiService.getInstance().resourcesgetList(map2, new RecordNetObserver<BaseResponse<List<ResourceListResponse>>>(mContext, false) {
            @Override
            public void onSuccess(BaseResponse<List<ResourceListResponse>> baseResponse) {
                List<ResourceListResponse> list = baseResponse.getData();
                if (list != null && list.size() > 0) {
                    mEffectRecentlyAdapter.setNotify(list);
                }
            }

            @Override
            public void disposable(Disposable mDisposable) {

            }

            @Override
            public void onError(int type, String msg) {

            }
        });
    }

    //初始化顶部视图radio
    private void initViewTopRadio() {
        mIvReset = findViewById(R.id.ib_reset);
        mBottomCheckGroup = findViewById(R.id.radio_group_beauty_new);
        mEffectHot = findViewById(R.id.effect_recycle_hot);
        mEffectRecently = findViewById(R.id.effect_recycle_recently);

        // Grows the panel from 50dp to 230dp when it is created.
        changeBottomLayoutAnimator(SizeUtils.dp2px(50), SizeUtils.dp2px(230));
        // The hot grid is shown by default.
        mEffectHot.setVisibility(VISIBLE);

        mBottomCheckGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is -1 when the group is cleared; that case is ignored, so the current
                // grid stays visible.
                if (checkedId != -1) {
                    clickViewBottomRadio(checkedId);
                }
            }
        });

        mIvReset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onReset();
            }
        });
    }

    private void onReset() {
        mImageUrl = "";
        // -1 means no selection in both adapters, matching the check in onBeautyListener.
        mEffectHotAdapter.reset(-1);
        mEffectRecentlyAdapter.reset(-1);
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    //点击频道选择
    private void clickViewBottomRadio(int checkedId) {
        // Both grids are hidden first so at most one is shown; an unknown id leaves both hidden.
        mEffectHot.setVisibility(GONE);
        mEffectRecently.setVisibility(GONE);
        if (checkedId == R.id.beauty_radio_hot_new) {
            mEffectHot.setVisibility(VISIBLE);
        } else if (checkedId == R.id.beauty_radio_recently_new) {
            mEffectRecently.setVisibility(VISIBLE);
        }
    }


    private void changeBottomLayoutAnimator(int start, int end) {
        // Ending a running animator jumps it to its final height, so two animators never write the
        // height at once.
        if (mBottomLayoutAnimator != null && mBottomLayoutAnimator.isRunning()) {
            mBottomLayoutAnimator.end();
        }
        // Animates over 150 ms between the given pixel heights.
        mBottomLayoutAnimator = ValueAnimator.ofInt(start, end).setDuration(150);
        mBottomLayoutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int paramValues = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = EffectControlView.this.getLayoutParams();
                // Layout params are null before the view is attached to a parent; that frame is
                // skipped.
                if (layoutParams == null) {
                    return;
                }
                layoutParams.height = paramValues;
                // Setting the params again triggers a relayout with the new height.
                EffectControlView.this.setLayoutParams(layoutParams);
            }
        });
        mBottomLayoutAnimator.start();
    }

    //初始化人物贴图adapter
    private void initViewEffectHot() {
        // Five columns with 10dp transparent spacing; the recently grid uses the same setup.
        mEffectHot.setLayoutManager(new GridLayoutManager(mContext, 5));
        //添加item间距
        mEffectHot.addItemDecoration(new GridSpacingItemDecoration(SizeUtils.dp2px(10), getResources().getColor(R.color.transparent)));
        mEffectHotAdapter = new EffectHotAdapter(mContext);
        mEffectHot.setAdapter(mEffectHotAdapter);
        mEffectHotAdapter.setOnBeautyListener(this);

        ((SimpleItemAnimator) mEffectHot.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    //初始化人物贴图adapter
    private void initViewEffectRecently() {
        mEffectRecently.setLayoutManager(new GridLayoutManager(mContext, 5));
        //添加item间距
        mEffectRecently.addItemDecoration(new GridSpacingItemDecoration(SizeUtils.dp2px(10), getResources().getColor(R.color.transparent)));
        mEffectRecentlyAdapter = new EffectRecentlyAdapter(mContext);
        mEffectRecently.setAdapter(mEffectRecentlyAdapter);
        mEffectRecentlyAdapter.setOnBeautyListener(this);
        ((SimpleItemAnimator) mEffectRecently.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void onBeautyListener(String type, String imageUrl) {
        // An empty type is ignored entirely, leaving mImageUrl as it was.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        // Stored for any non-empty type, even one matching neither branch below.
        mImageUrl = imageUrl;
        // A hot-grid pick clears the recently grid's selection. For example, if recently has
        // position 2 selected, it becomes -1 and is fully refreshed, so only one grid shows a
        // selection.
        if (TextUtils.equals(type, "hoteffect")) {
            if (mEffectRecentlyAdapter.getSelectPos() != -1) {
                mEffectRecentlyAdapter.setSelectPos(-1);
                mEffectRecentlyAdapter.notifyDataSetChanged();
            }
        } else if (TextUtils.equals(type, "recentlyeffect")) {
            // Mirror case: a recently-grid pick clears the hot grid, and the refresh runs only if
            // something was actually selected.
            if (mEffectHotAdapter.getSelectPos() != -1) {
                mEffectHotAdapter.setSelectPos(-1);
                mEffectHotAdapter.notifyDataSetChanged();
            }
        }
    }
}

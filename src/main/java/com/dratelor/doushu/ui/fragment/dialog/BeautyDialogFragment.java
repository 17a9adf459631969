/*
 * Shows a bottom dialog with two tabs: three seek bars for beauty, whitening and ruddy levels, and
 * a horizontal strip of nine filters with a mix-level bar. Every choice is written into one shared
 * BeautyParams object. After each change the listener receives that same object plus a
 * BEAUTYPARAM_* key naming the field that changed. Call setBeautyParamsListener before the dialog
 * is created so initView shows the caller's values; otherwise defaults are used. Views are bound
 * in onCreateDialog before initView reads them, and unbound in onDestroy.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.entity.response.bean.FilterBean;
import com.dratelor.doushu.utils.FilterUtils;
import com.dratelor.doushu.widget.TCHorizontalScrollView;

import java.util.ArrayList;

/**
 * 美颜参数 Dialog
 */
public class BeautyDialogFragment extends BaseDialogFragment implements SeekBar.OnSeekBarChangeListener {

    /**
     * Keys passed as the second argument of onBeautyParamsChange, so a listener can tell which
     * field of BeautyParams to apply.
     */
    public static final int BEAUTYPARAM_BEAUTY = 1;
    public static final int BEAUTYPARAM_WHITE = 2;
    public static final int BEAUTYPARAM_FILTER = 3;
    public static final int BEAUTYPARAM_RUDDY = 4;
    public static final int BEAUTYPARAM_BEAUTY_STYLE = 5;
    public static final int BEAUTYPARAM_FILTER_MIX_LEVEL = 6;
    /**
     * Optional; every notification checks it for null, so the dialog works without a listener.
     */
    private OnBeautyParamsChangeListener mBeautyParamsChangeListener;
    /**
     * Set by setBeautyParamsListener. If it is still null when the dialog is created, initView
     * falls back to default values.
     */
    private BeautyParams mBeautyParams;
    /**
     * Filled by ButterKnife.bind in onCreateDialog; each field stays null until then and is null
     * again after unbind.
     */
    @BindView(R.id.bsb_beauty)
    SeekBar bsbBeauty;
    @BindView(R.id.bsb_whitening)
    SeekBar bsbWhitening;
    @BindView(R.id.bsb_ruddy)
    SeekBar bsbRuddy;
    @BindView(R.id.bsb_filter)
    SeekBar bsbFilter;
    @BindView(R.id.tv_beauty)
    TextView tvBeauty;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.tv_filterLevel)
    TextView tvFilterLevel;
    @BindView(R.id.ll_beauty)
    LinearLayout llBeauty;
    @BindView(android.R.id.content)
    LinearLayout content;
    @BindView(R.id.ll_filterLevel)
    LinearLayout llFilterLevel;

    // 滤镜选择的水平滚动view
    @BindView(R.id.filterPicker)
    TCHorizontalScrollView mFilterPicker;
    /**
     * Built in initView; selectFilter uses its count to walk the picker's item views.
     */
    private ArrayAdapter<FilterBean> mFilterAdapter;
    /**
     * Nine entries in display order; a filter's position in this list is the index stored in
     * mFilterIdx.
     */
    private ArrayList<FilterBean> mFilterIDList;
    /**
     * Returned by ButterKnife.bind and released in onDestroy.
     */
    Unbinder unbinder;


    public BeautyDialogFragment() {
    }

    /**
     * Stores the bar's new value in the shared params and notifies the listener. The stored value
     * is what FilterUtils.filtNumber returns for the bar's max and progress: 9 is passed for the
     * three beauty bars and 10 for the filter bar. fromUser is not checked, but initView sets the
     * starting progress before attaching this listener, so only later changes arrive here.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int id = seekBar.getId();
        switch (id) {
            case R.id.bsb_beauty:
                // mBeautyParams is non-null here because initView creates defaults before any
                // listener is attached.
                mBeautyParams.mBeautyProgress = FilterUtils.getFilterUtilsManager().filtNumber(9, seekBar.getMax(), progress);
                if (mBeautyParamsChangeListener != null) {
                    mBeautyParamsChangeListener.onBeautyParamsChange(mBeautyParams, BEAUTYPARAM_BEAUTY);
                }
                break;
            case R.id.bsb_whitening:
                mBeautyParams.mWhiteProgress = FilterUtils.getFilterUtilsManager().filtNumber(9, seekBar.getMax(), progress);
                if (mBeautyParamsChangeListener != null) {
                    mBeautyParamsChangeListener.onBeautyParamsChange(mBeautyParams, BEAUTYPARAM_WHITE);
                }
                break;
            case R.id.bsb_ruddy:
                mBeautyParams.mRuddyProgress = FilterUtils.getFilterUtilsManager().filtNumber(9, seekBar.getMax(), progress);
                if (mBeautyParamsChangeListener != null) {
                    mBeautyParamsChangeListener.onBeautyParamsChange(mBeautyParams, BEAUTYPARAM_RUDDY);
                }
                break;
            case R.id.bsb_filter:
                mBeautyParams.mFilterMixLevel = FilterUtils.getFilterUtilsManager().filtNumber(10, seekBar.getMax(), progress);
                // The mix level is shown in tens of percent, so a level of 5 shows "50%".
                tvFilterLevel.setText(mBeautyParams.mFilterMixLevel * 10 + "%");
                if (mBeautyParamsChangeListener != null) {
                    mBeautyParamsChangeListener.onBeautyParamsChange(mBeautyParams, BEAUTYPARAM_FILTER_MIX_LEVEL);
                }
            default:
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Inflates the layout, binds views to it and wraps it in a dialog anchored to the bottom at
     * full width with a transparent background. Binding must come before initView, which reads
     * every bound view.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialogment_beauty, null);
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_no_background);
        unbinder = ButterKnife.bind(this, view);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        initView(dialog);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Fills the controls from mBeautyParams, then attaches listeners, wires the two tab labels,
     * builds the filter strip and marks the stored filter.
     */
    private void initView(Dialog dialog) {
        if (mBeautyParams == null) mBeautyParams = new BeautyParams();
        // Progress is set before the listeners are attached just below, so these calls do not
        // report the starting values back to the listener.
        bsbBeauty.setProgress(mBeautyParams.mBeautyProgress);
        bsbWhitening.setProgress(mBeautyParams.mWhiteProgress);
        bsbRuddy.setProgress(mBeautyParams.mRuddyProgress);
        bsbFilter.setProgress(mBeautyParams.mFilterMixLevel);

        bsbBeauty.setOnSeekBarChangeListener(this);
        bsbWhitening.setOnSeekBarChangeListener(this);
        bsbRuddy.setOnSeekBarChangeListener(this);
        bsbFilter.setOnSeekBarChangeListener(this);

        // Uses the same tens-of-percent label as onProgressChanged; for example, the default level
        // 5 gives "50%".
        tvFilterLevel.setText(mBeautyParams.mFilterMixLevel * 10 + "%");
        // The beauty tab is shown first each time the dialog opens.
        initTab(true);
        tvFilter.setOnClickListener(view -> {
            initTab(false);
        });
        tvBeauty.setOnClickListener(view -> {
            initTab(true);
        });
        mFilterIDList = new ArrayList<>();
        mFilterIDList.add(new FilterBean(R.mipmap.filter_orginal, "原图"));
        mFilterIDList.add(new FilterBean(R.mipmap.filter_langman, "浪漫"));
        mFilterIDList.add(new FilterBean(R.mipmap.filter_qingxin, "清新"));
        mFilterIDList.add(new FilterBean(R.mipmap.filter_weimei, "唯美"));
        mFilterIDList.add(new FilterBean(R.mipmap.filter_fennen, "粉嫩"));
        mFilterIDList.add(new FilterBean(R.mipmap.filter_huaijiu, "怀旧"));
        mFilterIDList.add(new FilterBean(R.mipmap.filter_landiao, "蓝调"));
        mFilterIDList.add(new FilterBean(R.mipmap.filter_qingliang, "清凉"));
        mFilterIDList.add(new FilterBean(R.mipmap.filter_rixi, "日系"));

        // Resource id 0 is passed because getView inflates its own item layout.
        mFilterAdapter = new ArrayAdapter<FilterBean>(dialog.getContext(), 0, mFilterIDList) {
            @Override
            public View getView(final int position, View view, ViewGroup parent) {
                // Recycled views are reused; a layout is inflated only when the view is null.
                if (view == null) {
                    view = LayoutInflater.from(getContext()).inflate(R.layout.filter_live_layout, null);
                }
                ImageView iv = view.findViewById(R.id.filter_image);
                TextView tv = view.findViewById(R.id.filter_tv);
                // Selection is reset on every bind and set only for position 0, so freshly bound
                // items show the first filter highlighted; selectFilter then overrides this for
                // the actual choice.
                iv.setSelected(false);
                tv.setSelected(false);
                if (position == 0) {
                    iv.setSelected(true);
                    tv.setSelected(true);
                }
                // The tag carries the position so the click handler below can recover which filter
                // was tapped.
                iv.setTag(position);
                FilterBean item = getItem(position);
                iv.setImageDrawable(getResources().getDrawable(item.mFilterIdx));
                tv.setText(item.filterName);

                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap stores the index in mFilterIdx, re-highlights the strip and
                        // notifies with BEAUTYPARAM_FILTER.
                        final int filterIdx = (int) v.getTag();
                        mBeautyParams.mFilterIdx = filterIdx;
                        selectFilter(mBeautyParams.mFilterIdx);
                        if (mBeautyParamsChangeListener != null) {
                            mBeautyParamsChangeListener.onBeautyParamsChange(mBeautyParams, BEAUTYPARAM_FILTER);
                        }
                    }
                });
                return view;
            }
        };

        mFilterPicker.setAdapter(mFilterAdapter);

        // With 9 filters, an index from 0 to 8 is highlighted; any other stored value falls back
        // to the first item without changing mFilterIdx.
        if (mBeautyParams.mFilterIdx >= 0 && mBeautyParams.mFilterIdx < mFilterAdapter.getCount()) {
            mFilterPicker.setClicked(mBeautyParams.mFilterIdx);
            selectFilter(mBeautyParams.mFilterIdx);
        } else {
            mFilterPicker.setClicked(0);
        }
    }

    /**
     * Marks the image and label of item filterIndex selected and all others unselected. It reads
     * item views as the children of the picker's first child, in adapter order, so those views
     * must already be there. Items without a filter_image view are skipped, and an index outside
     * 0..count-1 leaves every item unselected.
     */
    private void selectFilter(int filterIndex) {
        ViewGroup viewGroup = (ViewGroup) mFilterPicker.getChildAt(0);
        for (int i = 0; i < mFilterAdapter.getCount(); ++i) {
            View view = viewGroup.getChildAt(i);
            ImageView iv = view.findViewById(R.id.filter_image);
            TextView tv = view.findViewById(R.id.filter_tv);

            if (iv != null) {
                if (i == filterIndex) {
                    iv.setSelected(true);
                    tv.setSelected(true);
                } else {
                    iv.setSelected(false);
                    tv.setSelected(false);

                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings; unbinder is null if the dialog was never created.
        if (unbinder != null) unbinder.unbind();
    }

    /**
     * Stores the shared params and listener, then immediately sends five change keys so the
     * listener applies every current value at once. BEAUTYPARAM_FILTER is not among them, so the
     * filter index reaches the listener only when a filter is tapped.
     */
    public void setBeautyParamsListener(BeautyParams params, OnBeautyParamsChangeListener listener) {
        mBeautyParams = params;
        mBeautyParamsChangeListener = listener;
        if (mBeautyParamsChangeListener != null) {
            mBeautyParamsChangeListener.onBeautyParamsChange(mBeautyParams, BEAUTYPARAM_BEAUTY);
            mBeautyParamsChangeListener.onBeautyParamsChange(mBeautyParams, BEAUTYPARAM_WHITE);
            mBeautyParamsChangeListener.onBeautyParamsChange(mBeautyParams, BEAUTYPARAM_RUDDY);
            mBeautyParamsChangeListener.onBeautyParamsChange(mBeautyParams, BEAUTYPARAM_BEAUTY_STYLE);
            mBeautyParamsChangeListener.onBeautyParamsChange(mBeautyParams, BEAUTYPARAM_FILTER_MIX_LEVEL);
        }
    }

    /**
     * Switches between the beauty bars and the filter picker. In the beauty tab the filter-level
     * row is made INVISIBLE rather than GONE, so it still keeps its space in the layout.
     */
    private void initTab(boolean isBeauty) {
        if (isBeauty) {
            tvBeauty.setSelected(true);
            tvFilter.setSelected(false);
            llBeauty.setVisibility(View.VISIBLE);
            mFilterPicker.setVisibility(View.GONE);
            llFilterLevel.setVisibility(View.INVISIBLE);
        } else {
            tvBeauty.setSelected(false);
            tvFilter.setSelected(true);
            llBeauty.setVisibility(View.GONE);
            mFilterPicker.setVisibility(View.VISIBLE);
            llFilterLevel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * key is one of the BEAUTYPARAM_* constants, and params is the dialog's own shared object, so
     * later edits by the dialog show up in it.
     */
    public interface OnBeautyParamsChangeListener {
        void onBeautyParamsChange(BeautyParams params, int key);
    }

    /**
     * Mutable holder shared between the dialog and its listener. Defaults are beauty 5, whitening
     * 3, ruddy 2, mix level 5 and filter index 0, which is the first filter.
     */
    public static class BeautyParams {
        public BeautyParams() {
        }

        public int mBeautyProgress = 5;
        public int mWhiteProgress = 3;
        public int mRuddyProgress = 2;
        public int mFilterMixLevel = 5; // 滤镜强度
        public int mFilterIdx; // 滤镜索引


        /**
         * Lists only the three beauty levels; the filter fields are left out.
         */
        @Override
        public String toString() {
            return "BeautyParams{" +
                    "mBeautyProgress=" + mBeautyProgress +
                    ", mWhiteProgress=" + mWhiteProgress +
                    ", mRuddyProgress=" + mRuddyProgress +
                    '}';
        }
    }
}

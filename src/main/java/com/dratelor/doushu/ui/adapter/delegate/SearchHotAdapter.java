/*
 * Shows the search page's hot searches as a vlayout DelegateAdapter section, one square cell per
 * HotsBean with a cover image and a title. The section layout comes from the LayoutHelper passed
 * in, and each cell is sized in its holder's constructor. onBindViewHolder fills the image and
 * title, putting a new or hot icon before the title when the bean carries that badge. Taps are
 * passed with the plain title to the listener set through setOnHotClickListener.
 */
package com.dratelor.doushu.ui.adapter.delegate;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.SearchHomeResponse;
import com.dratelor.doushu.ui.adapter.holder.MainViewHolder;
import com.dratelor.doushu.utils.DimensUtil;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.widget.CenterAlignImageSpan;

import java.util.List;

/**
 * 搜索页热门Adapter
 */
public class SearchHotAdapter extends DelegateAdapter.Adapter<MainViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * Kept as passed in, not copied; getItemCount reads its size on each call and treats null as
     * an empty section.
     */
    private List<SearchHomeResponse.HotsBean> hotsBeanList;
    private onHotClickListener onHotClickListener;

    public void setOnHotClickListener(SearchHotAdapter.onHotClickListener onHotClickListener) {
        this.onHotClickListener = onHotClickListener;
    }

    public SearchHotAdapter(Context context, LayoutHelper helper, List<SearchHomeResponse.HotsBean> list) {
        this.mContext = context;
        mLayoutHelper = helper;
        this.hotsBeanList = list;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchHotHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_hot_search_item, null));
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        if (holder instanceof SearchHotHolder) {
            SearchHotHolder searchHotHolder = (SearchHotHolder) holder;
            SearchHomeResponse.HotsBean hotBean = hotsBeanList.get(position);
            GlideUtil.getInstance().loadSquareDefaultCorner(mContext, hotBean.getImg(), searchHotHolder.mIvCover);
            // A null or empty badge, or any badge other than "new" or "hot", leaves the title as
            // plain text.
            String badge = hotBean.getBadge();
            if (TextUtils.isEmpty(badge)) {
                searchHotHolder.mTvTitle.setText(hotBean.getTitle());
            } else {
                // the first two characters are replaced by the badge icon
                SpannableStringBuilder spannableStrings = new SpannableStringBuilder("占位  " + hotBean.getTitle());
                CenterAlignImageSpan imageSpan = null;
                if (TextUtils.equals("new", badge)) {
                    imageSpan = new CenterAlignImageSpan(mContext, R.mipmap.new_icon, DynamicDrawableSpan.ALIGN_BASELINE);
                } else if (TextUtils.equals("hot", badge)) {
                    imageSpan = new CenterAlignImageSpan(mContext, R.mipmap.hot_icon, DynamicDrawableSpan.ALIGN_BASELINE);
                }
                if (imageSpan == null) {
                    searchHotHolder.mTvTitle.setText(hotBean.getTitle());
                } else {
                    // The span covers indexes 0 to 2, the two placeholder characters, so the icon
                    // is drawn there and the two spaces separate it from the title.
                    spannableStrings.setSpan(imageSpan, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    searchHotHolder.mTvTitle.setText(spannableStrings);
                }
            }
            // A new listener is set on every bind, so a recycled cell reports the bean it now
            // shows; the field is read at tap time, so a listener set after binding still receives
            // taps.
            searchHotHolder.itemView.setOnClickListener(v -> {
                if (onHotClickListener != null) {
                    onHotClickListener.onClickHotSearchListener(searchHotHolder.mTvTitle, hotBean.getTitle());
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return hotsBeanList != null ? hotsBeanList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 3, and onCreateViewHolder ignores viewType, so all cells
        // share one layout.
        return 3;
    }

    public interface onHotClickListener {
        void onClickHotSearchListener(TextView textView, String search);
    }

    class SearchHotHolder extends MainViewHolder {
        @BindView(R.id.cons)
        ConstraintLayout mCons;
        @BindView(R.id.iv_cover)
        ImageView mIvCover;
        @BindView(R.id.tv_title)
        TextView mTvTitle;

        public SearchHotHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // square items, three per row
            int width = (DimensUtil.getInsatance().getwidthPixels(mContext) - 88) / 3;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mCons.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = width;
            mCons.setLayoutParams(layoutParams);
        }
    }
}

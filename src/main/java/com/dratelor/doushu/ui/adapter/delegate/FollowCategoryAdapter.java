/*
 * Draws a one-row section header whose content depends on the type string given at construction.
 * "1" shows recommended follows with an exchange control, "2" shows a now-playing title with a
 * layout-toggle icon that reflects the stored switchmode, "3" shows a hot-search title with a
 * stored prefix, and "4" shows a discover title. The row count comes from isVisible. Clicks are
 * passed out through the exchange and layout-change listeners.
 */
package com.dratelor.doushu.ui.adapter.delegate;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.dratelor.doushu.R;
import com.dratelor.doushu.ui.adapter.holder.MainViewHolder;
import com.blankj.utilcode.util.SPUtils;
import com.tencent.liteav.demo.common.utils.DensityUtil;

public class FollowCategoryAdapter extends DelegateAdapter.Adapter<MainViewHolder>{
    private Activity mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * Matched against "1" to "4" in onBindViewHolder; any other value leaves the inflated layout
     * as it is.
     */
    private String type;
    private View view;
    /**
     * Starts true and is read only in the type "1" branch, where false collapses the header.
     */
    private boolean isemty=true;
    /**
     * Gives a row count of 1 or 0; setVisible does not notify, so the owner must refresh the
     * adapter for the change to show.
     */
    private boolean isVisible = true;

    public FollowCategoryAdapter(Activity mContext, LayoutHelper layoutHelper, String type) {
        this.mContext = mContext;
        this.mLayoutHelper = layoutHelper;
        this.type = type;
    }

    public void setIsEmty(boolean bol){
        isemty=bol;
    }

    protected OnExchangeClickListener onExchangeClickListener;
    public void setOnExchangeClickListener(OnExchangeClickListener onExchangeClickListener) {
        this.onExchangeClickListener = onExchangeClickListener;
    }

    private onChangeLayoutClickListener onChangeLayoutClickListener;

    public void setOnChangeLayoutClickListener(FollowCategoryAdapter.onChangeLayoutClickListener onChangeLayoutClickListener) {
        this.onChangeLayoutClickListener = onChangeLayoutClickListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder created here is a ViewItemHeadHolder, so the instanceof check in
        // onBindViewHolder passes for all of them.
        view = LayoutInflater.from(mContext).inflate(R.layout.commonmore_recommend_live, parent, false);
        return new ViewItemHeadHolder(view);
    }


    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {

        if (holder instanceof ViewItemHeadHolder) {
            ViewItemHeadHolder dataHolder = (ViewItemHeadHolder) holder;
            if(TextUtils.equals("1", type)) {
                //推荐关注
                dataHolder.mSpace.setVisibility(View.GONE);
                dataHolder.mPkIv.setImageResource(R.mipmap.follow_icon_tuijianguanzhu);
                dataHolder.mTvPk.setText("推荐关注");
                dataHolder.mTvPkMore.setText("换一换");
                dataHolder.mIvRightIcon.setVisibility(View.VISIBLE);
                dataHolder.mIvRightIcon.setImageResource(R.mipmap.follow_icon_huanyihuan);

                // The cast assumes pk_iv sits in a RelativeLayout; its left margin is set to 10
                // dp, converted to pixels by DensityUtil.dip2px.
                RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) dataHolder.mPkIv.getLayoutParams();
                layoutParams.leftMargin= DensityUtil.dip2px(mContext,10);
                dataHolder.mPkIv.setLayoutParams(layoutParams);
                // When not empty, the header is hidden with GONE and shrunk to 1 pixel high.
                if (isemty){
                    dataHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                    dataHolder.itemView.setVisibility(View.VISIBLE);
                }else{
                    dataHolder.itemView.setVisibility(View.GONE);
                    dataHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.MATCH_PARENT, 1));
                }


                // The text and the icon send the same callback, both passing the icon view and the
                // holder's layout position.
                dataHolder.mTvPkMore.setOnClickListener(view -> {
                    if (onExchangeClickListener != null) {
                        onExchangeClickListener.onExchangeClickListener(dataHolder.mIvRightIcon, dataHolder.getLayoutPosition());
                    }
                });

                dataHolder.mIvRightIcon.setOnClickListener(view -> {
                    if (onExchangeClickListener != null) {
                        onExchangeClickListener.onExchangeClickListener(dataHolder.mIvRightIcon, dataHolder.getLayoutPosition());
                    }
                });
            }else if (TextUtils.equals("2",type)){
                //正在热播
                RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) dataHolder.mPkIv.getLayoutParams();
                layoutParams.leftMargin= DensityUtil.dip2px(mContext,10);
                dataHolder.mPkIv.setLayoutParams(layoutParams);
                dataHolder.mSpace.setVisibility(View.VISIBLE);
                dataHolder.mPkIv.setImageResource(R.mipmap.follow_icon_tuijianguanzhu);
                dataHolder.mTvPk.setText("正在热播");
                dataHolder.mTvPkMore.setVisibility(View.INVISIBLE);
                dataHolder.mIvRightIcon.setVisibility(View.INVISIBLE);
                dataHolder.iv_change.setVisibility(View.VISIBLE);
                // An empty or "GRIDLAYOUT" switchmode shows more_layout_icon; any other stored
                // value, for example one saved after toggling, shows single_layout_icon.
                if (TextUtils.isEmpty(SPUtils.getInstance().getString("switchmode"))){
                    dataHolder.iv_change.setImageResource(R.mipmap.more_layout_icon);
                }else{
                    if (TextUtils.equals(SPUtils.getInstance().getString("switchmode"),"GRIDLAYOUT")){
                        dataHolder.iv_change.setImageResource(R.mipmap.more_layout_icon);
                    }else{
                        dataHolder.iv_change.setImageResource(R.mipmap.single_layout_icon);
                    }

                }

                // The listener gets the icon view so it can swap the image when the layout
                // changes.
                dataHolder.iv_change.setOnClickListener(view -> {
                    if (onChangeLayoutClickListener != null) {
                        onChangeLayoutClickListener.onChangeLayoutClick(dataHolder.iv_change);
                    }
                });
            }else if (TextUtils.equals("3",type)){
                //热搜
                dataHolder.mSpace.setVisibility(View.GONE);
                dataHolder.mPkIv.setImageResource(R.mipmap.follow_icon_tuijianguanzhu);
                // The title is the app_prefix_name value from the "init" preferences followed by a
                // fixed suffix.
                dataHolder.mTvPk.setText(SPUtils.getInstance("init").getString("app_prefix_name")+"热搜");
                dataHolder.mTvPkMore.setVisibility(View.INVISIBLE);
                dataHolder.mIvRightIcon.setVisibility(View.INVISIBLE);
                RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) dataHolder.mPkIv.getLayoutParams();
                // Types "3" and "4" use a 13 dp icon margin, against 10 dp for types "1" and "2".
                layoutParams.leftMargin= DensityUtil.dip2px(mContext,13);
                dataHolder.mPkIv.setLayoutParams(layoutParams);
            }else if (TextUtils.equals("4",type)){
                dataHolder.mSpace.setVisibility(View.GONE);
                dataHolder.mPkIv.setImageResource(R.mipmap.icon_tuijianguanzhu);
                dataHolder.mTvPk.setText("发现精彩");
                // Here the controls are GONE rather than INVISIBLE, so they take no space in the
                // header.
                dataHolder.mTvPkMore.setVisibility(View.GONE);
                dataHolder.mIvRightIcon.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) dataHolder.mPkIv.getLayoutParams();
                layoutParams.leftMargin= DensityUtil.dip2px(mContext,13);
                dataHolder.mPkIv.setLayoutParams(layoutParams);
            }

        }

    }

    @Override
    public int getItemViewType(int position) {
        // Every row of this section reports view type 6.
        return 6;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    @Override
    public int getItemCount() {
        // The single header row exists only while isVisible is true.
        return isVisible ? 1 : 0;
    }



    public interface OnExchangeClickListener {
        /**
         * Receives the right-hand icon view and the header's layout position.
         */
        void onExchangeClickListener( ImageView iv_right_icon,int position);
    }

    public interface onChangeLayoutClickListener{
        void onChangeLayoutClick( ImageView iv_change);
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor through the generated binding
     * class.
     */
    class ViewItemHeadHolder extends MainViewHolder {
        @BindView(R.id.pk_iv)
        ImageView mPkIv;
        @BindView(R.id.tv_pk)
        TextView mTvPk;
        @BindView(R.id.tv_pk_more)
        TextView mTvPkMore;
        @BindView(R.id.iv_right_icon)
        ImageView mIvRightIcon;
        @BindView(R.id.space)
        View mSpace;
        @BindView(R.id.iv_change)
        ImageView iv_change;
        public ViewItemHeadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Supplies the banner header section of the live home page to a vlayout DelegateAdapter. Each
 * LiveBannerBean becomes one carousel whose pages are the common images of its contents. During
 * bind, the image urls are collected and, when there is more than one image, a row of dot
 * indicators is rebuilt; a page listener then keeps the selected dot in step with the carousel.
 * Tapping a page hands that content's url to JsToJumpUtil, and images load through GlideUtil with
 * a corner value of 5.
 */
package com.dratelor.doushu.ui.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.dratelor.doushu.R;
import com.dratelor.doushu.agentWebFile.JsToJumpUtil;
import com.dratelor.doushu.entity.response.bean.LiveBannerBean;
import com.dratelor.doushu.ui.adapter.holder.MainViewHolder;
import com.dratelor.doushu.utils.DimensUtil;
import com.dratelor.doushu.utils.GlideUtil;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播首页-头布局 banner
 *
 */
public class LiveHotBannerAdapter extends DelegateAdapter.Adapter<MainViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private List<LiveBannerBean> list;
    /**
     * Horizontal margin for each indicator dot, one percent of the width DimensUtil reports; for
     * 1080 pixels this is 10.8, cast to 10.
     */
    private int widthPixels;
    public LiveHotBannerAdapter(Context context, LayoutHelper layoutHelper, List<LiveBannerBean> list) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.list = list;

        double width = DimensUtil.getInsatance().getwidthPixels(mContext);

        widthPixels =(int) (width*0.01);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return   new ViewTopHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_hot_head, null));
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        if(holder instanceof ViewTopHolder) {

            ViewTopHolder viewHolder = (ViewTopHolder) holder;

            LiveBannerBean liveBannerBean = list.get(position);
            // 获取banner
            List<LiveBannerBean.ContentsBean> contentList = liveBannerBean.getContents();

            // The click position indexes contentList directly; page order matches content order
            // because the image urls are collected in that order.
            viewHolder.mBannderHotLive.setOnBannerListener(position1 -> {
                String jumpUrl = contentList.get(position1).getUrl();
                JsToJumpUtil.getInstance().JsTo(jumpUrl, mContext, "", false);
            });

            if (contentList!=null && contentList.size() >0 ) {
                // The holder may be recycled, so dots from a previous bind are removed before new
                // ones are added.
                if(viewHolder.mViewInDictor.getChildCount() >0){
                    viewHolder.mViewInDictor.removeAllViews();
                }

                final ImageView[] mIndictorViews;
                List<String> listBanerImages=new ArrayList<>();
                for(LiveBannerBean.ContentsBean bean:contentList){
                    listBanerImages.add(bean.getImage().getCommon());
                }
                // Dots are built only for two or more images; the outer check already excludes
                // zero, and a single image shows none.
                if(listBanerImages.size() != 1){
                    mIndictorViews = new ImageView[listBanerImages.size()];
                    for(int i =0;i<listBanerImages.size();i++){
                        ImageView imageView=new ImageView(mContext);
                        if(i==0){
                            imageView.setBackgroundResource(R.drawable.honorable_banner_indictor_select);
                        }else{
                            imageView.setBackgroundResource(R.drawable.honorable_banner_indictor_unselect);
                        }
                        mIndictorViews[i]=imageView;
                        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                        params.leftMargin= widthPixels;
                        params.rightMargin=widthPixels;
                        viewHolder.mViewInDictor.addView(imageView,params);
                    }

                    // The listener passes the selected page number to setImageBackground, which
                    // marks that one dot.
                    viewHolder.mBannderHotLive.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int arg0, float arg1, int arg2) {

                        }

                        @Override
                        public void onPageSelected(int arg0) {
                            setImageBackground(mIndictorViews,arg0);
                        }

                        @Override
                        public void onPageScrollStateChanged(int arg0) {
                        }
                    });

                }
                // The loader receives each url string as an Object and turns it back into a string
                // with String.valueOf before passing it to Glide with the application context.
                viewHolder.mBannderHotLive.setImages(listBanerImages).setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object o, ImageView imageView) {

                        GlideUtil.getInstance().loadRectangleWHCustomCorner(context.getApplicationContext(),String.valueOf(o),imageView, 5);
                    }
                }).start();
              }

                // Width fills the parent and height wraps the content, replacing whatever layout
                // params the inflated view had.
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

    }

    /**
     * 设置选中的指示器
     *
     * @param imageViews 指示器
     * @param position 选中的位置
     */
    protected void setImageBackground( ImageView[] imageViews, int position) {
        // Loops over every dot so exactly one is selected; a position outside the array leaves all
        // dots unselected.
        for (int i = 0; i < imageViews.length; i++) {
            if (i == position) {
                imageViews[i]
                        .setBackgroundResource(R.drawable.honorable_banner_indictor_select);
            } else {
                imageViews[i]
                        .setBackgroundResource(R.drawable.honorable_banner_indictor_unselect);
            }
        }
    }
    @Override
    public int getItemCount() {
        return  list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // All banner rows share view type 3.
        return 3;
    }

    class ViewTopHolder extends MainViewHolder{

        @BindView(R.id.banner_hot_live)
        Banner mBannderHotLive;

        @BindView(R.id.view_indictor)
        LinearLayout mViewInDictor;

        /**
         * Sizes the banner once per holder: the width is the screen width less 8dp, and the height
         * is the screen width times 5/14. For a 1080 pixel screen the height is 5400 / 14 = 385.7,
         * cast to 385.
         */
        public ViewTopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            int screenWidth = ScreenUtils.getScreenWidth();
            ViewGroup.LayoutParams layoutParams = mBannderHotLive.getLayoutParams();
            // The size is applied only when the banner already has layout params; otherwise no
            // sizing happens.
            if (layoutParams != null) {
                layoutParams.width = screenWidth - SizeUtils.dp2px(8);
                layoutParams.height = (int) (screenWidth*5/14f);
                mBannderHotLive.setLayoutParams(layoutParams);
            }
        }
    }


}

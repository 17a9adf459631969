/*
 * Header view that inflates a banner carousel with a row of indicator dots beneath it.
 * setBannerData feeds image sources to the banner, which loads them with Glide. A parallel list of
 * strings serves as click targets: the string at the tapped position is handed to JsToJumpUtil.
 * The same string list decides how many dots there are. A page-change listener on the banner moves
 * the selected look between the dots through setImageBackground.
 */
package com.dratelor.doushu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.dratelor.doushu.R;
import com.dratelor.doushu.agentWebFile.JsToJumpUtil;
import com.dratelor.doushu.utils.DimensUtil;
import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

public class LiveTopHeadBannerView extends FrameLayout {
    private Context mContext;
    private Banner banner;
    private LinearLayout llIndictor;


    public LiveTopHeadBannerView(Context context) {
        this(context, null);
    }

    public LiveTopHeadBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveTopHeadBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init(context);
    }


    /**
     * images and titles are read by the same position, so titles needs at least as many entries as
     * images, or a tap on a later page throws IndexOutOfBoundsException. Both lists must be
     * non-null. An empty images list leaves the banner unstarted, yet the dots are still rebuilt
     * from titles.
     */
    public void setBannerData(List<?> images, List<String> titles) {
        if (banner != null) {
            if (images.size() > 0) {
                banner.setImages(images)
                        .setBannerStyle(1)
                        .setImageLoader(new ImageLoader() {
                            @Override
                            public void displayImage(Context context, Object path, ImageView imageView) {
                                Glide.with(context.getApplicationContext()).load(path).into(imageView);
                            }
                        })
                        .start();

                banner.setOnBannerListener(position -> {
                    //点击事件
                    String jump_link = titles.get(position);
                    JsToJumpUtil.getInstance().JsTo(jump_link, mContext, "", false);
                });
            }
            setBannerIndictor(titles);
        }
    }

    /**
     * 添加小指示器
     */
    private void setBannerIndictor(List<?> images) {
        if (llIndictor != null) {
            llIndictor.removeAllViews();
        }
        if (images.size() == 1) {
            return;
        }
        ImageView[] mIndictorViews = new ImageView[images.size()];
        for (int i = 0; i < images.size(); i++) {
            ImageView mIndictorView = new ImageView(mContext);
            // The first dot starts as selected, matching the banner's first page.
            if (i == 0) {
                mIndictorView.setBackgroundResource(R.drawable.honorable_banner_indictor_select);
            } else {
                mIndictorView.setBackgroundResource(R.drawable.honorable_banner_indictor_unselect);
            }
            mIndictorViews[i] = mIndictorView;
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Each side margin is 1% of the screen width, truncated. On a screen 1080 pixels wide,
            // 1080 × 0.01 = 10.8, giving 10 px per side and 20 px between neighbouring dots.
            mParams.leftMargin = (int) (DimensUtil.getInsatance().getwidthPixels(mContext) * 0.01);
            mParams.rightMargin = (int) (DimensUtil.getInsatance().getwidthPixels(mContext) * 0.01);
            if (llIndictor != null) {
                llIndictor.addView(mIndictorView, mParams);
            }
        }
        // The listener captures the dot array built in this call, so it updates only these dots.
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setImageBackground(mIndictorViews, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 设置显示哪个圆点
     *
     * @param mImageViews ImageViews[]
     * @param selectItem  Selected Position
     */
    protected void setImageBackground(ImageView[] mImageViews, int selectItem) {
        for (int i = 0; i < mImageViews.length; i++) {
            if (i == selectItem) {
                mImageViews[i].setBackgroundResource(R.drawable.honorable_banner_indictor_select);
            } else {
                mImageViews[i].setBackgroundResource(R.drawable.honorable_banner_indictor_unselect);
            }
        }
    }

    private void init(Context context) {
        // Inflates R.layout.layout_movie_news_head into this FrameLayout and keeps the banner and
        // dot-container references. The other methods check both for null.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_movie_news_head, this, true);
        rootView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        banner = rootView.findViewById(R.id.banner_header);
        llIndictor = rootView.findViewById(R.id.view_indictor);
    }
}

// Stand-in for Banner 1.x's Banner (not served at 1.x): an endless, auto-playing image pager with a dot indicator; the image loader shows each image and taps go to the OnBannerListener.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout implements ViewPager.OnPageChangeListener {

    /** Banner style with a row of dots. */
    public static final int CIRCLE_INDICATOR = 1;

    private static final int DELAY_TIME = 2000;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Object> mImageUrls = new ArrayList<>();
    private final List<View> mImageViews = new ArrayList<>();
    private final List<View> mDots = new ArrayList<>();
    private int mCount;
    private int mCurrentItem;
    private int mBannerStyle = CIRCLE_INDICATOR;
    private boolean mStarted;
    private ImageLoader mImageLoader;
    private OnBannerListener mListener;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;

    private final Runnable mTask = new Runnable() {
        @Override
        public void run() {
            if (mCount > 1) {
                mCurrentItem = mCurrentItem % (mCount + 1) + 1;
                if (mCurrentItem == 1) {
                    mViewPager.setCurrentItem(mCurrentItem, false);
                    mHandler.post(mTask);
                } else {
                    mViewPager.setCurrentItem(mCurrentItem);
                    mHandler.postDelayed(mTask, DELAY_TIME);
                }
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        mIndicator.setGravity(Gravity.CENTER);
        LayoutParams indicatorParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        indicatorParams.bottomMargin = dp(10);
        addView(mIndicator, indicatorParams);
        mViewPager.addOnPageChangeListener(this);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public Banner setImages(List<?> imageUrls) {
        mImageUrls.clear();
        if (imageUrls != null) {
            mImageUrls.addAll(imageUrls);
        }
        mCount = mImageUrls.size();
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        mBannerStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    /** Page events, with positions as indexes into the image list. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        mOnPageChangeListener = onPageChangeListener;
    }

    /** Builds the pages (one extra at each end so it loops) and starts playing. */
    public Banner start() {
        stopAutoPlay();
        buildIndicator();
        buildImages();
        mCurrentItem = mCount > 1 ? 1 : 0;
        mViewPager.setAdapter(new BannerPagerAdapter());
        mViewPager.setCurrentItem(mCurrentItem, false);
        mStarted = true;
        startAutoPlay();
        return this;
    }

    private void buildImages() {
        mImageViews.clear();
        int pages = mCount > 1 ? mCount + 2 : mCount;
        for (int i = 0; i < pages; i++) {
            final int realPosition = mCount > 1 ? toRealPosition(i) : i;
            ImageView imageView = mImageLoader != null ? mImageLoader.createImageView(getContext()) : new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (mImageLoader != null) {
                mImageLoader.displayImage(getContext(), mImageUrls.get(realPosition), imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.OnBannerClick(realPosition);
                    }
                }
            });
            mImageViews.add(imageView);
        }
    }

    private void buildIndicator() {
        mIndicator.removeAllViews();
        mDots.clear();
        if (mBannerStyle != CIRCLE_INDICATOR || mCount <= 1) {
            mIndicator.setVisibility(GONE);
            return;
        }
        mIndicator.setVisibility(VISIBLE);
        for (int i = 0; i < mCount; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(8), dp(8));
            params.leftMargin = dp(5);
            params.rightMargin = dp(5);
            mIndicator.addView(dot, params);
            mDots.add(dot);
        }
        selectDot(0);
    }

    private void selectDot(int realPosition) {
        for (int i = 0; i < mDots.size(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == realPosition ? Color.WHITE : Color.parseColor("#88FFFFFF"));
            mDots.get(i).setBackgroundDrawable(circle);
        }
    }

    private int toRealPosition(int position) {
        if (mCount == 0) {
            return 0;
        }
        int realPosition = (position - 1) % mCount;
        if (realPosition < 0) {
            realPosition += mCount;
        }
        return realPosition;
    }

    private void startAutoPlay() {
        mHandler.removeCallbacks(mTask);
        if (mCount > 1) {
            mHandler.postDelayed(mTask, DELAY_TIME);
        }
    }

    private void stopAutoPlay() {
        mHandler.removeCallbacks(mTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mStarted) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    // ---- ViewPager.OnPageChangeListener ----

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrolled(mCount > 1 ? toRealPosition(position) : position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentItem = position;
        int realPosition = mCount > 1 ? toRealPosition(position) : position;
        selectDot(realPosition);
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageSelected(realPosition);
        }
    }

    /** At rest on an extra end page, jumps to the real page it copies. */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrollStateChanged(state);
        }
        if (mCount <= 1) {
            return;
        }
        mCurrentItem = mViewPager.getCurrentItem();
        if (state == ViewPager.SCROLL_STATE_IDLE || state == ViewPager.SCROLL_STATE_DRAGGING) {
            if (mCurrentItem == 0) {
                mViewPager.setCurrentItem(mCount, false);
            } else if (mCurrentItem == mCount + 1) {
                mViewPager.setCurrentItem(1, false);
            }
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mImageViews.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}

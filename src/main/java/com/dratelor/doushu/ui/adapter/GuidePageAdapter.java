/*
 * Supplies a pager of five full-screen guide images. Each page is a new center-cropped ImageView
 * that is added to the container and stored by position, so destroyItem can remove that same view.
 * Because instantiateItem returns the view itself, isViewFromObject is a plain identity test.
 */
package com.dratelor.doushu.ui.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.dratelor.doushu.R;

public class GuidePageAdapter extends PagerAdapter {
    private final SparseArray<ImageView> mHolderArray = new SparseArray<ImageView>();
    /**
     * The page order and count come from this array; adding a drawable adds a page.
     */
    private int[] drawableId = new int[]{R.mipmap.guide_1, R.mipmap.guide_2
            , R.mipmap.guide_3, R.mipmap.guide_4,R.mipmap.guide_5};

    @Override
    public int getCount() {
        return drawableId.length;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mHolderArray.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(drawableId[position]);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mHolderArray.put(position, imageView);
        return imageView;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as stale, so notifyDataSetChanged destroys and rebuilds
        // all of the pager's current pages.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

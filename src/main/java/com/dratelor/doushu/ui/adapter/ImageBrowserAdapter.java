/*
 * Backs a ViewPager that shows album images as zoomable PhotoViews. It creates one view per page
 * from the shared list, and removeData drops an entry and redraws. Because getItemPosition always
 * returns POSITION_NONE, every page is rebuilt after a data change.
 */
package com.dratelor.doushu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.dratelor.doushu.entity.response.UserAlbumBean;
import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

public class ImageBrowserAdapter extends PagerAdapter {

    private Context context;
    /**
     * This is the caller's list itself, not a copy. removeData changes it, so the caller sees the
     * removal too.
     */
    private List<UserAlbumBean> data;

    public ImageBrowserAdapter(Context context, List<UserAlbumBean> list) {
        this.context = context;
        this.data = list;
    }

    /**
     * Removes the entry by equals, so only the first matching entry goes, and an entry that is not
     * found changes nothing. It then notifies the pager to rebuild its pages.
     */
    public void removeData(UserAlbumBean bean) {
        data.remove(bean);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as having no pages.
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Pages are rebuilt after a data change so that shown pages match the list.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so matching the key to the view
        // is an identity check.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(context);
        // Zooming is turned on, and centre-inside scaling is set, before the image loads with a
        // cross-fade.
        photoView.enable();
        photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        Glide.with(context)
                .load(data.get(position).getImage())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(photoView);
        container.addView(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the PhotoView that instantiateItem added, so it is cast back to a View and
        // detached.
        container.removeView((View) object);
    }
}

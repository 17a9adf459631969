package com.dratelor.doushu.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dratelor.doushu.R;

/**
 * Live filters (in BeautyDialogFragment's order) and the scaling of the beauty sliders.
 */
public class FilterUtils {
    private static final int[] FILTERS = {
            0,
            R.mipmap.filter_langman,
            R.mipmap.filter_qingxin,
            R.mipmap.filter_weimei,
            R.mipmap.filter_fennen,
            R.mipmap.filter_huaijiu,
            R.mipmap.filter_landiao,
            R.mipmap.filter_qingliang,
            R.mipmap.filter_rixi
    };
    private static FilterUtils instance;

    public static synchronized FilterUtils getFilterUtilsManager() {
        if (instance == null) {
            instance = new FilterUtils();
        }
        return instance;
    }

    /**
     * The filter image of index; null for the original picture (0) or an unknown index.
     */
    public Bitmap getFilterBitmap(Resources resources, int index) {
        if (index <= 0 || index >= FILTERS.length) {
            return null;
        }
        return BitmapFactory.decodeResource(resources, FILTERS[index]);
    }

    /**
     * A slider position (0..seekMax) as a level 0..levelMax.
     */
    public int filtNumber(int levelMax, int seekMax, int progress) {
        if (seekMax <= 0) {
            return 0;
        }
        return Math.round(progress * levelMax / (float) seekMax);
    }
}

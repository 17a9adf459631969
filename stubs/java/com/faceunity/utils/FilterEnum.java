// Stand-in for the FaceUnity beauty module's FilterEnum (not served): the filters the beauty panel
// lists, beauty filters (type 1) and colour filters (type 0), with the app's filter icons.
package com.faceunity.utils;

import com.faceunity.R;
import com.faceunity.entity.Filter;

import java.util.ArrayList;

public enum FilterEnum {
    nature_beauty("origin", R.mipmap.filter_orginal, "原图", Filter.FILTER_TYPE_BEAUTY_FILTER),
    fennen_beauty("fennen", R.mipmap.filter_fennen, "粉嫩", Filter.FILTER_TYPE_BEAUTY_FILTER),
    qingxin_beauty("qingxin", R.mipmap.filter_qingxin, "清新", Filter.FILTER_TYPE_BEAUTY_FILTER),
    weimei_beauty("weimei", R.mipmap.filter_weimei, "唯美", Filter.FILTER_TYPE_BEAUTY_FILTER),

    origin("origin", R.mipmap.filter_orginal, "原图", Filter.FILTER_TYPE_FILTER),
    langman("langman", R.mipmap.filter_langman, "浪漫", Filter.FILTER_TYPE_FILTER),
    huaijiu("huaijiu", R.mipmap.filter_huaijiu, "怀旧", Filter.FILTER_TYPE_FILTER),
    landiao("landiao", R.mipmap.filter_landiao, "蓝调", Filter.FILTER_TYPE_FILTER),
    qingliang("qingliang", R.mipmap.filter_qingliang, "清凉", Filter.FILTER_TYPE_FILTER),
    rixi("rixi", R.mipmap.filter_rixi, "日系", Filter.FILTER_TYPE_FILTER);

    private final String mFilterName;
    private final int mResId;
    private final String mDescription;
    private final int mFilterType;

    FilterEnum(String filterName, int resId, String description, int filterType) {
        mFilterName = filterName;
        mResId = resId;
        mDescription = description;
        mFilterType = filterType;
    }

    public Filter filter() {
        return new Filter(mFilterName, mResId, mDescription, mFilterType);
    }

    public static ArrayList<Filter> getFiltersByFilterType(int filterType) {
        ArrayList<Filter> filters = new ArrayList<>();
        for (FilterEnum value : values()) {
            if (value.mFilterType == filterType) {
                filters.add(value.filter());
            }
        }
        return filters;
    }
}

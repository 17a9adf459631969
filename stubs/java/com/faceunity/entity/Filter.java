// Stand-in for the FaceUnity beauty module's Filter (not served): a colour filter - its name, icon,
// shown name and type (FILTER_TYPE_FILTER or FILTER_TYPE_BEAUTY_FILTER). Equal by name and type.
package com.faceunity.entity;

public class Filter {
    public static final int FILTER_TYPE_FILTER = 0;
    public static final int FILTER_TYPE_BEAUTY_FILTER = 1;

    private final String mFilterName;
    private final int mResId;
    private final String mDescription;
    private final int mFilterType;

    public Filter(String filterName, int resId, String description, int filterType) {
        mFilterName = filterName;
        mResId = resId;
        mDescription = description;
        mFilterType = filterType;
    }

    public String filterName() {
        return mFilterName;
    }

    public int resId() {
        return mResId;
    }

    public String description() {
        return mDescription;
    }

    public int filterType() {
        return mFilterType;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Filter)) {
            return false;
        }
        Filter other = (Filter) o;
        return mFilterType == other.mFilterType && mFilterName.equals(other.mFilterName);
    }

    @Override
    public int hashCode() {
        return mFilterName.hashCode() * 31 + mFilterType;
    }
}

// Stand-in for GSYVideoPlayer's VideoOptionModel (not served): one player option (category, name,
// value).
package com.shuyu.gsyvideoplayer.model;

public class MyVideoOptionModel {
    private final int mCategory;
    private final String mName;
    private final long mValue;

    public MyVideoOptionModel(int category, String name, long value) {
        mCategory = category;
        mName = name;
        mValue = value;
    }
}

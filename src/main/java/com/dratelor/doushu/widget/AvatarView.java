package com.dratelor.doushu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dratelor.doushu.utils.GlideUtil;

/**
 * Round avatar image; setAvatarUrl loads the picture cropped to a circle.
 */
public class AvatarView extends ImageView {

    public AvatarView(Context context) {
        super(context);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAvatarUrl(String url) {
        GlideUtil.getInstance().loadRound(getContext(), url, this);
    }
}

/*
 * Image view that shows a chosen fallback drawable for an empty URL and otherwise loads the app's
 * default live image through GlideUtil.
 */
package com.dratelor.doushu.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.StringUtils;

public class LoadUrlImageView extends AppCompatImageView {
    /**
     * Resource id shown when the URL is empty; it stays 0 until setNull_drawable is called.
     */
    private int null_drawable = 0;
    private Context mContext;

    public LoadUrlImageView(Context context) {
        super(context);
        this.mContext = context;
        init(context);
    }

    public LoadUrlImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadUrlImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
    }

    public int getNull_drawable() {
        return null_drawable;
    }

    public void setNull_drawable(int null_drawable) {
        this.null_drawable = null_drawable;
    }


    /**
     * An empty url shows null_drawable. A non-empty url is not passed on:
     * R.mipmap.ic_live_defalute is loaded instead, using mContext, which only the one-argument
     * constructor sets.
     */
    public void setImageLoadUrl(String url){
        if (StringUtils.getInsatance().isEmpty(url)){
            setImageResource(null_drawable);
        }else{
            GlideUtil.getInstance().loadNativeResource(mContext, R.mipmap.ic_live_defalute,this);
        }
    }

    private void init(Context context){

    }
}

package com.dratelor.doushu.callback;

import android.content.Context;
import android.view.View;

import com.dratelor.doushu.R;
import com.kingja.loadsir.callback.Callback;

/**
 * No-data state inside a scrolling page; its R.id.ll_empty button reloads (set by the page).
 */
public class DataSlideCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.support_callback_data_slide;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }
}

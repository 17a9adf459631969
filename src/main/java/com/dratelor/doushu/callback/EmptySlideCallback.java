package com.dratelor.doushu.callback;

import android.content.Context;
import android.view.View;

import com.dratelor.doushu.R;
import com.kingja.loadsir.callback.Callback;

/**
 * Empty state inside a scrolling page; its R.id.retry_bt button reloads (set by the page).
 */
public class EmptySlideCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.support_callback_empty_slide;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }
}

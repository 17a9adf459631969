package com.dratelor.doushu.callback;

import android.content.Context;
import android.view.View;

import com.dratelor.doushu.R;
import com.kingja.loadsir.callback.Callback;

/**
 * Loading state (spinner); tapping it does not reload.
 */
public class LottieLoadingCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.support_callback_loading;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }
}

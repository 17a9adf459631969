package com.dratelor.doushu.callback;

import com.dratelor.doushu.R;
import com.kingja.loadsir.callback.Callback;

/**
 * Failed-request state; tapping it reloads.
 */
public class ErrorCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.support_callback_error;
    }
}

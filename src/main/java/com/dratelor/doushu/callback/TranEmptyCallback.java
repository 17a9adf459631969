package com.dratelor.doushu.callback;

import com.dratelor.doushu.R;
import com.kingja.loadsir.callback.Callback;

/**
 * Empty state over a transparent background; tapping it reloads.
 */
public class TranEmptyCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.support_callback_empty_tran;
    }
}

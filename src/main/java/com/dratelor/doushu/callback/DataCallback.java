package com.dratelor.doushu.callback;

import com.dratelor.doushu.R;
import com.kingja.loadsir.callback.Callback;

/**
 * No-data state (server code 600); tapping it reloads.
 */
public class DataCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.support_callback_data;
    }
}

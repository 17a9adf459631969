package com.dratelor.doushu.callback;

import com.dratelor.doushu.R;
import com.kingja.loadsir.callback.Callback;

/**
 * Empty state ("暂无内容"); tapping it reloads.
 */
public class EmptyCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.support_callback_empty;
    }
}

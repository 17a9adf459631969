package com.dratelor.doushu.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.socket.RemindApplyMsg;
import com.zyyoona7.popup.BasePopup;

/**
 * The bubble above the voice room's queue icon telling that someone applied for a mic seat. It
 * closes when tapped, on a touch outside, or by itself after a few seconds.
 */
public class ArrangeMicPop extends BasePopup<ArrangeMicPop> {

    private static final long SHOW_MILLIS = 3000;

    private final Runnable dismissTask = this::dismiss;

    @Override
    protected void initAttributes() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusAndOutsideEnable(false);
        setOutsideTouchable(true);
    }

    /**
     * The apply notice carries no details: every application shows the same tip.
     */
    public static ArrangeMicPop create(Context context, RemindApplyMsg applyMsg) {
        ArrangeMicPop pop = new ArrangeMicPop();
        pop.setContext(context);
        pop.setContentView(R.layout.screens_pop_arrange_mic);
        return pop;
    }

    @Override
    protected void initViews(View view, ArrangeMicPop popup) {
        view.setOnClickListener(v -> dismiss());
    }

    /**
     * Above the anchor, centred on it.
     */
    public void show(View anchor) {
        showAtAnchorView(anchor, Y_ABOVE, X_CENTER, 0, 0);
        anchor.removeCallbacks(dismissTask);
        anchor.postDelayed(dismissTask, SHOW_MILLIS);
    }
}

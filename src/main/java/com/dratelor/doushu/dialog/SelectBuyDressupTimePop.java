/*
 * A popup 99 dp wide with content height that shows a fixed layout near an anchor view. The
 * listener passed to create is stored in a field.
 */
package com.dratelor.doushu.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dratelor.doushu.R;
import com.blankj.utilcode.util.SizeUtils;
import com.zyyoona7.popup.BasePopup;

public class SelectBuyDressupTimePop extends BasePopup<SelectBuyDressupTimePop> {

    private View.OnClickListener onClickListener;

    @Override
    protected void initAttributes() {
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(SizeUtils.dp2px(99));
        // Focus and outside touch are enabled for this popup.
        setFocusAndOutsideEnable(true);
    }

    public static SelectBuyDressupTimePop create(Context context, View.OnClickListener onClickListener) {
        SelectBuyDressupTimePop selectBuyDressupTimePop = new SelectBuyDressupTimePop();
        selectBuyDressupTimePop.setContext(context);
        selectBuyDressupTimePop.setOnClickListener(onClickListener);
        selectBuyDressupTimePop.setContentView(R.layout.layout_select_buydressup_time_pop);
        return selectBuyDressupTimePop;
    }

    private void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void initViews(View view, SelectBuyDressupTimePop selectBuyDressupTimePop) {

    }

    public void show(View view) {
        // The negative offsets move it 40 dp left and 168 dp up from the usual drop-down spot, so
        // it appears over or above the anchor rather than below it.
        showAsDropDown(view, SizeUtils.dp2px(-40), SizeUtils.dp2px(-168));
    }
}

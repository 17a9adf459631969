/*
 * A popup for choosing the live type, recording or live. Both buttons report to one listener
 * supplied at creation, and the background colour is drawn at run time from a colour resource.
 */
package com.dratelor.doushu.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dratelor.doushu.R;
import com.dratelor.doushu.utils.ShapeUtil;
import com.blankj.utilcode.util.SizeUtils;
import com.zyyoona7.popup.BasePopup;

/**
 * 直播类型选择弹框
 */
public class SelectLiveTypePop extends BasePopup<SelectLiveTypePop> {

    private View.OnClickListener onClickListener;

    @Override
    protected void initAttributes() {
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Fixed 196 dp width with content height; focus and outside touch are enabled.
        setWidth(SizeUtils.dp2px(196));
        setFocusAndOutsideEnable(true);
    }

    public static SelectLiveTypePop create(Context context, View.OnClickListener onClickListener) {
        SelectLiveTypePop selectLiveTypePop = new SelectLiveTypePop();
        selectLiveTypePop.setContext(context);
        // The listener is stored before the content view is set, since initViews reads it when
        // wiring the two buttons.
        selectLiveTypePop.setOnClickListener(onClickListener);
        selectLiveTypePop.setContentView(R.layout.layout_select_live_type_pop);
        return selectLiveTypePop;
    }

    private void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void initViews(View view, SelectLiveTypePop selectLiveTypePop) {
        LinearLayout ll_conetent = view.findViewById(R.id.ll_conetent);
        // The colour resource is read through the content view's context and passed as both of
        // ShapeUtil's colour arguments, with corner values of 11.
        ll_conetent.setBackground(ShapeUtil.getShape(11, 11, 11, 11, 1, getContentView().getContext().getResources().getColor(R.color.background_button_color), getContentView().getContext().getResources().getColor(R.color.background_button_color)));
        view.findViewById(R.id.ibtn_recording).setOnClickListener(onClickListener);
        view.findViewById(R.id.ibtn_live).setOnClickListener(onClickListener);
    }

    public void show(View view) {
        // Placed relative to the anchor using the library's gravity arguments 2 and 2, with no x
        // offset and an 8 dp y offset.
        showAtAnchorView(view, 2, 2, 0, SizeUtils.dp2px(8));
    }

}

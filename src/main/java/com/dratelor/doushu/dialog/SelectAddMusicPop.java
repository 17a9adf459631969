/*
 * A small popup that drops down from an anchor view with network and local buttons. Both buttons
 * report to one listener given at creation.
 */
package com.dratelor.doushu.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dratelor.doushu.R;
import com.dratelor.doushu.utils.ShapeUtil;
import com.blankj.utilcode.util.SizeUtils;
import com.zyyoona7.popup.BasePopup;

public class SelectAddMusicPop extends BasePopup<SelectAddMusicPop> {

    private View.OnClickListener onClickListener;

    @Override
    protected void initAttributes() {
        // Fixed 74 dp width with content height; focus and outside touch are enabled.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(SizeUtils.dp2px(74));
        setFocusAndOutsideEnable(true);
    }

    public static SelectAddMusicPop create(Context context, View.OnClickListener onClickListener) {
        SelectAddMusicPop selectAddMusicPop = new SelectAddMusicPop();
        selectAddMusicPop.setContext(context);
        // The listener is stored before the content view is set, since initViews reads it when
        // wiring the buttons.
        selectAddMusicPop.setOnClickListener(onClickListener);
        selectAddMusicPop.setContentView(R.layout.layout_select_add_music_pop);
        return selectAddMusicPop;
    }

    private void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void initViews(View view, SelectAddMusicPop selectAddMusicPop) {
        LinearLayout ll_conetent = view.findViewById(R.id.ll_conetent);
        // Builds a rounded background at run time with corner values of 11. The same dark colour
        // is passed as both of ShapeUtil's colour arguments.
        ll_conetent.setBackground(ShapeUtil.getShape(11, 11, 11, 11, 1, Color.parseColor("#2a2b30"), Color.parseColor("#2a2b30")));
        view.findViewById(R.id.ibtn_network).setOnClickListener(onClickListener);
        view.findViewById(R.id.ibtn_location).setOnClickListener(onClickListener);
    }

    public void show(View view) {
        // Drops down from the anchor, shifted 2 dp left and 4 dp up and aligned with
        // Gravity.RIGHT.
        showAsDropDown(view, SizeUtils.dp2px(-2), SizeUtils.dp2px(-4), Gravity.RIGHT);
    }

}

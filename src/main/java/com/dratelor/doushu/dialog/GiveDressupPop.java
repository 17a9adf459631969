/*
 * A full-width popup, 102dp tall, with two entries that share the click listener given to create.
 * show places it at the bottom of the window that holds the given view, with no offset.
 */
package com.dratelor.doushu.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.dratelor.doushu.R;
import com.blankj.utilcode.util.SizeUtils;
import com.zyyoona7.popup.BasePopup;

/**
 * 赠送
 */
public class GiveDressupPop extends BasePopup<GiveDressupPop> {

    private View.OnClickListener onClickListener;

    @Override
    protected void initAttributes() {
        // The height is fixed at 102dp converted to pixels rather than wrapping the content, so
        // the layout has to fit in that space.
        setHeight(SizeUtils.dp2px(102));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusAndOutsideEnable(true);
    }

    public static GiveDressupPop create(Context context, View.OnClickListener onClickListener) {
        GiveDressupPop editClassifyPop = new GiveDressupPop();
        editClassifyPop.setContext(context);
        editClassifyPop.setOnClickListener(onClickListener);
        editClassifyPop.setContentView(R.layout.popupwindow_givedressup);
        return editClassifyPop;
    }

    private void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void initViews(View view, GiveDressupPop editClassifyPop) {
        view.findViewById(R.id.tv_give_friend).setOnClickListener(onClickListener);
        view.findViewById(R.id.tv_pay).setOnClickListener(onClickListener);
    }

    public void show(View v) {
        showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }
}

/*
 * A small popup with edit and delete entries. create sets the context, stores the click listener
 * and sets the layout, and initViews later attaches that one listener to both entries, so the
 * listener has to switch on the clicked view's id. show drops the popup below the anchor view with
 * an 8dp horizontal offset and right gravity.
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
 * 功能：商品分类编辑、删除Pop
 */
public class EditClassifyPop extends BasePopup<EditClassifyPop> {

    private View.OnClickListener onClickListener;

    @Override
    protected void initAttributes() {
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A fixed 99dp width, converted to pixels for the current screen density; the height
        // follows the content.
        setWidth(SizeUtils.dp2px(99));
        // Lets the popup take focus and close when the user touches outside it.
        setFocusAndOutsideEnable(true);
    }

    public static EditClassifyPop create(Context context, View.OnClickListener onClickListener) {
        EditClassifyPop editClassifyPop = new EditClassifyPop();
        editClassifyPop.setContext(context);
        editClassifyPop.setOnClickListener(onClickListener);
        editClassifyPop.setContentView(R.layout.layout_edit_classify_pop);
        return editClassifyPop;
    }

    private void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void initViews(View view, EditClassifyPop editClassifyPop) {
        view.findViewById(R.id.tv_delete).setOnClickListener(onClickListener);
        view.findViewById(R.id.tv_edit).setOnClickListener(onClickListener);
    }

    public void show(View v) {
        showAsDropDown(v, SizeUtils.dp2px(8), SizeUtils.dp2px(0), Gravity.RIGHT);
    }
}

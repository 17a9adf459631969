package com.dratelor.doushu.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.widget.ClearEditText;
import com.flyco.dialog.widget.internal.BaseAlertDialog;

/**
 * 添加分类: a name field with cancel and confirm; the caller wires both buttons after show().
 */
public class CreateProductCategoryDialog extends BaseAlertDialog<CreateProductCategoryDialog> {

    public ClearEditText ed_category;
    public TextView tv_cancel;
    public TextView tv_confirm;

    public CreateProductCategoryDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(getContext(), R.layout.screens_dialog_create_category, null);
        ed_category = view.findViewById(R.id.ed_category);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        setCanceledOnTouchOutside(false);
        return view;
    }
}

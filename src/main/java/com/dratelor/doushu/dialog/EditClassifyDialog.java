/*
 * An alert dialog with a category-name field and cancel and confirm text views. onCreateView
 * inflates and binds the layout, stops outside touches from closing the dialog, and adds a
 * watcher. The watcher swaps the two buttons' colours whenever the field becomes empty or
 * non-empty. setContent fills the field in, or shows a hint for null or empty input. The button
 * fields are public, and no click handling is set on them here.
 */
package com.dratelor.doushu.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratelor.doushu.R;
import com.dratelor.doushu.listener.MyTextWatcher;
import com.dratelor.doushu.widget.ClearEditText;
import com.flyco.dialog.widget.internal.BaseAlertDialog;

/**
 * 功能：修改分类或添加分类
 */
public class EditClassifyDialog extends BaseAlertDialog<EditClassifyDialog> {

    @BindView(R.id.ed_category)
    public ClearEditText ed_category;
    @BindView(R.id.tv_cancel)
    public TextView tv_cancel;
    @BindView(R.id.tv_confirm)
    public TextView tv_confirm;

    public EditClassifyDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(getContext(), R.layout.dialog_editclassify, null);
        ButterKnife.bind(this, view);
        setCanceledOnTouchOutside(false);
        // Must come after bind, because the watcher attaches to the bound ed_category.
        initListener();
        return view;
    }

    private void initListener() {
        ed_category.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-empty field gives confirm textColor12 and cancel textColor3, and an empty
                // one swaps them; for example, deleting the last character brings back the
                // empty-state colours.
                if (s.length() > 0) {
                    tv_cancel.setTextColor(getContext().getResources().getColor(R.color.textColor3));
                    tv_confirm.setTextColor(getContext().getResources().getColor(R.color.textColor12));
                } else {
                    tv_cancel.setTextColor(getContext().getResources().getColor(R.color.textColor12));
                    tv_confirm.setTextColor(getContext().getResources().getColor(R.color.textColor3));
                }
            }
        });
    }

    /**
     * Works only after onCreateView has bound ed_category; before that the field is null.
     */
    public void setContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            ed_category.setText(content);
        } else {
            ed_category.setHint("填写分类名称");
        }
    }
}

/*
 * Shows a full-width bottom dialog, 372 dp tall, for editing a theme and a content text, prefilled
 * from the "theme" and "content" arguments. Cancel only dismisses. Save passes "function_edit" and
 * the two current texts to the MultipleCallback if one is set, then dismisses.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.listener.MultipleCallback;
import com.blankj.utilcode.util.SizeUtils;

public class EditFunctionPasterDialogFragment  extends BaseDialogFragment {
    private Unbinder unbinder;

    @BindView(R.id.et_theme) EditText et_theme;
    @BindView(R.id.et_content) EditText et_content;
    @BindView(R.id.tv_cancel) TextView tv_cancel;
    @BindView(R.id.tv_save) TextView tv_save;
    private MultipleCallback<String,String,String> multipleCallback;
    /**
     * Must be set before Save is tapped; without a callback, Save just closes the dialog.
     */
    public void setMultipleCallback(MultipleCallback<String,String,String> multipleCallback) {
        this.multipleCallback = multipleCallback;
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_edit_function_paster, null);
        Dialog editDialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        // The fields must be bound before initView fills them.
        unbinder = ButterKnife.bind(this,view);
        editDialog.setContentView(view);
        editDialog.setCanceledOnTouchOutside(true);
        Window window = editDialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        editDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // SizeUtils.dp2px turns 372 dp into pixels for the device density, so the height scales
        // with the screen density.
        layoutParams.height = SizeUtils.dp2px(372);
        window.setAttributes(layoutParams);
        initView(editDialog);
        return editDialog;
    }

    private void initView(Dialog editDialog) {
        // Arguments must be set. Empty content shows placeholder text as a hint, so Save
        // returns empty content unless the user types some.
        String theme = getArguments().getString("theme");
        String content = getArguments().getString("content");
        et_theme.setText(theme);
        et_content.setText(content);
        if (TextUtils.isEmpty(content)) et_content.setHint("暂无内容描述");
    }
    @OnClick({R.id.tv_cancel, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_save:
                if (null != multipleCallback) {
                    // The texts are read when Save is tapped, so they include the user's edits; an
                    // empty field gives "", not the hint.
                    multipleCallback.onSingleCallback("function_edit",et_theme.getText().toString(), et_content.getText().toString());
                }
                dismiss();
                break;
        }
    }
}

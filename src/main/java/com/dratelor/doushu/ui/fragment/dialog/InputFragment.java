/*
 * Shows a centered, full-width dialog where the user types a code into a segmented input and
 * reports it through an InputCallBack. onCreateDialog builds the window and hands it to initView,
 * which fills the title and input from the arguments and wires the listeners. Filling every cell
 * fires textCompleted, which reports the text and closes at once. The confirm button's opacity
 * doubles as its enabled flag, which onClick checks. A callback set with setPaySuccessCallBack
 * before input ends receives the result; without one, the dialog only closes.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.utils.TLog;
import com.dratelor.doushu.widget.pw.SeparatedEditText;

/**
 * 输入密码
 */

public class InputFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Argument keys: EXTRA_TITLE fills the heading and EXTRA_PASSWORD prefills the input and
     * result.
     */
    public final static String EXTRA_TITLE = "extra_title";
    public final static String EXTRA_CONTENT = "extra_content";
    public final static String EXTRA_PASSWORD = "PASSWORD";
    private TextView text_cancel;
    private TextView text_sure;
    private SeparatedEditText edit_hollow;
    /**
     * Last completed entry. Any edit clears it; completion sets it. It starts as the
     * EXTRA_PASSWORD argument, which is null when that key is absent.
     */
    private String result = "";
    private InputCallBack inputCallBack;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        // The title feature is requested before setContentView because window features cannot be
        // requested after content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_input);
        // Taps outside do not close it, so the dialog closes through cancel, confirm or a
        // completed entry.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        // A transparent window background leaves only the layout's own drawing visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        edit_hollow = dialog.findViewById(R.id.edit_hollow);
        text_cancel = dialog.findViewById(R.id.text_cancel);
        text_sure = dialog.findViewById(R.id.text_sure);
        Bundle arguments = getArguments();
        if (arguments != null) {
            TextView text_title = dialog.findViewById(R.id.text_title);
            text_title.setText(arguments.getString(EXTRA_TITLE));
            edit_hollow.setText(arguments.getString(EXTRA_PASSWORD));
            result = arguments.getString(EXTRA_PASSWORD);
            // Confirm starts enabled only for a non-empty prefill of exactly 6 characters:
            // "123456" gives alpha 1, while "12345" or no argument gives 0.4.
            if (!TextUtils.isEmpty(arguments.getString(EXTRA_PASSWORD)) && arguments.getString(EXTRA_PASSWORD).length() == 6) {
                text_sure.setAlpha(1f);
            } else {
                text_sure.setAlpha(0.4f);
            }
        } else {
            text_sure.setAlpha(0.4f);
        }
        text_sure.setOnClickListener(this);
        text_cancel.setOnClickListener(this);
        edit_hollow.setTextChangedListener(new SeparatedEditText.TextChangedListener() {
            @Override
            public void textChanged(CharSequence text) {
                TLog.error("----------------------->textChanged:" + text);
                // Every edit clears result and dims confirm, so a partly typed code cannot be
                // confirmed.
                result = "";
                text_sure.setAlpha(0.4f);
            }

            @Override
            public void textCompleted(CharSequence text) {
                TLog.error("----------------------->textCompleted:" + text);
                // Completion reports and dismisses without waiting for a tap on confirm.
                text_sure.setAlpha(1f);
                result = text.toString();
                if (inputCallBack != null) {
                    inputCallBack.onInputFinish(result);
                }
                dismiss();

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_cancel:
                if (inputCallBack != null) {
                    inputCallBack.cancel();
                }
                dismiss();
                break;
            case R.id.text_sure:
                // Only an alpha of exactly 1f counts as enabled; at 0.4 the tap does nothing. It
                // reports the field's current text, not result.
                if (text_sure.getAlpha() == 1f) {
                    if (inputCallBack != null) {
                        inputCallBack.onInputFinish(edit_hollow.getText().toString());
                    }
                    dismiss();
                }
                break;
        }
    }

    public interface InputCallBack {
        void onInputFinish(String content);

        void cancel();
    }

    public void setPaySuccessCallBack(InputCallBack inputCallBack) {
        this.inputCallBack = inputCallBack;
    }
}
